/*
 * Tests FiltersActivity, which GridActivity opens for a result, and the filterData bundle it sends
 * back. tick waits for a filter list to reach its row count and clicks the checkbox in the row
 * labelled with the option. apply presses the fab, asserts RESULT_OK and returns the bundle from
 * the result intent. The tests check that choices narrow and sort the grid, survive a new instance
 * until reset, survive a redraw, and that a failed category load leaves the other filters working.
 */
package com.quatanix.genie.funcandi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Data;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FiltersActivityTest extends AppTestBase {

    private static void tick(FiltersActivity f, int listId, int rows, String option) {
        RecyclerView list = list(f, listId, rows);
        row(list, R.id.textView, option).findViewById(R.id.checkBox).performClick();
    }

    private static Bundle apply(FiltersActivity f) {
        f.findViewById(R.id.fab).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        return shadowOf(f).getResultIntent().getBundleExtra("filterData");
    }

    @Test
    public void filtersChosenOnTheFilterScreenNarrowAndSortTheGrid() {
        GridActivity grid = start(GridActivity.class);
        list(grid, R.id.recycler_view, 20);
        grid.findViewById(R.id.filterButton).performClick();
        // The request intent is kept so the result can be sent back to the grid against the same
        // request.
        Intent request = shadowOf(grid).getNextStartedActivityForResult().intent;
        FiltersActivity f = start(FiltersActivity.class, request);
        tick(f, R.id.categoryRecyclerView, 10, "Books");
        tick(f, R.id.ageGroupRecyclerView, 4, "14-18 Years");
        f.findViewById(R.id.priceSort).performClick();
        Intent result = new Intent().putExtra("filterData", apply(f));
        shadowOf(grid).receiveResult(request, Activity.RESULT_OK, result);
        // Books, 14-18 Years and price sort cut the grid from 20 products to 3, with Mindfulness
        // Journal for Teens first.
        RecyclerView list = list(grid, R.id.recycler_view, 3);
        assertEquals("Mindfulness Journal for Teens", text(list.getChildAt(0), R.id.tv1_title));
    }

    @Test
    public void filtersAreKeptUntilReset() {
        FiltersActivity f = start(FiltersActivity.class);
        ((CheckBox) f.findViewById(R.id.girlsCheckbox)).setChecked(true);
        ((SeekBar) f.findViewById(R.id.priceSeekbar)).setProgress(100);
        tick(f, R.id.skillsRecyclerView, 6, "Spatial");
        apply(f);

        FiltersActivity again = start(FiltersActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.girlsCheckbox)).isChecked());
        assertEquals(100, ((SeekBar) again.findViewById(R.id.priceSeekbar)).getProgress());
        RecyclerView skills = list(again, R.id.skillsRecyclerView, 6);
        assertTrue(((CheckBox) row(skills, R.id.textView, "Spatial").findViewById(R.id.checkBox)).isChecked());

        again.findViewById(R.id.resetButton).performClick();
        Intent restart = next(FiltersActivity.class);
        // Reset restarts the screen with FLAG_ACTIVITY_FORWARD_RESULT, so the new instance answers
        // the grid's original request.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        Bundle cleared = apply(start(FiltersActivity.class, restart));
        // The cleared bundle has toysFor "", maxPrice 0 and no skill ids, and the old instance
        // finishes.
        assertEquals("", cleared.getString("toysFor"));
        assertEquals(0, cleared.getInt("maxPrice"));
        assertTrue(cleared.getIntegerArrayList("skillIds").isEmpty());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aTickedRowDrawnAgainStaysTickedAndUntickingClearsIt() {
        FiltersActivity f = start(FiltersActivity.class);
        int[] lists = {R.id.categoryRecyclerView, R.id.ageGroupRecyclerView, R.id.skillsRecyclerView,
                R.id.discountRecyclerView, R.id.vendorTypeRecyclerView};
        // Row counts of the five lists, in order: 10 categories, 4 age groups, 6 skills, 5
        // discounts and 3 vendor types.
        int[] rows = {10, 4, 6, 5, 3};
        String[] options = {"Books", "4-10 Years", "Social", "Upto 10%", "Storefront"};
        for (int k = 0; k < lists.length; k++) {
            tick(f, lists[k], rows[k], options[k]);
            RecyclerView list = f.findViewById(lists[k]);
            // Redrawing every row proves the tick is kept in the adapter's state and not only in
            // the view; the click after it unticks the row again.
            list.getAdapter().notifyDataSetChanged();
            CheckBox box = row(list, R.id.textView, options[k]).findViewById(R.id.checkBox);
            assertTrue(options[k], box.isChecked());
            box.performClick();
        }
        Bundle none = apply(f);
        for (String ids : new String[]{"categoryIds", "ageGroupIds", "skillIds", "discountIds", "vendorTypeIds"})
            assertTrue(ids, none.getIntegerArrayList(ids).isEmpty());
    }

    @Test
    public void categoriesTheServerFailsOnLeaveTheOtherFilters() {
        synchronized (Backend.class) {
            // With categories set to null the category load fails; the test waits for the loading
            // dialog to close, then the Spatial skill still returns id 6.
            Data.categories = null;
        }
        FiltersActivity f = start(FiltersActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tick(f, R.id.skillsRecyclerView, 6, "Spatial");
        assertEquals(6, (int) apply(f).getIntegerArrayList("skillIds").get(0));
    }
}
