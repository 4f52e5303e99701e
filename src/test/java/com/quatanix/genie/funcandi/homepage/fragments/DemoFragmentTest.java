/*
 * Checks the home screen's first page. Its age group and trending lists fill from the test
 * backend, and clicking a row starts either the grid for that age group or the product page. The
 * lists are found inside the first fragment of the main screen's pager. The test waits until the
 * first row of each has been laid out before reading or clicking it.
 */
package com.quatanix.genie.funcandi.homepage.fragments;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.GridActivity;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.quatanix.genie.funcandi.activity.Shop.row;
import static com.quatanix.genie.funcandi.activity.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DemoFragmentTest extends AppTestBase {

    /**
     * Takes the fragment the pager's adapter gives for position 0 and looks up the list in that
     * fragment's view.
     */
    private static RecyclerView list(MainActivity activity, int id) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(id);
    }

    @Test
    public void homeShowsAgeGroupsAndTrendingAndOpensThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        RecyclerView ageGroups = list(activity, R.id.age_group_recycler_view);
        RecyclerView trending = list(activity, R.id.trending_recycler_view);
        // Both lists must have bound position 0 before any counts or texts are read.
        waitFor(() -> ageGroups.findViewHolderForAdapterPosition(0) != null
                && trending.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, ageGroups.getAdapter().getItemCount());
        assertEquals(10, trending.getAdapter().getItemCount());
        assertEquals("Robotics Starter Kit", ((TextView) trending.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txt1)).getText().toString());

        // The first age group opens the grid, with its id "1" and title "0-4" as string extras.
        ageGroups.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("1", grid.getStringExtra("ageGroupId"));
        assertEquals("0-4", grid.getStringExtra("title"));

        // The first trending toy opens the product page for id "22". Shape Sorter Cube shows the
        // same cut rate, 549.0, as on the toys screen.
        trending.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemLandingPage.class.getName(), product.getComponent().getClassName());
        assertEquals("22", product.getStringExtra("productId"));
        assertEquals("549.0", text(row(trending, R.id.txt1, "Shape Sorter Cube"), R.id.tv4_cutrate));
    }
}
