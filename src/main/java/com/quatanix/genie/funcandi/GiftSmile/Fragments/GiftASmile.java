/*
 * Sets up a toolbar with a back arrow, titled "Gift a Smile", and a ViewPager whose four pages
 * come from GiftPagerAdapter. The TabLayout takes its tabs from that pager.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quatanix.genie.funcandi.GiftSmile.common.GiftPagerAdapter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;

/**
 * Gift a Smile: donations, the donors ("Our Heroes"), the donation form and the drop boxes, one
 * tab each.
 */
public class GiftASmile extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_a_smile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getDrawable(int) on Resources is deprecated in newer APIs but still returns the arrow
        // here.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gift a Smile");
        // The arrow finishes this activity, returning to whichever screen opened it rather than to
        // a declared parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.gift_tabs);
        viewPager = (ViewPager) findViewById(R.id.gift_pager);
        // The page count of 4 is passed in; the pages belong to this activity's fragment manager.
        viewPager.setAdapter(new GiftPagerAdapter(getSupportFragmentManager(), 4));
        // Must come after setAdapter so the tabs match the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
