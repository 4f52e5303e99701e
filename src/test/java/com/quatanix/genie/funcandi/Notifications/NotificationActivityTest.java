/*
 * Logs in, puts one item in the bag and places an order through the API. It then opens the
 * notification list and expects six rows: the welcome note first, the order note at row 2 and shop
 * news at row 3, right after it. The bag, API, start, list and text helpers come from Shop.
 */
package com.quatanix.genie.funcandi.Notifications;

import android.support.v7.widget.RecyclerView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;

import java.io.IOException;

import static com.quatanix.genie.funcandi.activity.Shop.*;
import static org.junit.Assert.assertEquals;

public class NotificationActivityTest extends AppTestBase {

    @Test
    public void notificationsShowShopNewsAfterTheOrderNotes() throws IOException {
        logIn();
        inBag(1);
        api().getOrderResponse("Test Parent", "12 Park Street", "", "", "9876543210", "459.0", "GAME",
                null, null, null, null).execute();
        NotificationActivity a = start(NotificationActivity.class);
        RecyclerView list = list(a, R.id.recycler_view, 6);
        assertEquals("Welcome To Funcandi", text(list.getChildAt(0), R.id.title));
        assertEquals("Order placed", text(list.getChildAt(2), R.id.title));
        assertEquals("New in the store", text(list.getChildAt(3), R.id.title));
    }
}
