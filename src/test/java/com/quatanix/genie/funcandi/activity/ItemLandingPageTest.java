/*
 * Covers the product page. It checks the toy's details, the vendor, tag and related-toy lists, the
 * image pager, sharing, add-to-bag and favourite, the call or buy buttons of other vendors, the
 * viewer-count thread, the pincode check and the slot game. Most tests go through open, which
 * starts the page for a product id and returns once both the name and the related-toys card are
 * showing.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ItemLandingPage.PieChartInfo;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemLandingPageTest extends AppTestBase {

    /**
     * Waits until the product name is non-empty and the related-toys card is visible, then idles a
     * little longer so pending UI updates run before the caller asserts.
     */
    static ItemLandingPage open(String productId) {
        ItemLandingPage p = start(ItemLandingPage.class, "productId", productId);
        waitFor(() -> text(p, R.id.productName).length() > 0
                && p.findViewById(R.id.relatedProductsCardView).getVisibility() == View.VISIBLE);
        idle(10);
        return p;
    }

    @Test
    public void productPageShowsTheToyItsVendorsAndRelatedToys() {
        ItemLandingPage p = open("1");
        assertEquals("Rainbow Stacking Rings", text(p, R.id.productName));
        assertEquals("499.0", text(p, R.id.price));
        // The two prices agree with the percentage: 499 less 20 percent is 399.
        assertEquals("399.0", text(p, R.id.discountprice));
        assertEquals("20", text(p, R.id.discountpercentage));
        assertEquals(4f, ((RatingBar) p.findViewById(R.id.lowerRatingBar)).getRating(), 0f);
        assertEquals("0-4 Years", text(p, R.id.Age));
        assertEquals("Toy", text(p, R.id.vendorName));
        assertEquals("12 Residency Road, Bengaluru", text(p, R.id.vendorAddress));
        assertEquals(1, ((RecyclerView) p.findViewById(R.id.tags_recycler_view)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) p.findViewById(R.id.vendor_recycler_view)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) p.findViewById(R.id.similiar_toys)).getAdapter().getItemCount());

        // The image container's first child is the pager. Tapping its first page opens a
        // full-screen view of toy 1's first picture, and that screen is then started to check it
        // builds from the intent.
        ViewGroup pager = (ViewGroup) ((ViewGroup) p.findViewById(R.id.toy_image)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent full = next(BannerImageActivity.class);
        assertTrue(full.getStringExtra("url").endsWith("game_image/toy1/1.png"));
        start(BannerImageActivity.class, full);

        p.findViewById(R.id.info_guide).performClick();
        // The info guide opens the pie chart screen, which is also started from the captured
        // intent.
        start(PieChartInfo.class, next(PieChartInfo.class));

        p.findViewById(R.id.share_view2).performClick();
        // The share intent is read only after idling 200, and it must be a plain send whose text
        // names the toy.
        idle(200);
        Intent share = nextIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Rainbow Stacking Rings"));
    }

    @Test
    public void aRelatedToyWithoutVendorsShowsItsOldPrice() {
        toyWithoutVendors();
        // A related toy with no vendor offer still shows prices: 300.0 old and 199.0 now, which is
        // 101 off, or 33.7 percent, shown rounded as 34.
        View box = row(open("1").findViewById(R.id.similiar_toys), R.id.txt1, "Mystery Box");
        assertEquals("199.0", text(box, R.id.tv2_rate));
        assertEquals("34", text(box, R.id.tv3_discount));
        assertEquals("300.0", text(box, R.id.tv4_cutrate));
    }

    @Test
    public void addToBagAndHeartOnTheProductPage() {
        logIn();
        ItemLandingPage p = open("1");
        p.findViewById(R.id.heart_button).performClick();
        waitFor(() -> isLiked(1));
        // A second page for the same product must pick up the like from the backend, shown as the
        // liked content description on its heart.
        ItemLandingPage again = open("1");
        waitFor(() -> "liked".contentEquals(again.findViewById(R.id.heart_button).getContentDescription()));

        p.findViewById(R.id.add).performClick();
        waitFor(() -> "Toy Added To Cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", badge(p, R.id.tool));
        synchronized (Backend.class) {
            assertEquals(Integer.valueOf(1), parent().cart.get(1L));
        }
        // This is asserted without waiting, so the refusal toast is already up when performClick
        // returns.
        p.findViewById(R.id.add).performClick();
        assertEquals("Toy Already Added To cart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherVendorsAreCalledOrBoughtOnTheirOwnSite() {
        // Product 2's vendor is one to phone: the button reads CALL NOW and opens the dialer with
        // the vendor's number. Product 13's vendor sells online, so BUY NOW opens its web page
        // instead.
        ItemLandingPage nearby = open("2");
        assertEquals("CALL NOW", text(nearby, R.id.add));
        nearby.findViewById(R.id.add).performClick();
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9845001031", call.getDataString());

        ItemLandingPage online = open("13");
        assertEquals("BUY NOW", text(online, R.id.add));
        online.findViewById(R.id.add).performClick();
        assertEquals("https://gadgetplanet.example/toys/13", nextIntent().getDataString());
    }

    @Test
    public void viewerCountGoesOnAfterAPauseAndStopsWithThePage() throws Exception {
        ActivityController<ItemLandingPage> page = Robolectric.buildActivity(ItemLandingPage.class,
                new Intent().putExtra("productId", "1")).setup();
        // The viewer-count thread is held in a private field, so it is read through reflection
        // right after setup.
        Field field = ItemLandingPage.class.getDeclaredField("thread");
        field.setAccessible(true);
        Thread viewers = (Thread) field.get(page.get());
        // A pause followed by a resume must leave the thread running. Only the full pause, stop
        // and destroy sequence ends it, and the join allows one second for that.
        page.pause().resume();
        assertTrue(viewers.isAlive());
        page.pause().stop().destroy();
        viewers.join(1000);
        assertFalse(viewers.isAlive());
    }

    @Test
    public void pincodeCheckTellsWhereItShips() {
        ItemLandingPage p = open("1");
        p.findViewById(R.id.checkPin).performClick();
        // The pincode goes into the latest dialog's input. The result updates as the text changes,
        // with no confirm click.
        EditText pin = ShadowDialog.getLatestDialog().findViewById(R.id.input);
        pin.setText("110005");
        // The first pincode is shipped to, so a tick and a delivery text appear. The second is
        // not.
        assertEquals(p.getString(R.string.tick), text(p, R.id.symbol));
        assertEquals("Get it in ", text(p, R.id.getIn));
        pin.setText("560001");
        assertEquals("We do not ship in this area", text(p, R.id.getIn));
    }

    @Test
    public void slotGameMessageMatchesTheWheels() {
        ItemLandingPage p = open("1");
        assertEquals(View.VISIBLE, p.findViewById(R.id.casinoCard).getVisibility());
        // Each of five rounds clicks the button, idles 800, expects the button enabled again, then
        // clicks once more before reading the three wheel images.
        for (int spin = 0; spin < 5; spin++) {
            p.findViewById(R.id.btn).performClick();
            idle(800);
            assertTrue(p.findViewById(R.id.btn).isEnabled());
            p.findViewById(R.id.btn).performClick();
            // The set holds one entry per distinct image resource. Size 1 means all three match, 2
            // means two match and 3 means none, so size minus one indexes the message. For
            // example, a set of size 2 picks the "Two Items Matched" message.
            Set<Integer> shown = new HashSet<>();
            for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3})
                shown.add(shadowOf(((ImageView) p.findViewById(id)).getDrawable()).getCreatedFromResId());
            String[] messages = {"JackPot!! Three Items Matched!!", "JackPot!! Two Items Matched!!",
                    "OOPS!! No Match Found, Better Luck Next Time!"};
            assertEquals(messages[shown.size() - 1], text(p, R.id.message));
        }
    }
}
