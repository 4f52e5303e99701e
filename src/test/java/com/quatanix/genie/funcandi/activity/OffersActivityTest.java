/*
 * Tests the offers list, opened as its own screen or from the main menu, and its hand-off to a
 * vendor's grid. It also checks how offer models beyond the shared text array get their text.
 * Screens are built with Shop.start, filled lists are awaited with Shop.list, and launches are
 * read with Shop.next, which removes each started intent from the queue as it is read.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.OffersModel;
import com.quatanix.genie.funcandi.offers.fragments.OffersFragment;

import org.junit.Test;

import java.util.ArrayList;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OffersActivityTest extends AppTestBase {

    @Test
    public void offersListTheVendorsAndOpenTheirGrid() {
        OffersActivity a = start(OffersActivity.class);
        // Blocks until the adapter holds exactly six rows from the backend's answer, so a
        // different vendor count makes the test wait here rather than fail at the assertion.
        RecyclerView list = list(a, R.id.offers_recycler_view, 6);
        assertEquals(OffersActivity.Data[1], text(list.getChildAt(1), R.id.text));
        list.getChildAt(1).performClick();
        Intent grid = next(GridActivity.class);
        assertEquals("31", grid.getStringExtra("vendorId"));
        assertEquals("Happy Toys Corner", grid.getStringExtra("vendorName"));
        // The grid is started from the captured intent itself, so it receives the same vendorId
        // and vendorName extras that the click put in, and its toolbar title is expected to echo
        // the name.
        GridActivity g = start(GridActivity.class, grid);
        list(g, R.id.recycler_view, 3);
        assertEquals("Happy Toys Corner", g.getSupportActionBar().getTitle());
    }

    @Test
    public void mainMenuOffersPageOpensTheVendorGridAndBackClosesIt() {
        MainActivity main = start(MainActivity.class);
        main.onOptionsItemSelected(MainActivityTest.menu(main).findItem(R.id.menu_offers));
        RecyclerView list = list(main, R.id.offers_recycler_view, 6);
        list.getChildAt(1).performClick();
        assertEquals("31", next(GridActivity.class).getStringExtra("vendorId"));
        // idle(0) runs the main-looper tasks already due, so the back press has removed the offers
        // fragment before the lookup expects null.
        main.onBackPressed();
        idle(0);
        assertNull(main.findViewById(R.id.offers_recycler_view));
    }

    @Test
    public void offersPastTheTextsAreListedWithoutOne() {
        OffersActivity a = start(OffersActivity.class);
        // Pass 0 fills through the activity's prepareData and pass 1 through a fresh fragment's,
        // each with twelve blank models. Index 10 must take Data[10] and index 11 must keep a null
        // text, so models past the texts are left unset rather than throwing.
        for (int screen = 0; screen < 2; screen++) {
            ArrayList<OffersModel> twelve = new ArrayList<>();
            for (int i = 0; i < 12; i++) twelve.add(new OffersModel());
            if (screen == 0) a.prepareData(twelve);
            else new OffersFragment().prepareData(twelve);
            assertEquals((screen == 0 ? OffersActivity.Data : OffersFragment.Data)[10], twelve.get(10).getText());
            assertNull(twelve.get(11).getText());
        }
    }
}
