/*
 * Exercises the moments tab of MainActivity against the backend: paging, pull-to-refresh,
 * failures, likes, logged-out behavior and resumes after a back stack change. openPage builds the
 * main screen into main, which page then searches for the Aurora fragment so it can switch the
 * inner pager. Rows are read through loadedList, which waits for an exact count, and cell.
 * failLaterPages swaps a backend route and returns the original, which the caller must register
 * again.
 */
package com.quatanix.genie.funcandi.Aurora;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.common.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static com.quatanix.genie.funcandi.ImageViewer.ImageViewerActivityTest.feedMoment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AuroraTest extends AppTestBase {

    MainActivity main;

    /** Opens the main screen's moments tab and the given page of it (0 feed, 1 my posts). */
    View openPage(int page) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
        // Idling after the tab switch lets the fragments attach before page searches for them.
        shadowOf(getMainLooper()).idle();
        return page(page);
    }

    View page(int page) {
        // If several Aurora fragments are attached, the last one found wins; with none, aurora
        // stays null and the next line throws.
        Aurora aurora = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Aurora) aurora = (Aurora) f;
        ((ViewPager) aurora.getView().findViewById(R.id.aurora_pager)).setCurrentItem(page);
        shadowOf(getMainLooper()).idle();
        // Returns the view of the inner adapter's page fragment, where the lists and buttons are
        // looked up.
        return aurora.adapter.pages[page].getView();
    }

    public static RecyclerView loadedList(View page, final int count) {
        final RecyclerView list = page.findViewById(R.id.recycler_view);
        // The count must match exactly, so a list that loads more rows than expected also times
        // out after waitFor's ten seconds.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static View cell(RecyclerView list, int position, int id) {
        // Only laid-out rows have holders; for any other row this throws NullPointerException,
        // which is why a test scrolls and idles before reading row 13.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Pulls the page down as a user does; returns its refresh layout. */
    public static SwipeRefreshLayout refresh(View page) throws Exception {
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);
        // The listener is private; calling it directly runs the same reload a pull does, which
        // setRefreshing(true) would not trigger.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Serves the route's first page as before and every later page as a server error; returns the route to put back. */
    public static Backend.Route failLaterPages(String path) {
        // A one-element array lets the lambda reach the original route, which is only known after
        // register returns it.
        final Backend.Route[] real = new Backend.Route[1];
        // Requests without an offset parameter, the first page, go to the original route; any
        // request with one gets code 500.
        real[0] = Backend.register(path, r -> r.param("offset") == null ? real[0].handle(r)
                : Backend.map("code", 500, "message", "Server error"));
        return real[0];
    }

    /** A page put on the moments pages' own back stack; counts its resumes. */
    public static class TopPage extends Fragment {
        int resumes;

        @Override
        public void onResume() {
            super.onResume();
            resumes++;
        }
    }

    @Test
    public void feedPagesOnScrollAndPullToRefreshReloadsFirstPage() throws Exception {
        View page = openPage(0);
        // The first page holds 10 moments; scrolling to its last row triggers the next page, which
        // brings the list to 14.
        RecyclerView list = loadedList(page, 10);
        list.scrollToPosition(9);
        list = loadedList(page, 14);
        list.scrollToPosition(13);
        shadowOf(getMainLooper()).idle();
        assertEquals("Asha Rao", ((TextView) cell(list, 13, R.id.country_name)).getText().toString());

        refresh(page);
        // After a refresh the list is back to the first page's 10 rows, not 14 plus 10.
        loadedList(page, 10);
    }

    @Test
    public void failedPagesKeepTheListsAndFailedRefreshesStopTheSpinners() throws Exception {
        logIn();
        Backend.Route feed = failLaterPages("moments"), mine = failLaterPages("moments/my");
        try {
            View page = openPage(0);
            RecyclerView list = loadedList(page, 10);
            list.scrollToPosition(9);
            waitFor(() -> "Error Loading Moments!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(10, list.getAdapter().getItemCount());

            // Cleared so that the next wait sees a new toast from my posts, not the feed's earlier
            // one.
            ShadowToast.reset();
            View minePage = page(1);
            RecyclerView myList = loadedList(minePage, 3);
            myList.scrollToPosition(2);
            waitFor(() -> "Error Loading Moments!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(3, myList.getAdapter().getItemCount());

            // With the backend stopped, both refreshes fail, and each spinner must still stop.
            Backend.stop();
            SwipeRefreshLayout feedSpinner = refresh(page), mineSpinner = refresh(minePage);
            waitFor(() -> !feedSpinner.isRefreshing() && !mineSpinner.isRefreshing());
        } finally {
            // Restarting and putting the saved routes back keeps later tests on normal paging,
            // whether or not the asserts passed.
            Backend.start();
            Backend.register("moments", feed);
            Backend.register("moments/my", mine);
        }
    }

    @Test
    public void aBackStackChangeResumesTheTopPageOnceAfterTheViewsAreRebuilt() {
        loadedList(openPage(0), 10);
        ViewPager tabs = main.findViewById(R.id.viewpager);
        // Leaving for tab 0 and coming back to tab 4 without animation, idling after each, sets up
        // the state the test name describes.
        tabs.setCurrentItem(0, false);
        shadowOf(getMainLooper()).idle();
        tabs.setCurrentItem(4, false);
        shadowOf(getMainLooper()).idle();

        TopPage top = new TopPage();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Aurora)
                f.getChildFragmentManager().beginTransaction().add(top, "top").addToBackStack(null).commit();
        shadowOf(getMainLooper()).idle();
        // Once as it starts, once from the moments feed's back stack listener.
        assertEquals(2, top.resumes);
    }

    @Test
    public void likeAndUnlikeInTheGridAreStored() throws Exception {
        logIn();
        RecyclerView list = loadedList(openPage(0), 10);
        TextView likes = (TextView) cell(list, 0, R.id.likes);
        int before = feedMoment(0).getNumLikes();

        cell(list, 0, R.id.likeUnlike).performClick();
        // The label changes at once, before the server answers; waitFor then polls the stored
        // moment.
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        waitFor(() -> feedMoment(0).getLiked());
        assertEquals(before + 1, feedMoment(0).getNumLikes());

        cell(list, 0, R.id.likeUnlike).performClick();
        // A second click undoes the like: the label returns to the baseline and the stored moment
        // becomes unliked.
        assertEquals(String.valueOf(before), likes.getText().toString());
        waitFor(() -> !feedMoment(0).getLiked());
    }

    @Test
    public void aLikeOutlivesARebindInBothGrids() {
        logIn();
        RecyclerView feed = loadedList(openPage(0), 10);
        RecyclerView mine = loadedList(page(1), 3);
        for (RecyclerView list : new RecyclerView[]{feed, mine}) {
            View like = cell(list, 0, R.id.likeUnlike);
            TextView likes = (TextView) cell(list, 0, R.id.likes);
            like.performClick();
            String count = likes.getText().toString();
            CharSequence state = like.getContentDescription();

            // Rebinding row 0 in place must keep both the new count and the content description
            // that the click set.
            list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
            assertEquals(count, likes.getText().toString());
            assertEquals(state, like.getContentDescription());
        }
    }

    @Test
    public void loggedOutLikeAndUploadSendToLoginAndMyPostsShowsNone() {
        // There is no logIn call here, and Robolectric gives each test fresh preferences, so the
        // tab loads logged out.
        View page = openPage(0);
        RecyclerView list = loadedList(page, 10);
        shadowOf(main).clearNextStartedActivities();

        cell(list, 0, R.id.likeUnlike).performClick();
        assertEquals("Please login to like this moment", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.btn_upload).performClick();
        assertEquals("Please login to add a moment!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View mine = page(1);
        // Logged out, my posts shows the empty notice and hides its upload button.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.noMoments).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_upload).getVisibility());
    }

    @Test
    public void myPostsLoadWhenTheirTabShowsAndALoggedOutLikeOpensLogin() {
        logIn();
        RecyclerView list = loadedList(openPage(1), 3);
        assertEquals("Test Parent", ((TextView) cell(list, 0, R.id.country_name)).getText().toString());
        shadowOf(main).clearNextStartedActivities();

        // Logging out after the list has loaded still sends a like to login, so the login state is
        // read at click time.
        new PrefManager(main).setIsNotLogin(true);
        cell(list, 0, R.id.likeUnlike).performClick();
        assertEquals("Please login to like this moment", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
