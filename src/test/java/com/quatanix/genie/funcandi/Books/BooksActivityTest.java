/*
 * Runs BooksActivity against the in-process backend data. One test narrows the seeded list to one
 * age group through the presenter. The other grows Data.products so the list must page, then taps
 * a row to open ItemLandingPage. moreBooks has to run before start so that the activity's first
 * load sees the extra books.
 */
package com.quatanix.genie.funcandi.Books;

import android.support.v7.widget.RecyclerView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;

import org.junit.Test;

import backend.Backend;
import backend.Data;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;

public class BooksActivityTest extends AppTestBase {

    /** Ten more books than the seed's five, so the list has a second page. */
    private static void moreBooks() {
        // Holds the Backend.class monitor while writing Data.products, so the writes don't
        // interleave with other code locked on that class.
        synchronized (Backend.class) {
            // Product 12 is the template: ids 101 to 110 become ten books that are assigned the
            // template's own age group, vendor and tag objects rather than copies.
            Data.Product seed = Data.products.get(12L);
            for (long id = 101; id <= 110; id++) {
                Data.Product b = new Data.Product();
                b.id = id;
                b.name = "Story Book " + id;
                b.description = seed.description;
                b.imagePath = seed.imagePath;
                b.ageGroups = seed.ageGroups;
                b.vendors = seed.vendors;
                b.tags = seed.tags;
                Data.products.put(id, b);
            }
        }
    }

    @Test
    public void anAgeGroupKeepsItsBooksAndEachBooksOwnAgeGroups() {
        toyWithoutVendors();
        BooksActivity a = start(BooksActivity.class);
        list(a, R.id.recycler_view, 5);
        // Calling the presenter directly with age group 1 cuts the five seeded rows to one, and
        // that book still reports only its own single age group.
        a.presenter.loadProductsByAgeGroup(1);
        list(a, R.id.recycler_view, 1);
        assertEquals("Picture Words Board Book", a.products.get(0).getToy());
        assertEquals(1, a.products.get(0).getAgeGroups().size());
    }

    @Test
    public void booksLoadMoreAsTheListScrollsAndOpenOne() {
        moreBooks();
        BooksActivity a = start(BooksActivity.class);
        // Ten rows load first; scrolling to index 9 fetches the rest, so 5 seeded + 10 added gives
        // 15.
        RecyclerView list = list(a, R.id.recycler_view, 10);
        list.scrollToPosition(9);
        list(a, R.id.recycler_view, 15);
        list.scrollToPosition(14);
        // After scrolling to the last row and idling, the count stays at 15, so nothing is added
        // past the final short page.
        idle(100);
        assertEquals(15, list.getAdapter().getItemCount());
        // The row titled "Story Book 110" carries the id set in moreBooks, which arrives as the
        // string "110" in the productId extra.
        row(list, R.id.title, "Story Book 110").performClick();
        assertEquals("110", next(ItemLandingPage.class).getStringExtra("productId"));
    }
}
