/*
 * Shows a paged list of videos and lets the user narrow it with filters chosen on
 * YouTubeFiltersActivity. onCreate wires a VideoPresenter to this activity, which acts as its
 * VideoViewAction, and asks for a first, unfiltered load. setRecyclerView replaces the shared
 * videoDataArrayList that the adapter displays, while addToRecyclerView appends to it. Both
 * install a load-more listener that asks the presenter for the next 10 items. The filter icon
 * opens the filters screen for a result; onActivityResult turns the returned ids into query
 * parameters held in filterData and loads again.
 */
package com.quatanix.genie.funcandi.videos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.videos.Models.VideoData;
import com.quatanix.genie.funcandi.videos.Models.VideoResponse;
import com.quatanix.genie.funcandi.videos.Repository.VideoRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeActivity extends AppCompatActivity implements VideoViewAction {
    PrefManager prefManager;
    VideoRepository repository;
    VideoPresenter presenter ;
    RecyclerView recyclerView;
    VideoAdapter adapter ;
    ArrayList<VideoData>videoDataArrayList;
    ImageView filter ;
    /**
     * Query parameters from the last applied filters; the load-more listener set in
     * setRecyclerView adds offset and limit to this same map.
     */
    Map<String,String> filterData = new HashMap<>();
    /**
     * Request code for the filters screen; onActivityResult only acts on results carrying this
     * code.
     */
    private final int FILTERS_RESULT = 400;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.youtube_layout);
        videoDataArrayList = new ArrayList<>();
        filter = (ImageView) findViewById(R.id.filter);
        repository = new VideoRepository();
        prefManager = new PrefManager(this);
        presenter = new VideoPresenter(repository,prefManager,this);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        adapter  = new VideoAdapter(this,videoDataArrayList,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // The first load uses an empty map, so no category or age filter is applied.
        presenter.loadVideos(new HashMap<String, String>());
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        getSupportActionBar().setTitle("Videos");
       filter.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startActivityForResult(new Intent(YouTubeActivity.this, YouTubeFiltersActivity.class), FILTERS_RESULT);
           }
       });
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void showNoNetworkException() {

    }

    /**
     * Clears the backing list and then notifies, so the adapter reports zero items; the two
     * removal calls also drop child views that are already laid out.
     */
    @Override
    public void clearRecyclerView() {
        recyclerView.removeAllViewsInLayout();
        recyclerView.removeAllViews();
        videoDataArrayList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();


    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends a page rather than replacing the list, and points load more at the uriQuery map
     * passed in, whose offset and limit entries are overwritten in place.
     */
    @Override
    public void addToRecyclerView(ArrayList<VideoData> list, final Map uriQuery) {
        if(adapter != null){

            videoDataArrayList.addAll(list);
            adapter.notifyDataChanged();
            // Only a page of exactly 10 turns load more on; a page of 7, or of 11, turns it off.
            if (list.size() == 10) {
                adapter.setMoreDataAvailable(true);

            } else {
                adapter.setMoreDataAvailable(false);
            }

            adapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    // Posting queues the request to run later on the UI thread instead of inside
                    // the adapter's load-more callback.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {

                            // The offset is the index of the last loaded item: with 10 videos
                            // shown it is "9", requested with limit "10".
                            int index = videoDataArrayList.size() - 1;
                            uriQuery.put("offset",""+index);
                            uriQuery.put("limit", "10");
                            presenter.loadMore(uriQuery);
                        }
                    });

                }
            });


        }
    }

    /**
     * Replaces the whole list with the response's data and ties later pages to the filterData
     * field, so paging keeps the filters last applied.
     */
    @Override
    public void setRecyclerView(VideoResponse videoResponse) {
        List<VideoData> videoDatas = videoResponse.getData();
        videoDataArrayList.clear();
        videoDataArrayList.addAll(videoDatas);
        adapter.notifyDataSetChanged();
        if (videoDatas.size() == 10) {
            adapter.setMoreDataAvailable(true);

        } else {
            adapter.setMoreDataAvailable(false);
        }

        adapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {

                        // Same offset rule as in addToRecyclerView: 20 loaded items give offset
                        // "19".
                        int index = videoDataArrayList.size() - 1;
                        filterData.put("offset",""+index);
                        filterData.put("limit", "10");
                        presenter.loadMore(filterData);
                    }
                });

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, so backing out of the filters screen leaves filterData and
        // the list unchanged.
        if (requestCode == FILTERS_RESULT) {
            if (resultCode == RESULT_OK) {
                // This local Bundle shadows the filterData field, hence the this. prefix below.
                // YouTubeFiltersActivity.sendResult always attaches it with RESULT_OK.
                Bundle filterData = data.getBundleExtra("filterData");
                ArrayList<Integer> agegroups = filterData.getIntegerArrayList("ageGroupIds");
                ArrayList<Integer> categories = filterData.getIntegerArrayList("categories");
                // Cleared first so that a filter dropped on this visit is not carried over from an
                // earlier one.
                this.filterData.clear();

                // Ids are joined without spaces, so [2, 5] becomes categories=2,5; an empty list
                // leaves the key out.
                if (!categories.isEmpty()) {
                    ArrayList<String> categoryStringList = new ArrayList<>();
                    for (Integer categoryId : categories) {
                        categoryStringList.add("" + categoryId);
                    }
                    this.filterData.put("categories", TextUtils.join(",", categoryStringList));
                }

                if(!agegroups.isEmpty()) {
                    // For example, ids [1, 3] become ageGroup=0-4,10-14.
                    ArrayList<String> ageRanges = toAgeRanges(agegroups);

                    this.filterData.put("ageGroup", TextUtils.join(",", ageRanges));
                }



                recyclerView.removeAllViewsInLayout();
                // The field itself is passed, so it is the same map that later pages reuse through
                // setRecyclerView's listener.
                presenter.loadVideos(this.filterData);


            }
        }
    }

    // Maps age group ids to the age ranges used in the video query
    ArrayList<String> toAgeRanges(ArrayList<Integer> ageGroupIds){
        ArrayList<String> ageRanges = new ArrayList<>();
        for ( Integer ageId:ageGroupIds )
        {
            // Ids outside 1 to 4 match no case and add nothing, so [4, 9] gives just ["14-18"];
            // the output keeps the order of the input ids.
            switch (ageId)
            {
                case 1:
                    ageRanges.add("0-4");
                    break;
                case 2:
                    ageRanges.add("4-10");
                    break;
                case 3:
                    ageRanges.add("10-14");
                    break;
                case 4:
                    ageRanges.add("14-18");
            }
        }
        return ageRanges;

    }
}
