/*
 * Tests the Gift a Smile screens against the in-process backend. openTab starts from
 * StartDonation's button, builds GiftASmile from the intent it started, moves the pager and
 * returns that tab's fragment view. List loads are checked with AuroraTest.loadedList. Failure
 * tests take a route through AuroraTest.failLaterPages and put the saved route back in finally, so
 * later tests get the original route. The donation test reads the stored donor back through the
 * app's own API client.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.Aurora.AuroraTest;
import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonateNow.GiftForm;
import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationsTab.DonationsTab;
import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonorTab.DonorTab;
import com.quatanix.genie.funcandi.GiftSmile.Fragments.DropBox.DropBox;
import com.quatanix.genie.funcandi.GiftSmile.StartDonation;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.UploadImageActivityTest;
import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static com.quatanix.genie.funcandi.Aurora.AuroraTest.loadedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GiftASmileTest extends AppTestBase {

    /**
     * Set by openTab; tests that use the tabs, photo picker or dialog need openTab to have run
     * first.
     */
    GiftASmile gift;

    /** Opens Gift a Smile as its start card does, on the given tab. */
    View openTab(int tab) {
        StartDonation start = Robolectric.buildActivity(StartDonation.class).setup().get();
        start.findViewById(R.id.button).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        gift = Robolectric.buildActivity(GiftASmile.class, next).setup().get();
        ((ViewPager) gift.findViewById(R.id.gift_pager)).setCurrentItem(tab);
        // Idling after setCurrentItem lets the pager create the page before the fragment manager
        // is searched.
        shadowOf(getMainLooper()).idle();
        // The order matches the tabs, Donation, Our Heroes, Donate Now and Drop Boxes, and pages
        // are matched by class, not by their position among the fragments.
        Class<?>[] pages = {DonationsTab.class, DonorTab.class, GiftForm.class, DropBox.class};
        for (Fragment f : gift.getSupportFragmentManager().getFragments())
            if (pages[tab].isInstance(f)) return f.getView();
        throw new AssertionError("no page " + tab);
    }

    static ToyBank newestDonor() throws Exception {
        // An empty query map passes no filters; the donor at index 0 is the one checked after a
        // donation.
        return ApiClient.getClient().create(APIEndPoint.class).showAllToyBanks(new HashMap<String, String>())
                .execute().body().getToyBank().get(0);
    }

    @Test
    public void startCardOpensTheFourTabs() {
        openTab(0);
        TabLayout tabs = gift.findViewById(R.id.gift_tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Donation", "Our Heroes", "Donate Now", "Drop Boxes"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
    }

    @Test
    public void donationsPageUntilAShortPage() {
        // Fourteen rows are a full page of ten plus a short page of four; after idling the count
        // is still 14, so no further page is added.
        RecyclerView list = loadedList(openTab(0), 14);
        shadowOf(getMainLooper()).idle();
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedPageKeepsTheDonationsAndAFailedRefreshStopsTheSpinner() throws Exception {
        // failLaterPages returns the route it replaced, which is kept to be registered again in
        // finally.
        Backend.Route donations = AuroraTest.failLaterPages("donations");
        try {
            View page = openTab(0);
            RecyclerView list = loadedList(page, 10);
            // The first page of ten loads; the failing later page only toasts, and the ten rows
            // stay.
            waitFor(() -> "Error Loading Moments!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(10, list.getAdapter().getItemCount());

            // With the backend stopped, the pull-to-refresh fails, and the test only requires the
            // spinner to stop.
            Backend.stop();
            SwipeRefreshLayout spinner = AuroraTest.refresh(page);
            waitFor(() -> !spinner.isRefreshing());
        } finally {
            // The backend is restarted before the saved route is registered again.
            Backend.start();
            Backend.register("donations", donations);
        }
    }

    @Test
    public void donorsListNewestFirstAndPageOnScroll() {
        View page = openTab(1);
        RecyclerView list = loadedList(page, 10);
        shadowOf(getMainLooper()).idle();
        // The newest donor, "Sneha Das", is the first row.
        assertEquals("Sneha Das", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.username)).getText().toString());
        // Scrolling to the last of ten rows fetches the next page, giving twelve.
        list.scrollToPosition(9);
        loadedList(page, 12);
    }

    @Test
    public void aFailedPageKeepsTheDonors() {
        Backend.Route donors = AuroraTest.failLaterPages("toyBank");
        try {
            RecyclerView list = loadedList(openTab(1), 10);
            list.scrollToPosition(9);
            waitFor(() -> "Error Loading Moments!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(10, list.getAdapter().getItemCount());
        } finally {
            // Only the route is restored here, since this test never stops the backend.
            Backend.register("toyBank", donors);
        }
    }

    @Test
    public void donatingAToyStoresItThenThanksAndShowsDropBoxes() throws Exception {
        View form = openTab(2);
        ((EditText) form.findViewById(R.id.name)).setText("Kiran Shah");
        ((EditText) form.findViewById(R.id.contact)).setText("9812345678");
        ((EditText) form.findViewById(R.id.address)).setText("4 Lake View, Pune");
        // One photo is picked, then a second pick is cancelled before the form is submitted.
        form.findViewById(R.id.image).performClick();
        UploadImageActivityTest.pickPhoto(gift);
        form.findViewById(R.id.image).performClick();
        UploadImageActivityTest.cancelPick(gift);
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting while logged out only toasts "Please log in first." and shows no AlertDialog.
        waitFor(() -> "Please log in first.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        logIn();
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The confirmation dialog appears only after the donation is stored, so the backend's
        // first toy bank now has the entered contact name.
        assertEquals("Kiran Shah", newestDonor().getContactName());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(gift).getNextStartedActivity();
        assertEquals(DonationCenters.class.getName(), next.getComponent().getClassName());
        DonationCenters centers = Robolectric.buildActivity(DonationCenters.class, next).setup().get();
        loadedList(centers.findViewById(android.R.id.content), 2);
    }

    @Test
    public void dropBoxesTabListsTheDropBoxes() {
        // The Drop Boxes tab loads two entries, and the second is "Hansraj College".
        RecyclerView list = loadedList(openTab(3), 2);
        shadowOf(getMainLooper()).idle();
        assertEquals("Hansraj College", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.center_name)).getText().toString());
    }
}
