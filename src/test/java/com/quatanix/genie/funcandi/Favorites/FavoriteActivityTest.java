/*
 * Exercises the wishlist screen with a logged-in user who likes products 5 and 2. It checks row
 * text, add-to-bag through the toast and bag badge, and unliking through the backend's liked
 * state. It also covers the logged-out and empty screens. Clearing a product's vendors, or its
 * stock count, leaves the bag badge at 0 and starts no screen.
 */
package com.quatanix.genie.funcandi.Favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Data;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FavoriteActivityTest extends AppTestBase {

    @Test
    public void wishlistShowsLikedToysToBagOrUnlike() {
        logIn();
        liked(5, 2);
        FavoriteActivity a = start(FavoriteActivity.class);
        RecyclerView list = list(a, R.id.recycler_view, 2);
        assertEquals("My Wishlist", a.getSupportActionBar().getTitle());
        // The Shape Sorter Cube row shows its cut rate as "549.0".
        assertEquals("549.0", text(row(list, R.id.tv1_title, "Shape Sorter Cube"), R.id.tv4_cutrate));
        row(list, R.id.tv1_title, "Shape Sorter Cube").findViewById(R.id.btn_addtobag).performClick();
        // Adding to the bag is asynchronous, so waitFor polls until the toast appears before the
        // badge is read as "1".
        waitFor(() -> "Toy Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", badge(a, R.id.tool));
        row(list, R.id.tv1_title, "Soft Elephant Plush").findViewById(R.id.likebutton).performClick();
        // Unliking is checked against the backend through isLiked(2), not against the list rows.
        waitFor(() -> !isLiked(2));
    }

    @Test
    public void aToyWithNoVendorOrNoStockCountGetsNoBagAction() {
        logIn();
        liked(5, 2);
        // Vendors are cleared before the activity starts, so its first load already sees product 2
        // without any, and its rate shows "N/A".
        synchronized (Backend.class) {
            Data.products.get(2L).vendors.clear();
        }
        FavoriteActivity a = start(FavoriteActivity.class);
        RecyclerView list = list(a, R.id.recycler_view, 2);
        assertEquals("N/A", text(row(list, R.id.tv1_title, "Soft Elephant Plush"), R.id.tv2_rate));
        // The in-house toy's row is drawn again once it has no stock count.
        for (Product p : a.products) if (p.getId() == 5) p.setStock(null);
        // The stock is changed only on the activity's own product objects and not in the backend,
        // so the rows must be redrawn to pick it up.
        a.favoriteAdapter.notifyDataChanged();
        row(list, R.id.tv1_title, "Shape Sorter Cube").findViewById(R.id.btn_addtobag).performClick();
        assertEquals("0", badge(a, R.id.tool));
        // A null next intent means the tap opened no other screen either.
        assertNull(nextIntent());
    }

    @Test
    public void wishlistLoggedOutOrEmpty() {
        // Logged out, noMoments is visible straight away; logged in with no likes, notFoundMessage
        // only appears after the load, hence the waitFor.
        FavoriteActivity out = start(FavoriteActivity.class);
        assertEquals(View.VISIBLE, out.findViewById(R.id.noMoments).getVisibility());
        logIn();
        FavoriteActivity empty = start(FavoriteActivity.class);
        waitFor(() -> empty.findViewById(R.id.notFoundMessage).getVisibility() == View.VISIBLE);
    }
}
