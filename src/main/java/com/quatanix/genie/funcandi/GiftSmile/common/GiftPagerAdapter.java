/*
 * Supplies the four gift-section tabs to a ViewPager, building a new fragment for a position on
 * demand and giving each tab a fixed title.
 */
package com.quatanix.genie.funcandi.GiftSmile.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonateNow.GiftForm;
import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationsTab.DonationsTab;
import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonorTab.DonorTab;
import com.quatanix.genie.funcandi.GiftSmile.Fragments.DropBox.DropBox;

import java.util.HashMap;
import java.util.Map;

public class GiftPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles are indexed by position and must line up with the cases in getItem.
     */
    String[] tabText = new String[]{"Donation","Our Heroes","Donate Now","Drop Boxes"};
    /**
     * The caller sets this count. getItem and getPageTitle handle positions 0 to 3 only, so the
     * count should not exceed 4.
     */
    int mNumOfTabs;
    Map<String, Fragment> mPageReferenceMap = new HashMap<>();

    public GiftPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public void destroyItem (View collection, int position, Object o) {
        ((ViewPager) collection).removeView((View) o);
    }
    @Override
    public String getPageTitle(int position) {
        // A position of 4 or more runs past the array and throws ArrayIndexOutOfBoundsException.
        return tabText[position];
    }
    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 3 leaves this null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new DonationsTab();
                break;
            case 1:
                fragment = new DonorTab();
                break;
            case 2:
                fragment = new GiftForm();
                break;
            case 3:
                fragment =  new DropBox();
                break;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
