/*
 * Exercises the product grid opened by age group, vendor, keyword or with no extras. It checks
 * tile texts, taps that open the product page or the login screen, paging while scrolling, and the
 * bag and heart buttons. Tests start the activity with extra key/value pairs and pass list the
 * item count they expect before reading rows. Backend routes that a test replaces are restored in
 * finally blocks. Shared backend data such as a user's cart is read while holding the Backend
 * class monitor.
 */
package com.quatanix.genie.funcandi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.Adapters.ProductsAdapter;
import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GridActivityTest extends AppTestBase {

    @Test
    public void ageGroupFromHomeShowsItsToysAndOpensOne() {
        GridActivity a = start(GridActivity.class, "ageGroupId", "1", "title", "0-4");
        RecyclerView list = list(a, R.id.recycler_view, 6);
        assertEquals("0-4", a.getSupportActionBar().getTitle());
        View tile = row(list, R.id.tv1_title, "Rainbow Stacking Rings");
        // The prices are consistent: 499.0 with 20 percent off gives 499 × 0.8 = 399.0, which is
        // the rate shown.
        assertEquals("399.0", text(tile, R.id.tv2_rate));
        assertEquals("20", text(tile, R.id.tv3_discount));
        assertEquals("499.0", text(tile, R.id.tv4_cutrate));
        // Tapping the tile itself, not one of its buttons, opens the product page with that tile's
        // product id.
        tile.performClick();
        assertEquals("1", next(ItemLandingPage.class).getStringExtra("productId"));
        View plush = row(list, R.id.tv1_title, "Soft Elephant Plush");
        // For this toy, the bag button reads See Details. Like the tile, it opens the product page
        // instead of adding to the bag.
        Button details = plush.findViewById(R.id.btn_addtobag);
        assertEquals("See Details", details.getText());
        details.performClick();
        assertEquals("2", next(ItemLandingPage.class).getStringExtra("productId"));
        assertEquals("549.0", text(row(list, R.id.tv1_title, "Shape Sorter Cube"), R.id.tv4_cutrate));
    }

    @Test
    public void aFailingReplyWithoutMessageShowsTheError() {
        // The replacement route answers with a failing code and no message, so the screen falls
        // back to its own error text.
        Backend.Route products = Backend.register("product/products", r -> Backend.map("code", "500"));
        try {
            start(GridActivity.class, "ageGroupId", "1", "title", "0-4");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something's wrong!"));
        } finally {
            Backend.register("product/products", products);
        }
    }

    /**
     * Counts live threads whose class is nested directly in ProductsAdapter, so the test can see
     * whether threads started from the adapter end.
     */
    private static long tileThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == ProductsAdapter.class).count();
    }

    @Test
    public void tilesWithoutVendorsOrStockAndTheirThread() {
        long before = tileThreads();
        toyWithoutVendors();
        GridActivity mystery = start(GridActivity.class, "keyword", "mystery");
        // After toyWithoutVendors, the keyword matches a single toy. Its tile has no rate to show
        // and offers See Details instead of a bag button.
        View box = list(mystery, R.id.recycler_view, 1).getChildAt(0);
        assertEquals("N/A", text(box, R.id.tv2_rate));
        assertEquals("See Details", text(box, R.id.btn_addtobag));

        GridActivity a = start(GridActivity.class, "ageGroupId", "1", "title", "0-4");
        // The same age group now lists seven tiles, one more than in the first test, because
        // toyWithoutVendors ran first.
        RecyclerView list = list(a, R.id.recycler_view, 7);
        ProductsAdapter adapter = (ProductsAdapter) list.getAdapter();
        // Creating and binding a holder by hand lets the test reuse one holder for positions 0 and
        // 4, and rebind after changing the data.
        ProductsAdapter.RecyclerViewHolder tile = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(tile, 0);
        assertEquals("Rainbow Stacking Rings", tile.textView_title.getText().toString());
        // Clearing the fifth product's stock covers the null-stock branch. The bag button is then
        // left without a click listener, which is why performClick returns false.
        a.products.get(4).setStock(null);
        adapter.onBindViewHolder(tile, 4);
        assertEquals("Shape Sorter Cube", tile.textView_title.getText().toString());
        assertFalse(tile.button_addtobag.performClick());
        // Waits until at most two adapter threads remain beyond the count taken at the start.
        waitFor(() -> tileThreads() <= before + 2);
    }

    @Test
    public void pushOpensAllToysAndLoadsMoreAsItScrolls() {
        GridActivity a = start(GridActivity.class);
        // With no extras, the grid first shows 20 items. Scrolling to the last one loads more,
        // bringing the total to 28.
        RecyclerView list = list(a, R.id.recycler_view, 20);
        list.scrollToPosition(19);
        list(a, R.id.recycler_view, 28);
        list.scrollToPosition(27);
        // Scrolling to the new end and idling adds nothing further, so 28 is the full list.
        idle(100);
        assertEquals(28, list.getAdapter().getItemCount());
        row(list, R.id.tv1_title, "Mindfulness Journal for Teens");
    }

    @Test
    public void vendorKeywordAndEmptyGrids() {
        GridActivity vendor = start(GridActivity.class, "vendorId", "41", "vendorName", "Kids Books Online");
        list(vendor, R.id.recycler_view, 7);
        assertEquals("Kids Books Online", vendor.getSupportActionBar().getTitle());
        GridActivity keyword = start(GridActivity.class, "keyword", "puzzles");
        row(list(keyword, R.id.recycler_view, 3), R.id.tv1_title, "3D Jigsaw Globe");
        GridActivity none = start(GridActivity.class, "keyword", "zebra");
        // A keyword with no matches makes the not-found message visible.
        waitFor(() -> none.findViewById(R.id.notFoundMessage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addToBagFromATileCountsOnTheBadge() {
        logIn();
        GridActivity a = start(GridActivity.class, "ageGroupId", "1", "title", "0-4");
        View tile = row(list(a, R.id.recycler_view, 6), R.id.tv1_title, "Rainbow Stacking Rings");
        Button add = tile.findViewById(R.id.btn_addtobag);
        assertEquals("ADD TO BAG", add.getText());
        add.performClick();
        waitFor(() -> "Toy Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        // The bag badge reads 1 after the first add. A second add is refused with another toast,
        // and the backend cart still holds quantity 1 for product 1.
        assertEquals("1", badge(a, R.id.tool));
        add.performClick();
        waitFor(() -> "Already Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        // Held so that reading the cart cannot overlap other code synchronized on Backend.class.
        synchronized (Backend.class) {
            assertEquals(Integer.valueOf(1), parent().cart.get(1L));
        }
    }

    @Test
    public void heartOnATileTogglesTheFavourite() {
        logIn();
        GridActivity a = start(GridActivity.class, "ageGroupId", "1", "title", "0-4");
        View heart = row(list(a, R.id.recycler_view, 6), R.id.tv1_title, "Shape Sorter Cube").findViewById(R.id.likebutton);
        heart.performClick();
        // The heart toggles: the first click marks product 5 as liked on the backend, and the
        // second click removes the like.
        waitFor(() -> isLiked(5));
        heart.performClick();
        waitFor(() -> !isLiked(5));
    }

    @Test
    public void loggedOutBagAndHeartAskForALogin() {
        GridActivity a = start(GridActivity.class, "ageGroupId", "1", "title", "0-4");
        View tile = row(list(a, R.id.recycler_view, 6), R.id.tv1_title, "Shape Sorter Cube");
        tile.findViewById(R.id.btn_addtobag).performClick();
        // When logged out, both the bag button and the heart lead to the login screen, and the
        // cart stays empty.
        next(LoginActivity.class);
        tile.findViewById(R.id.likebutton).performClick();
        assertEquals("Login to add to favorites", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
        synchronized (Backend.class) {
            assertTrue(parent().cart.isEmpty());
        }
    }
}
