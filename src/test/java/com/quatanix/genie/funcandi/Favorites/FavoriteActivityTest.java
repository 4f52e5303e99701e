package com.quatanix.genie.funcandi.Favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;

public class FavoriteActivityTest extends AppTestBase {

    @Test
    public void wishlistShowsLikedToysToBagOrUnlike() {
        logIn();
        liked(5, 2);
        FavoriteActivity a = start(FavoriteActivity.class);
        RecyclerView list = list(a, R.id.recycler_view, 2);
        assertEquals("My Wishlist", a.getSupportActionBar().getTitle());
        row(list, R.id.tv1_title, "Shape Sorter Cube").findViewById(R.id.btn_addtobag).performClick();
        waitFor(() -> "Toy Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", badge(a, R.id.tool));
        row(list, R.id.tv1_title, "Soft Elephant Plush").findViewById(R.id.likebutton).performClick();
        waitFor(() -> !isLiked(2));
    }

    @Test
    public void wishlistLoggedOutOrEmpty() {
        FavoriteActivity out = start(FavoriteActivity.class);
        assertEquals(View.VISIBLE, out.findViewById(R.id.noMoments).getVisibility());
        logIn();
        FavoriteActivity empty = start(FavoriteActivity.class);
        waitFor(() -> empty.findViewById(R.id.notFoundMessage).getVisibility() == View.VISIBLE);
    }
}
