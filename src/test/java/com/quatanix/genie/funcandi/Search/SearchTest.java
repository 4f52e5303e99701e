/*
 * Drives the search tab of the main screen through Robolectric. openSearchTab starts MainActivity,
 * moves its pager to the third page and keeps the Search fragment and its RecyclerView in fields
 * that every test then reads. shows waits until that list holds a given adapter class with a given
 * row count, which is how the tests tell the starting suggestions (SearchIniAdapter) from keyword
 * results (SearchAdapter). The tests then type or submit queries on the fragment's searchView and
 * check the rows, the item page a result opens, loading more rows on scroll, rebinding of a reused
 * holder, and the bag and like buttons against backend state.
 */
package com.quatanix.genie.funcandi.Search;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.models.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestBase {

    private Search tab;
    private RecyclerView list;

    private void openSearchTab() {
        ViewPager pager = start(MainActivity.class).findViewById(R.id.viewpager);
        // Page index 2 is the search tab; the pause afterwards gives the pager time to build the
        // page, since getView is read right after.
        pager.setCurrentItem(2);
        idle(10);
        tab = (Search) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        list = tab.getView().findViewById(R.id.recyclerView);
    }

    private void shows(Class<?> adapter, int rows) {
        // Both checks sit in one condition, so a list that still has the other adapter but happens
        // to have the same row count doesn't pass.
        waitFor(() -> adapter.isInstance(list.getAdapter()) && list.getAdapter().getItemCount() == rows);
        idle(10);
    }

    @Test
    public void typingAKeywordShowsMatchesAndOpensOne() {
        openSearchTab();
        // The starting list has 8 rows, and its third row (index 2) is the "Popular Searches"
        // heading.
        shows(SearchIniAdapter.class, 8);
        assertEquals("Popular Searches", text(list.getChildAt(2), R.id.searchText));
        // Passing false types the query without submitting it, so the idle(600) gives the typed
        // text time to act before results are expected.
        tab.searchView.setQuery("puzzles", false);
        idle(600);
        shows(SearchAdapter.class, 3);
        assertEquals("3D Jigsaw Globe", text(list.getChildAt(0), R.id.tv1_title));
        list.getChildAt(0).performClick();
        // Tapping the first result starts ItemLandingPage, and the intent carries productId "20"
        // for the 3D Jigsaw Globe.
        assertEquals("20", next(ItemLandingPage.class).getStringExtra("productId"));

        // Emptying the query brings back the 8 starting rows, and tapping the "creative"
        // suggestion runs that search, giving 4 results.
        tab.searchView.setQuery("", false);
        shows(SearchIniAdapter.class, 8);
        row(list, R.id.searchText, "creative").performClick();
        shows(SearchAdapter.class, 4);
    }

    @Test
    public void noMatchSaysSoAndLongResultsLoadMoreAsTheyScroll() {
        openSearchTab();
        // A submitted search with no match keeps the suggestion adapter, with 3 rows whose third
        // holds the message.
        tab.searchView.setQuery("zebra", true);
        shows(SearchIniAdapter.class, 3);
        assertEquals("No Products Found.. Try another search", text(list.getChildAt(2), R.id.searchText));
        // "s" matches 28 products, loaded in pages: 10 at first, 10 more on scrolling to row 9,
        // then the last 8 on scrolling to row 19; a scroll to row 27 loads nothing more.
        tab.searchView.setQuery("s", true);
        shows(SearchAdapter.class, 10);
        list.scrollToPosition(9);
        shows(SearchAdapter.class, 20);
        list.scrollToPosition(19);
        shows(SearchAdapter.class, 28);
        list.scrollToPosition(27);
        idle(100);
        assertEquals(28, list.getAdapter().getItemCount());
    }

    /**
     * Scans the adapter's mSortedList for the product with this toy name; the AssertionError makes
     * a missing name fail with its name in the message.
     */
    private Product result(String name) {
        for (int p = 0; p < tab.adapter.getItemCount(); p++)
            if (tab.adapter.mSortedList.get(p).getToy().equals(name)) return tab.adapter.mSortedList.get(p);
        throw new AssertionError("no result " + name);
    }

    /**
     * Rebinds the given holder at the named product's position, the way RecyclerView reuses a
     * holder for another row.
     */
    private void bind(SearchViewHolder tile, String name) {
        tab.adapter.onBindViewHolder(tile, tab.adapter.mSortedList.indexOf(result(name)));
    }

    @Test
    public void aRecycledResultShowsItsOwnDiscountAndButton() {
        toyWithoutVendors();
        openSearchTab();
        tab.searchView.setQuery("mystery", true);
        shows(SearchAdapter.class, 1);
        assertEquals("N/A", text(list.getChildAt(0), R.id.tv2_rate));
        tab.searchView.setQuery("educational", true);
        shows(SearchAdapter.class, 7);
        // One holder is bound to three products in turn, so each check proves the view shows the
        // latest product and nothing left over from the one before.
        SearchViewHolder tile = tab.adapter.onCreateViewHolder(list, 0);
        bind(tile, "3D Jigsaw Globe");
        bind(tile, "Shape Sorter Cube");
        assertEquals(View.VISIBLE, tile.textView_cutrate.getVisibility());
        assertEquals("549.0", tile.textView_cutrate.getText().toString());
        // performClick returns false only when no click listener is attached, so a product with
        // null stock leaves the add-to-bag button without one.
        result("Rainbow Stacking Rings").setStock(null);
        bind(tile, "Rainbow Stacking Rings");
        assertFalse(tile.button_addtobag.performClick());
    }

    @Test
    public void bagAndHeartOnASearchResult() {
        logIn();
        openSearchTab();
        tab.searchView.setQuery("puzzles", true);
        shows(SearchAdapter.class, 3);
        View tile = row(list, R.id.tv1_title, "Shape Sorter Cube");
        tile.findViewById(R.id.btn_addtobag).performClick();
        waitFor(() -> "Toy Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        tile.findViewById(R.id.likebutton).performClick();
        waitFor(() -> isLiked(5));
        // Backend state is read while holding the Backend.class lock; key 5L is the Shape Sorter
        // Cube, the same id isLiked(5) checks.
        synchronized (Backend.class) {
            assertTrue(parent().cart.containsKey(5L));
        }
    }
}
