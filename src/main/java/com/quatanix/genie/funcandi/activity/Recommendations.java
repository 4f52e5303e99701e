package com.quatanix.genie.funcandi.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Recommendation.AnalysisViewPager.TabFragment1;
import com.quatanix.genie.funcandi.games.GamesPagerAdapter;

/**
 * What the analysis recommends, in tabs: the analysis itself with toys, videos and games picked
 * for the child, then the recommended games and toys of GamesPagerAdapter. Started with "key"=1
 * after the analysis or a game, or with no extras; both open the same tabs.
 */
public class Recommendations extends BaseActivity implements ReccommViewAction {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendations);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Recommendations");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new RecommendationsPagerAdapter(getSupportFragmentManager()));
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The analysis tab first, then GamesPagerAdapter's two tabs shifted by one.
     */
    static class RecommendationsPagerAdapter extends GamesPagerAdapter {

        RecommendationsPagerAdapter(FragmentManager fm) {
            super(fm, 2);
        }

        @Override
        public String getPageTitle(int position) {
            return position == 0 ? "Analysis" : super.getPageTitle(position - 1);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new TabFragment1() : super.getItem(position - 1);
        }

        @Override
        public int getCount() {
            return super.getCount() + 1;
        }
    }
}
