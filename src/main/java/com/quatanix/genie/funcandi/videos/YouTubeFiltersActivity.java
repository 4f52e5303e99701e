/*
 * Shows age-group and skill choices for the video list and returns the chosen ids to the caller.
 * onCreate creates a YouTubeFilterPresenter whose start fills both RecyclerViews through the
 * YoutubeFilterViewAction callbacks. The public skillIds and ageGroupIds lists hold the selection:
 * the presenter reads them to mark options as checked, and sendResult returns them. The apply
 * button sends the ids with RESULT_OK, while Up finishes without a result.
 */
package com.quatanix.genie.funcandi.videos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.filterScreen.FilterRepository;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.models.AgeGroup;

import java.util.ArrayList;

public class YouTubeFiltersActivity extends BaseActivity implements YoutubeFilterViewAction{
    YouTubeFilterPresenter presenter;
    RecyclerView ageGroupReyclerView;
    /**
     * Public because YouTubeFilterPresenter reads these lists directly from the activity.
     */
    public ArrayList<Integer> skillIds = new ArrayList<>();
    public ArrayList<Integer> ageGroupIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.youtube_filters);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Filters");
        Button applyButton = (Button) findViewById(R.id.applyFilters);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResult();
            }
        });
        // Created after setContentView, because start at once calls back into methods that look up
        // views by id; this is passed as the context because the presenter casts it to this class.
        presenter = new YouTubeFilterPresenter(this,this,new FilterRepository(prefManager),new PrefManager(this));
        presenter.start();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;

        switch (item.getItemId()) {
            // Up finishes without setResult, so the caller gets RESULT_CANCELED and keeps its
            // current filters.
            case android.R.id.home:
                finish();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }

        return res;
    }

    @Override
    public void setAgeGroupsRecyclerView(ArrayList<AgeGroup> ageGroups) {
        // Each call builds a new adapter over the given list, so a second call replaces the items
        // shown rather than adding to them.
        ageGroupReyclerView = (RecyclerView) findViewById(R.id.ageGroupRecyclerView);
        ageGroupReyclerView.setHasFixedSize(true);
        ageGroupReyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        AgeGroupAdapter adapter = new AgeGroupAdapter(this, ageGroups,ageGroupReyclerView);
        ageGroupReyclerView.setAdapter(adapter);
        ageGroupReyclerView.setLayoutManager(linearLayoutManager);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSkillsRecyclerView(ArrayList<Skill> skills) {
        // Same setup as the age-group list: a new adapter over the given skills, built on each
        // call.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.skillsRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        SkillAdapter skillAdapter = new SkillAdapter(this, skills,recyclerView);
        recyclerView.setAdapter(skillAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        skillAdapter.notifyDataSetChanged();
    }
    /**
     * The keys must match those read in YouTubeActivity.onActivityResult, and skill ids travel
     * under "categories". Empty lists are still sent, and the caller then leaves that query key
     * out.
     */
    void sendResult()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Log.d("FiltersActivity","Retrieved \n"+ageGroupIds+"\n"+skillIds);
        bundle.putIntegerArrayList("ageGroupIds",ageGroupIds);
        bundle.putIntegerArrayList("categories",skillIds);
        intent.putExtra("filterData",bundle);
        setResult(RESULT_OK,intent);
        finish();
    }
}
