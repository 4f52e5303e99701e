/*
 * Drives the surprise-box screens under Robolectric by clicking views and then building, by hand,
 * the activity that each started intent names, since Robolectric records intents without launching
 * them. One test follows a full order from the analysis tab to payment and checks what the backend
 * stored. The other checks where each choice leads and the total each package button passes on.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ParentalSection.Analysis;
import com.quatanix.genie.funcandi.ParentalSection.Analysis_Start;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.activity.MainActivity2;
import com.quatanix.genie.funcandi.activity.MainActivityTest;
import com.quatanix.genie.funcandi.common.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Data;
import backend.ParentRoutes;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SurpriseBoxTest extends AppTestBase {

    /**
     * Loads the class named in the intent and builds it with that same intent, so its extras reach
     * the screen; asSubclass throws ClassCastException for a class that is not an activity.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Clicks the view and returns the screen it starts, after checking its class. */
    static Activity click(Activity a, int id, Class<?> expected) throws ClassNotFoundException {
        a.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return start(i);
    }

    static View analysisTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Analysis_Start) return f.getView();
        }
        throw new AssertionError("no analysis tab");
    }

    @Test
    public void surpriseBoxForSomeoneElseIsExplainedOrderedAndPaid() throws Exception {
        logIn();
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        prefs.saveString("childName", "Asha");
        // With the analysis marked done, the stored order carries analysis "true", as asserted
        // below.
        prefs.saveString(SupriseBox2.ANALYSIS_DONE, "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        analysisTab(main).findViewById(R.id.whyActivityBox).performClick();
        assertEquals(WhySupriseBox.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onOptionsItemSelected(MainActivityTest.menu(main).findItem(R.id.menu_surprise_box));
        Activity box1 = start(shadowOf(main).getNextStartedActivity());
        assertEquals("Asha", ((RadioButton) box1.findViewById(R.id.radio_name)).getText().toString());

        ((RadioButton) box1.findViewById(R.id.radio_someone_else)).setChecked(true);
        // Choosing someone else sends the order through the age screen, SupriseBox0, instead of
        // SupriseBox3.
        Activity box0 = click(box1, R.id.trynow, SupriseBox0.class);
        Activity ad = click(box0, R.id.supbox_age2, Analysis_Ad.class);
        Activity box2 = click(ad, R.id.later, SupriseBox2.class);
        // The two skill picks appear in the stored order as skillIds "2,5".
        box2.findViewById(R.id.e2).performClick();
        box2.findViewById(R.id.e5).performClick();
        box2.findViewById(R.id.trynow).performClick();
        Activity box4 = start(shadowOf(box2).getNextStartedActivity());
        ((SeekBar) box4.findViewById(R.id.seekbar)).setProgress(1500);
        assertEquals(View.VISIBLE, box4.findViewById(R.id.ly2).getVisibility());
        assertEquals(View.GONE, box4.findViewById(R.id.ly1).getVisibility());

        Activity pay = click(box4, R.id.month2_6, MainActivity2.class);
        // ₹7650 is the same total that the price loop in the next test expects for month2_6.
        assertEquals("₹7650", ((TextView) pay.findViewById(R.id.totalPrice)).getText().toString());
        // Waiting on the toast gives the order call time to reach the backend before boxes is
        // read.
        waitFor(() -> "OK".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> boxes = ParentRoutes.activityBoxes.get(Data.user(Data.TEST_EMAIL).id);
        // Package 6 and age group 2 match the month2_6 and supbox_age2 buttons clicked above.
        assertEquals("6", boxes.get(0).get("subscriptionPackage"));
        assertEquals("2", boxes.get(0).get("ageGroupId"));
        assertEquals("true", boxes.get(0).get("analysis"));
        assertEquals("2,5", boxes.get(0).get("skillIds"));
    }

    @Test
    public void eachBoxChoiceLeadsToItsScreen() throws Exception {
        Activity box1 = Robolectric.buildActivity(SupriseBox1.class, new Intent().putExtra("NAME", "Asha")).setup().get();
        // Before any choice, try now goes to SupriseBox0; checking the name radio switches it to
        // SupriseBox3.
        click(box1, R.id.trynow, SupriseBox0.class);
        ((RadioButton) box1.findViewById(R.id.radio_name)).setChecked(true);
        Activity box3 = click(box1, R.id.trynow, SupriseBox3.class);
        // On SupriseBox3, try now goes to SupriseBox2 until radio_1 is checked, and then to
        // SupriseBox4.
        click(box3, R.id.trynow, SupriseBox2.class);
        ((RadioButton) box3.findViewById(R.id.radio_1)).setChecked(true);
        click(box3, R.id.trynow, SupriseBox4.class);

        Activity box0 = Robolectric.buildActivity(SupriseBox0.class).setup().get();
        // Age button 1 skips the ad and goes straight to SupriseBox2, while age 4 goes to
        // Analysis_Ad, as age 2 did in the first test.
        click(box0, R.id.supbox_age1, SupriseBox2.class);
        Activity ad = click(box0, R.id.supbox_age4, Analysis_Ad.class);
        click(ad, R.id.trynow, Analysis.class);
        click(ad, R.id.cross, SupriseBox2.class);
        ad = Robolectric.buildActivity(Analysis_Ad.class).setup().get();
        // A fresh ad screen, built without box0's intent, sends later to MainActivity, whereas in
        // the first test later led to SupriseBox2.
        click(ad, R.id.later, MainActivity.class);

        // The totals fit a base of 1000 or 1500 per month, with 10% off three months and 15% off
        // six: 3 × 1500 × 0.9 = 4050 and 6 × 1500 × 0.85 = 7650.
        int[] prices = {1000, 2700, 5100, 1500, 4050, 7650};
        int[] buttons = {R.id.month1_1, R.id.month1_3, R.id.month1_6, R.id.month2_1, R.id.month2_3, R.id.month2_6};
        Activity box4 = Robolectric.buildActivity(SupriseBox4.class).setup().get();
        for (int k = 0; k < 6; k++) {
            box4.findViewById(buttons[k]).performClick();
            assertEquals(prices[k], shadowOf(box4).getNextStartedActivity().getIntExtra("totalPrice", 0));
        }
    }
}
