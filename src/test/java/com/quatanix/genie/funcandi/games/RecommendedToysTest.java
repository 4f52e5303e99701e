/*
 * Checks the recommended toys screen, its filter screen and the toys tab of the recommendations
 * screen against the test backend, whose data some tests edit under the Backend lock. Lists load
 * in pages. The first page is awaited by its size; then scrollToEnd keeps scrolling to the last
 * row until a scroll adds nothing, and counts distinct product ids. Comparing that count with the
 * list size shows whether a page repeated a toy. Filter choices are made on a separately built
 * filter activity and handed back through receiveResult, as Android returns a result to the toys
 * screen.
 */
package com.quatanix.genie.funcandi.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.activity.Shop;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendedToysTest extends AppTestBase {

    /**
     * Makes a fresh PrefManager on the application context, so each call reads what the screens
     * have stored so far.
     */
    static PrefManager prefs() {
        return new PrefManager(RuntimeEnvironment.getApplication());
    }

    /** Scrolls to the end until no more pages come, and returns the distinct product ids shown. */
    static Set<Long> scrollToEnd(RecyclerView list, List<Product> products) {
        // The cast requires the list to use RecGamesAdapter, whose isLoading flag marks a page
        // request in flight.
        final RecGamesAdapter adapter = (RecGamesAdapter) list.getAdapter();
        int size;
        // Each pass scrolls to the last loaded row, lets 100 ms of main-looper time run so the
        // list can ask for the next page, and waits for loading to end. The loop stops on the
        // first pass that leaves the size unchanged; for example, 20 rows that grow to 28 take one
        // more pass that stays at 28 and ends it.
        do {
            size = products.size();
            list.scrollToPosition(size - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitFor(() -> !adapter.isLoading);
        } while (products.size() > size);
        // Ids go into a set, so a toy shown twice counts once.
        Set<Long> ids = new HashSet<>();
        for (Product p : products) ids.add(p.getId());
        return ids;
    }

    /**
     * Searches only the rows currently laid out as children, not every adapter item, and returns
     * the first whose add-to-bag button shows the label.
     */
    static View rowWithButton(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.contentEquals(((Button) row.findViewById(R.id.btn_addtobag)).getText())) return row;
        }
        throw new AssertionError("no row with " + label);
    }

    @Test
    public void recommendedToysGoToTheBagFavouritesAndProductPage() throws Exception {
        // Logs in and sets the preference under key "0" to "0", so the add-to-bag click below is
        // expected to change it to "1".
        logIn();
        prefs().saveString("0", "0");
        final RecommendedGamesActivity toys = Robolectric.buildActivity(RecommendedGamesActivity.class).setup().get();
        // The first page holds 20 toys. Rows exist only once the list has laid them out, hence the
        // second wait.
        waitFor(() -> toys.products.size() == 20);
        RecyclerView list = toys.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() > 0);

        // Picks a row whose button still reads ADD TO BAG. The first click adds the toy; the
        // second finds it already in the cart.
        View row = rowWithButton(list, "ADD TO BAG");
        row.findViewById(R.id.btn_addtobag).performClick();
        waitFor(() -> "Toy Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", prefs().getString("0"));
        row.findViewById(R.id.btn_addtobag).performClick();
        waitFor(() -> "Already Added To Cart".equals(ShadowToast.getTextOfLatestToast()));

        // After the like click, the row's adapter position gives the toy's id. Its price must
        // match the backend data, and the backend is polled until it reports that id as a
        // favourite.
        row.findViewById(R.id.likebutton).performClick();
        long id = toys.products.get(list.getChildAdapterPosition(row)).getId();
        assertEquals(Data.products.get(id).price, toys.products.get(list.getChildAdapterPosition(row)).getPrice(), 0f);
        APIEndPoint api = ApiClient.getClient().create(APIEndPoint.class);
        waitFor(() -> "true".equals(api.isFavorite(Collections.singletonMap("id", "" + id)).execute().body().getMessage()));

        // Clicking the row itself starts the product page, with the id as a string extra.
        row.performClick();
        assertEquals("" + id, shadowOf(toys).getNextStartedActivity().getStringExtra("productId"));
        // Paging on to the end yields 28 distinct toys. A row found after paging shows Shape
        // Sorter Cube with a cut rate of 549.0.
        assertEquals(28, scrollToEnd(list, toys.products).size());
        assertEquals("549.0", Shop.text(Shop.row(list, R.id.tv1_title, "Shape Sorter Cube"), R.id.tv4_cutrate));
    }

    @Test
    public void filtersReplaceTheListAndPageWithoutRepeats() {
        final RecommendedGamesActivity toys = Robolectric.buildActivity(RecommendedGamesActivity.class).setup().get();
        waitFor(() -> toys.products.size() == 20);
        // The filter button starts the filter screen for a result. That screen is built from the
        // same request Intent so its result can be handed back below.
        toys.findViewById(R.id.filter).performClick();
        ShadowActivity.IntentForResult request = shadowOf(toys).getNextStartedActivityForResult();
        RecToysFilterActivity filters = Robolectric.buildActivity(RecToysFilterActivity.class, request.intent)
                .setup().get();
        ((CheckBox) filters.findViewById(R.id.girlsCheckbox)).setChecked(true);
        // With only the girls box ticked, the fab applies the choice. The result code and Intent
        // it set are then delivered to the toys screen.
        filters.findViewById(R.id.fab).performClick();
        shadowOf(toys).receiveResult(request.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());

        // Filtered results replace the list: the title becomes Toys, the first page has 10 toys,
        // and paging ends at 26. The list size equals the distinct count, so no page repeated a
        // toy.
        assertEquals("Toys", toys.getSupportActionBar().getTitle());
        waitFor(() -> toys.products.size() == 10);
        assertEquals(26, scrollToEnd((RecyclerView) toys.findViewById(R.id.list), toys.products).size());
        assertEquals(26, toys.products.size());
    }

    @Test
    public void filterSelectionIsKeptApartFromTheStoreFilterAndResetClearsIt() {
        RecToysFilterActivity filters = Robolectric.buildActivity(RecToysFilterActivity.class).setup().get();
        // Price sort and a seek bar at 100 are stored on apply. The sort is stored as "1" under
        // the screen's own key and nothing is written under filters_sortId, so this choice stays
        // apart from the store filter.
        filters.findViewById(R.id.priceSort).performClick();
        ((SeekBar) filters.findViewById(R.id.priceSeekbar)).setProgress(100);
        filters.findViewById(R.id.fab).performClick();
        assertEquals("1", prefs().getString(RecToysFilterActivity.PrefKeys.sortId));
        assertNull(prefs().getString("filters_sortId"));

        // A new filter screen reads the stored choice back: the sort stays checked, and progress
        // 100 gives a maxPrice of 3.
        filters = Robolectric.buildActivity(RecToysFilterActivity.class).setup().get();
        assertTrue(((CompoundButton) filters.findViewById(R.id.priceSort)).isChecked());
        assertEquals(3, (int) filters.maxPrice);
        // Reset restarts the screen with FLAG_ACTIVITY_FORWARD_RESULT, so a result set by the new
        // instance goes to the activity that started the old one. The new instance starts with
        // sort and max price at 0.
        filters.findViewById(R.id.resetButton).performClick();
        Intent restart = shadowOf(filters).getNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        filters = Robolectric.buildActivity(RecToysFilterActivity.class, restart).setup().get();
        assertEquals(0, (int) filters.sortId);
        assertEquals(0, (int) filters.maxPrice);
    }

    @Test
    public void filterTicksSurviveTheRowsBeingBoundAgain() {
        RecToysFilterActivity filters = Robolectric.buildActivity(RecToysFilterActivity.class).setup().get();
        // Each pair is a filter list id and the row count that Shop.list is given for it.
        int[][] lists = {{R.id.categoryRecyclerView, 10}, {R.id.ageGroupRecyclerView, 4}, {R.id.skillsRecyclerView, 6},
                {R.id.discountRecyclerView, 5}, {R.id.vendorTypeRecyclerView, 3}};
        for (int[] l : lists) {
            RecyclerView list = Shop.list(filters, l[0], l[1]);
            // Row 0 is ticked by clicking the row and row 1 by clicking its checkbox. Both are
            // then rebound and must still show the tick, and clicking each box again unticks it.
            list.getChildAt(0).performClick();
            list.getChildAt(1).findViewById(R.id.checkBox).performClick();
            list.getAdapter().notifyDataSetChanged();
            Shop.idle(10);
            for (int row = 0; row < 2; row++) {
                CheckBox box = list.getChildAt(row).findViewById(R.id.checkBox);
                assertTrue(box.isChecked());
                box.performClick();
            }
        }
        // If a rebind had lost a tick, the second click would have ticked that row again and its
        // id would remain here, so every id list must end empty.
        for (List<Integer> ids : Arrays.asList(filters.categoryIds, filters.ageGroupIds, filters.skillIds,
                filters.discountIds, filters.vendorTypeIds)) {
            assertTrue(ids.isEmpty());
        }
    }

    @Test
    public void filterScreenWorksWhenCategoriesAndAgeGroupsFailToLoad() {
        synchronized (Backend.class) {
            // Clearing these backend data under the Backend lock makes the category and age group
            // requests fail.
            Data.categories = null;
            Data.ageGroups = null;
        }
        RecToysFilterActivity filters = Robolectric.buildActivity(RecToysFilterActivity.class).setup().get();
        // Lets the failed calls return and their callbacks run before the fab is clicked, which
        // must still close the screen with RESULT_OK.
        letCallsFinish();
        shadowOf(Looper.getMainLooper()).idle();
        filters.findViewById(R.id.fab).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
    }

    @Test
    public void toysWithoutVendorsShowNoPrice() {
        synchronized (Backend.class) {
            // With no vendor on any toy, the first row's price reads N/A.
            for (Data.Product p : Data.products.values()) p.vendors.clear();
        }
        RecommendedGamesActivity toys = Robolectric.buildActivity(RecommendedGamesActivity.class).setup().get();
        RecyclerView list = Shop.list(toys, R.id.list, 20);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("N/A", Shop.text(list.getChildAt(0), R.id.tv2_rate));
    }

    @Test
    public void toysOfOneAgeGroupStayInItOnEveryPage() {
        final RecommendedGamesActivity toys = Robolectric.buildActivity(RecommendedGamesActivity.class).setup().get();
        waitFor(() -> toys.products.size() == 20);
        // Switching to age group 2 replaces the list. allOfAgeGroup also holds for an empty list,
        // so the later count is what shows that toys arrived: 9 distinct ones, all still in group
        // 2 after paging.
        toys.presenter.loadProductsByAgeGroup(2);
        waitFor(() -> allOfAgeGroup(toys.products, 2));
        assertEquals(9, scrollToEnd((RecyclerView) toys.findViewById(R.id.list), toys.products).size());
        assertTrue(allOfAgeGroup(toys.products, 2));
    }

    /**
     * A product passes if any of its age groups has the id, so a product with no age groups fails,
     * while an empty list passes.
     */
    static boolean allOfAgeGroup(List<Product> products, int ageGroupId) {
        for (Product p : products) {
            boolean in = false;
            for (AgeGroup g : p.getAgeGroups()) in |= g.getId() == ageGroupId;
            if (!in) return false;
        }
        return true;
    }

    @Test
    public void recommendedToysTabOfRecommendationsListsToys() {
        // Twenty more toys, so the tab pages past its second page.
        synchronized (Backend.class) {
            // Copies from a snapshot, so the map is not changed while its own values are being
            // iterated. This needs at least 20 products. New ids are the old ones plus 100, so a
            // colliding id would replace that product.
            for (Data.Product p : new ArrayList<>(Data.products.values()).subList(0, 20)) {
                // Only id, name, discounted price and vendors are copied, and the copy shares its
                // source's vendor objects.
                Data.Product copy = new Data.Product();
                copy.id = p.id + 100;
                copy.name = p.name;
                copy.discountedPrice = p.discountedPrice;
                copy.vendors.addAll(p.vendors);
                Data.products.put(copy.id, copy);
            }
        }
        Activity recommendations = Robolectric.buildActivity(Recommendations.class).setup().get();
        ((ViewPager) recommendations.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the pager holds the toys tab. Idling lets its fragment be created before the
        // search below.
        shadowOf(recommendations.getMainLooper()).idle();
        RecommendedGames tab = null;
        for (Fragment f : ((Recommendations) recommendations).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendedGames) tab = (RecommendedGames) f;
        }
        final RecyclerView list = tab.getView().findViewById(R.id.list);
        // The tab's first page holds 20 toys, and clicking the first row starts the product page.
        // Paging to the end gives 48 distinct toys: the 28 seen on the toys screen plus the 20
        // copies.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(recommendations).getNextStartedActivity();
        assertEquals(ItemLandingPage.class.getName(), page.getComponent().getClassName());
        assertEquals(48, scrollToEnd(list, tab.products).size());
    }
}
