/*
 * Static steps shared by the shop screen tests, run under Robolectric on the paused main looper
 * against the in-process backend. start builds a fully set-up activity, next and nextIntent read
 * launches, list and row wait or scroll until rows are bound, and text, message and badge read
 * what a screen shows. The bag, favourites and product helpers write straight into backend.Data
 * while holding the lock on the Backend class.
 */
package com.quatanix.genie.funcandi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;
import backend.Data;

import static org.robolectric.Shadows.shadowOf;

/** Steps the shop tests share. */
public final class Shop {

    private Shop() {
    }

    public static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read as key/value pairs, so ("vendorId", "31") adds one extra; an odd count
        // throws ArrayIndexOutOfBoundsException when it reaches the last key.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return start(screen, i);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent i) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist when it is returned.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    public static Intent nextIntent() {
        // getNextStartedActivity removes the intent it returns from the application's queue, so
        // each launch can be read only once, and null comes back when none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started, which must be the given one. */
    public static Intent next(Class<?> screen) {
        Intent i = nextIntent();
        // The message includes the whole intent, or null, so a failure shows what actually
        // started.
        if (i == null || i.getComponent() == null || !i.getComponent().getClassName().equals(screen.getName()))
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + i);
        return i;
    }

    /** The list once the backend's answer fills it with this many rows. */
    public static RecyclerView list(Activity a, int id, int rows) {
        // The view is looked up again on each poll because the list may be inflated late, and the
        // count must equal rows exactly, not merely reach it.
        AppTestBase.waitFor(() -> {
            RecyclerView list = a.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        // A short idle lets the layout pass bind child views before the caller reads getChildAt;
        // the list is then looked up fresh.
        idle(10);
        return a.findViewById(id);
    }

    public static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs each task due by then; idle(0)
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of a screen made of one message (an empty bag, no orders). */
    public static String message(Activity a) {
        View content = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Takes the first child of the content frame, descending one level if that child is a
        // group; returns an empty string when the result is not a TextView, for example a list.
        View first = content instanceof ViewGroup ? ((ViewGroup) content).getChildAt(0) : content;
        return first instanceof TextView ? ((TextView) first).getText().toString() : "";
    }

    /** The row whose TextView textId reads text, scrolled into view. */
    public static View row(RecyclerView list, int textId, String text) {
        // Each position is scrolled to in turn so rows off screen get bound; only attached
        // children are searched, the first match wins, and the AssertionError follows when every
        // position has been tried.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle(10);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                // Rows without a view of textId give null and are skipped; contentEquals compares
                // the displayed CharSequence without converting it.
                if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The count on the bag icon in the screen's toolbar. */
    public static String badge(Activity a, int toolbarId) {
        // The bag count is a TextView inside the action view of the toolbar's cart menu item, not
        // the item's own title.
        return text(((Toolbar) a.findViewById(toolbarId)).getMenu().findItem(R.id.cart).getActionView(), R.id.count_badge);
    }

    public static APIEndPoint api() {
        return ApiClient.getClient().create(APIEndPoint.class);
    }

    public static Data.User parent() {
        return Data.user(Data.TEST_EMAIL);
    }

    /** Toys the parent put in the bag on an earlier visit. */
    public static void inBag(long... ids) {
        synchronized (Backend.class) {
            // Each id is put into the parent's cart with quantity 1, the same user that parent()
            // resolves through Data.TEST_EMAIL.
            for (long id : ids) parent().cart.put(id, 1);
        }
    }

    /** A toy no vendor sells and no tag marks, in age group 1 and category 2: 300 cut to 199. */
    public static void toyWithoutVendors() {
        synchronized (Backend.class) {
            // Keyed by id 200 in Data.products, so a second call replaces the first entry; no
            // vendor or tag links are added.
            Data.Product p = new Data.Product();
            p.id = 200;
            p.name = "Mystery Box";
            p.price = 300;
            p.discountedPrice = 199;
            p.categoryId = 2;
            p.ageGroups.add(1);
            Data.products.put(p.id, p);
        }
    }

    public static void liked(long... ids) {
        synchronized (Backend.class) {
            for (long id : ids) parent().favourites.add(id);
        }
    }

    public static boolean isLiked(long id) {
        // Reads under the same Backend class lock that liked writes under.
        synchronized (Backend.class) {
            return parent().favourites.contains(id);
        }
    }
}
