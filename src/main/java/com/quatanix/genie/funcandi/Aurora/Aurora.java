/*
 * Builds the moments tab as a two-page ViewPager with a TabLayout whose labels come from the
 * adapter. The adapter records every page instance the pager attaches in instantiateItem, and the
 * page-change listener looks the selected page up there. A page gets fragmentBecameVisible only if
 * it implements MomentsViewAction and its view already exists.
 */
package com.quatanix.genie.funcandi.Aurora;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.Aurora.common.MomentsViewAction;
import com.quatanix.genie.funcandi.Aurora.fragments.AuroraFragment.AuroraTab;
import com.quatanix.genie.funcandi.Aurora.fragments.MyPostsFragment.MyPosts;
import com.quatanix.genie.funcandi.R;

/**
 * The moments tab of the main screen: the public feed and the user's own posts, one page each.
 * A page is told when it becomes visible, which is when My Posts loads.
 */
public class Aurora extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    AuroraPagerAdapter adapter;

    /**
     * The index goes into the fragment's arguments under "index", so the framework restores it
     * when it recreates this fragment.
     */
    public static Aurora newInstance(int index) {
        Aurora fragment = new Aurora();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aurora, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.aurora_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.aurora_pager);

        // The child fragment manager nests the pages in this fragment, so they are saved and
        // restored with it.
        adapter = new AuroraPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, because the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The slot is null until the pager has attached that page; instanceof is false for
                // null, so no call is made. The first page shown at start gets no call from this
                // listener, because ViewPager does not report it as selected.
                Fragment fragment = adapter.pages[position];
                if (fragment instanceof MomentsViewAction && fragment.getView() != null)
                    ((MomentsViewAction) fragment).fragmentBecameVisible();
            }
        });
        return view;
    }

    /**
     * Keeps the page instances the pager really shows, including ones it restored itself.
     */
    static class AuroraPagerAdapter extends FragmentPagerAdapter {

        String[] tabText = new String[]{"Moments", "My Posts"};
        /**
         * Indexed by position and sized to match tabText; filled only by instantiateItem.
         */
        Fragment[] pages = new Fragment[2];

        AuroraPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager holds no fragment for this position. After a
            // restore, super.instantiateItem returns the existing one instead, which is why pages
            // is filled there and not here.
            return position == 0 ? new AuroraTab() : new MyPosts();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0..1 throws.
            return tabText[position];
        }

        @Override
        public int getCount() {
            // The count comes from the titles, so a new tab needs a title, a getItem branch and a
            // larger pages array.
            return tabText.length;
        }
    }
}
