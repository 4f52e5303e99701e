/*
 * Tests the main screen: the cart badge and toolbar subtitle after login, the five tabs, each
 * options-menu entry opening its screen, logging out and the log-in entry after that, a push extra
 * that forwards to the product grid, and the network-failure dialog with retry and offline games.
 * The menu helper builds the options menu through the activity's own onCreateOptionsMenu, and the
 * tests then call onOptionsItemSelected with items from that menu.
 */
package com.quatanix.genie.funcandi.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.quatanix.genie.funcandi.ActivityBox.SupriseBox1;
import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.Books.BooksActivity;
import com.quatanix.genie.funcandi.Favorites.FavoriteActivity;
import com.quatanix.genie.funcandi.GiftSmile.StartDonation;
import com.quatanix.genie.funcandi.Notifications.NotificationActivity;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Recommendation.Recommendations_Start;
import com.quatanix.genie.funcandi.games.ActivityGames;
import com.quatanix.genie.funcandi.videos.YouTubeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /** The options menu as the action bar builds it. */
    public static Menu menu(MainActivity activity) {
        // A MenuBuilder inflated by the activity holds the same items and action views, including
        // the cart badge, that the toolbar would show.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void toolbarTabsAndBadge() {
        // Two different products sit in the backend cart before login. The badge should read 2
        // once the count saved under preference key 0 reaches that value, and the test waits on
        // that key before reading the badge.
        Data.user("parent@example.com").cart.put(1L, 1);
        Data.user("parent@example.com").cart.put(2L, 1);
        logIn();
        MainActivity activity = start(new Intent());
        Menu menu = menu(activity);
        waitFor(() -> "2".equals(activity.prefManager.getString("0")));
        // The badge text lives inside the cart item's action view, under the id defined by the
        // badge library.
        TextView badge = (TextView) menu.findItem(R.id.cart).getActionView().findViewById(
                com.github.mellanor.badgecounter.R.id.count_badge);
        assertEquals("2", badge.getText().toString());
        assertEquals("parent@example.com", ((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        // Selecting each tab and running the looper must move the pager to that page and leave its
        // fragment with a created view.
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            shadowOf(activity.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertNotNull(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView());
        }
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        logIn();
        MainActivity activity = start(new Intent());
        Menu menu = menu(activity);
        // Each pair is a menu id and the activity class it should open. Every target is also built
        // and set up from the captured intent, to show it starts from what the menu sends.
        Object[][] items = {
                {R.id.cart, Cart.class}, {R.id.menu_favorites, FavoriteActivity.class},
                {R.id.menu_notifications, NotificationActivity.class}, {R.id.menu_orders, MyOrdersActivity.class},
                {R.id.menu_books, BooksActivity.class},
                {R.id.menu_gift_smile, StartDonation.class}, {R.id.menu_videos, YouTubeActivity.class},
                {R.id.menu_recommendations, Recommendations_Start.class}, {R.id.menu_surprise_box, SupriseBox1.class},
                {R.id.menu_games, ActivityGames.class},
                {R.id.menu_slot_machine, com.quatanix.genie.funcandi.Puller.MainActivity.class}};
        for (Object[] item : items) {
            activity.onOptionsItemSelected(menu.findItem((Integer) item[0]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            // asSubclass turns the Class<?> into the activity type that buildActivity needs, and
            // it throws if an entry is not an activity.
            assertNotNull(Robolectric.buildActivity(((Class<?>) item[1]).asSubclass(android.app.Activity.class), next)
                    .setup().get());
        }
    }

    @Test
    public void logOutShowsLoggedOutInterface() {
        logIn();
        MainActivity activity = start(new Intent());
        Menu menu = menu(activity);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_login));
        // Logout ends the backend session. After it, the subtitle is cleared and the same menu
        // item is retitled to log in.
        waitFor(() -> Data.sessions.isEmpty());
        assertTrue(activity.prefManager.isNotLogin());
        assertNull(((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle());
        assertEquals(activity.getString(R.string.account_log_in), menu.findItem(R.id.menu_login).getTitle().toString());

        // Choosing that item again opens the login screen instead of logging out.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushOpensProductGrid() {
        // The Activity extra makes the main screen forward straight to the product grid.
        MainActivity activity = start(new Intent().putExtra("Activity", "GridActivity"));
        assertEquals(GridActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkTroubleOffersRetryAndOfflineGames() {
        // The backend stays stopped for the whole test and is restarted in finally, so later tests
        // get a running server.
        Backend.stop();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            MainActivity activity = controller.get();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(activity.getMainLooper()).idle();
            assertNotSame(activity, controller.get());

            MainActivity recreated = controller.get();
            // The recreated activity fails again and shows a new dialog. The wait skips the first
            // dialog by identity before clicking.
            waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(recreated.getMainLooper()).idle();
            Intent games = shadowOf(recreated).getNextStartedActivity();
            assertEquals(ActivityGames.class.getName(), games.getComponent().getClassName());
            assertEquals("true", games.getStringExtra("flag"));
        } finally {
            Backend.start();
        }
    }
}
