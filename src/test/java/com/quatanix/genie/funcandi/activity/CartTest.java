/*
 * Tests the shopping bag (Cart), its per-row popup, promo codes and the checkout chain
 * MainActivity2 → OrderDetails → PaymentResult for a logged-in parent. Shop's helpers fill the
 * backend bag by product id (inBag), start activities from queued intents (start, next,
 * nextIntent) and wait for a list to reach a row count (list). bagCount reads the bag count the
 * app stores in PrefManager under the key "0". Backend cart and orders are read only inside
 * synchronized(Backend.class) blocks.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.PopupMenu;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Data;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTestBase {

    /**
     * Starts the main screen, taps its cart menu item, starts the Cart from the intent that tap
     * queued, and waits for the given number of bag rows.
     */
    private static Cart openBag(int rows) {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.cart);
        Cart bag = start(Cart.class, next(Cart.class));
        list(bag, R.id.itemCart, rows);
        return bag;
    }

    /** Opens the row's popup and picks an option, as a tap on the shown menu passes it to the adapter. */
    private static void fromPopup(Cart bag, String toy, int option) {
        RecyclerView list = bag.findViewById(R.id.itemCart);
        View button = row(list, R.id.txt1, toy).findViewById(R.id.deleteFromCart);
        button.performClick();
        // This popup is never shown; inflating R.menu.cart_options only supplies a real MenuItem
        // with the option's id for the adapter's listener.
        PopupMenu popup = new PopupMenu(bag, button);
        popup.inflate(R.menu.cart_options);
        ((PopupMenu.OnMenuItemClickListener) list.getAdapter()).onMenuItemClick(popup.getMenu().findItem(option));
    }

    private static String bagCount() {
        return new PrefManager(RuntimeEnvironment.getApplication()).getString("0");
    }

    @Test
    public void bagFromTheMainMenuShowsItsToysAndPromoCodes() {
        logIn();
        // Products 1 and 5 fill the bag; its total shows 839.0 and the amount to pay 899.0.
        inBag(1, 5);
        Cart bag = openBag(2);
        assertEquals("839.0", text(bag, R.id.totPrice));
        assertEquals("₹899.0", text(bag, R.id.youPay));
        bag.findViewById(R.id.promo).performClick();
        EditText code = bag.findViewById(R.id.addpromo);
        code.setText("FUN10");
        bag.findViewById(R.id.apply).performClick();
        // The FUN10 discount of 84.0 comes off the 899.0 to pay, giving 815.0, and the invalid
        // code that follows restores 899.0.
        assertEquals("84.0", text(bag, R.id.discountPrice));
        assertEquals("₹815.0", text(bag, R.id.youPay));
        code.setText("NOPE");
        bag.findViewById(R.id.apply).performClick();
        assertEquals("Invalid promo code", ShadowToast.getTextOfLatestToast());
        assertEquals("₹899.0", text(bag, R.id.youPay));
    }

    @Test
    public void itemPopupMovesToTheWishlistOrRemovesFromTheBag() {
        logIn();
        inBag(1, 5);
        Cart bag = openBag(2);
        // Moving the cube to the wishlist likes product 5, and its row is still in the bag for the
        // delete that follows.
        fromPopup(bag, "Shape Sorter Cube", R.id.wish);
        waitFor(() -> "Added To Wishlist".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isLiked(5));
        fromPopup(bag, "Shape Sorter Cube", R.id.delete);
        // One delete leaves 1 row and a count of "1"; the last delete shows the empty-bag message,
        // sets the count to "0" and empties the backend cart.
        list(bag, R.id.itemCart, 1);
        assertEquals("1", bagCount());
        fromPopup(bag, "Rainbow Stacking Rings", R.id.delete);
        waitFor(() -> message(bag).equals(bag.getString(R.string.shop_empty_bag)));
        assertEquals("0", bagCount());
        synchronized (Backend.class) {
            assertTrue(parent().cart.isEmpty());
        }
    }

    @Test
    public void checkoutPlacesTheOrderAndEndsOnTheResultWithTheBagEmpty() {
        logIn();
        inBag(1);
        Cart bag = openBag(1);
        // Checking out product 1 alone passes key "GAME" and a double totalPrice of 459.0 to
        // MainActivity2.
        bag.findViewById(R.id.add).performClick();
        Intent pay = next(MainActivity2.class);
        assertEquals("GAME", pay.getStringExtra("key"));
        assertEquals(459.0, pay.getDoubleExtra("totalPrice", 0), 0);
        MainActivity2 total = start(MainActivity2.class, pay);
        assertEquals("₹459.0", text(total, R.id.totalPrice));
        total.findViewById(R.id.proceed).performClick();

        OrderDetails form = start(OrderDetails.class, next(OrderDetails.class));
        ((EditText) form.findViewById(R.id.input_name)).setText("Test Parent");
        ((EditText) form.findViewById(R.id.input_address)).setText("12 Park Street");
        ((EditText) form.findViewById(R.id.input_mobile)).setText("9876543210");
        form.findViewById(R.id.add).performClick();
        // A filled form starts an ACTION_VIEW intent and then finishes; the payment result hides
        // its continue-shopping button.
        assertEquals(Intent.ACTION_VIEW, nextIntent().getAction());
        waitFor(() -> form.isFinishing());
        PaymentResult result = start(PaymentResult.class, next(PaymentResult.class));
        assertEquals(View.GONE, result.findViewById(R.id.cont_shop).getVisibility());
        assertEquals("0", bagCount());
        synchronized (Backend.class) {
            // The order keeps the delivery details, and its items map holds quantity 1 for product
            // 1.
            Data.Order order = parent().orders.get(0);
            assertEquals("Test Parent", order.details.get("nameDelivery"));
            assertEquals("459.0", order.details.get("totalPrice"));
            assertEquals(Integer.valueOf(1), order.items.get(1L));
            assertTrue(parent().cart.isEmpty());
        }
    }

    @Test
    public void planPriceFromTheSurpriseBoxAndAnIncompleteFormPlacesNoOrder() {
        logIn();
        // totalPrice is put as an int here, so it shows as "₹1000" with no ".0", unlike the double
        // 459.0 above.
        Intent plan = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class)
                .putExtra("key", "GAME").putExtra("totalPrice", 1000);
        MainActivity2 total = start(MainActivity2.class, plan);
        assertEquals("₹1000", text(total, R.id.totalPrice));
        total.findViewById(R.id.proceed).performClick();
        OrderDetails form = start(OrderDetails.class, next(OrderDetails.class));
        // With every field empty the address shows the error; once the address is filled the name
        // does, and no intent is started either time.
        form.findViewById(R.id.add).performClick();
        assertNull(nextIntent());
        assertEquals("Required Field", ((EditText) form.findViewById(R.id.input_address)).getError().toString());
        ((EditText) form.findViewById(R.id.input_address)).setText("12 Park Street");
        form.findViewById(R.id.add).performClick();
        assertNull(nextIntent());
        assertEquals("Required Field", ((EditText) form.findViewById(R.id.input_name)).getError().toString());
        synchronized (Backend.class) {
            assertTrue(parent().orders.isEmpty());
        }
    }
}
