/*
 * Checks the orders list. Before any order it shows the no-orders message. After one order it
 * shows a single row whose number, date, item count and price match the order stored by the
 * backend.
 */
package com.quatanix.genie.funcandi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;

import java.io.IOException;
import java.time.LocalDateTime;

import backend.Backend;
import backend.Data;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;

public class MyOrdersActivityTest extends AppTestBase {

    /** Places an order for what is in the bag, as OrderDetails does. */
    static void order() throws IOException {
        api().getOrderResponse("Test Parent", "12 Park Street", "", "", "9876543210", "899.0", "GAME",
                null, null, null, null).execute();
    }

    @Test
    public void myOrdersListsPlacedOrdersOrSaysThereAreNone() throws IOException {
        logIn();
        MyOrdersActivity none = start(MyOrdersActivity.class);
        // A logged-in user with no orders gets the no-orders message rather than an empty list.
        waitFor(() -> message(none).equals(none.getString(R.string.shop_no_orders)));

        inBag(1, 5);
        order();
        MyOrdersActivity a = start(MyOrdersActivity.class);
        View row = list(a, R.id.recyclerview_myorders, 1).getChildAt(0);
        long id;
        LocalDateTime t;
        // The order's id and creation time are copied while holding the Backend class monitor,
        // then compared outside it.
        synchronized (Backend.class) {
            Data.Order o = parent().orders.get(0);
            id = o.id;
            t = o.created;
        }
        assertEquals("" + id, text(row, R.id.tv_orderno_myorders));
        // The date shows as day/month/year without zero padding, so day 5 of month 3 starts as
        // 5/3.
        assertEquals(t.getDayOfMonth() + "/" + t.getMonthValue() + "/" + t.getYear(), text(row, R.id.tv_placedon_myorders));
        assertEquals("2", text(row, R.id.tv_noofitmes_myorders));
        // The price shown is 839, not the 899.0 string passed to the order call, so the row does
        // not echo that argument.
        assertEquals("839", text(row, R.id.price_myorders));
    }
}
