/*
 * Supplies the fragments and titles for the two recommendation tabs of a ViewPager.
 * FragmentStatePagerAdapter calls getItem whenever a page has to be built. It may destroy
 * off-screen pages, keeping only their saved state.
 */
package com.quatanix.genie.funcandi.games;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class GamesPagerAdapter extends FragmentStatePagerAdapter
{
    int mNumOfTabs;
    String[] tabText = {"Recommended Games", "Recommended Toys"};
    Map<String, Fragment> mPageReferenceMap = new HashMap<>();


    public GamesPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public String getPageTitle(int position) {
        // Positions index tabText directly, which holds two titles.
        return tabText[position];
    }

    @Override
    public Fragment getItem(int position) {

        // Positions other than 0 and 1 match no case and return null.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new TabFragment1();

                break;
            case 1:
                fragment = new RecommendedGames();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is whatever the caller passed, not the length of tabText.
        return mNumOfTabs;
    }

}
