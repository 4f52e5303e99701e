/*
 * Supplies a fixed set of five pager pages, built once in the constructor, and records whichever
 * page the pager reports as primary so that getCurrentFragment can return it. The pager reads
 * pages through getCount and getItem by position, so list order is page order. prefManager is read
 * in setPrimaryItem, and context is used only by startLoginActivity.
 */
package com.quatanix.genie.funcandi.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.Aurora.Aurora;
import com.quatanix.genie.funcandi.ParentalSection.Analysis_Start;
import com.quatanix.genie.funcandi.Search.Search;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.common.PlayNWin;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.homepage.fragments.DemoFragment;

import java.util.ArrayList;

public class DemoViewPagerAdapter extends FragmentPagerAdapter {
    PrefManager prefManager;
    private ArrayList<Fragment> fragments;
    private Fragment currentFragment;
    Context context;
    public DemoViewPagerAdapter(FragmentManager fm, PrefManager prefManager,Context context) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.prefManager=prefManager;
        this.context = context;
        fragments.clear();

        // Page order is fixed here: 0 DemoFragment, 1 Analysis_Start, 2 Search, 3 PlayNWin, 4
        // Aurora. Aurora receives 1 as its argument even though it sits at position 4.
        fragments.add(DemoFragment.newInstance(0));
        fragments.add(Analysis_Start.newInstance(1));
        fragments.add(Search.newInstance(2));
        fragments.add(PlayNWin.newInstance(3));
        fragments.add(Aurora.newInstance(1));
    }

    @Override
    public Fragment getItem(int position) {

        // No bounds check; the pager asks only for positions below getCount, which is 0 to 4 here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if(position==1||position==3) {
            if (prefManager.getLoginResponse()!=null) {
                if (getCurrentFragment() != object) {
                    currentFragment = (Fragment) object;
                }
            } else if (!prefManager.isFirstTimeLaunch()) {
            }
        }
            // Whatever the branch above did, currentFragment ends up as the primary object here,
            // so after each call getCurrentFragment returns the page now showing.
            if(getCurrentFragment()!=object){
                currentFragment=(Fragment)object;
            }
            super.setPrimaryItem(container, position, object);

    }

    public void startLoginActivity() {
        Intent i=new Intent(context,LoginActivity.class);
        context.startActivity(i);
    }


    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
