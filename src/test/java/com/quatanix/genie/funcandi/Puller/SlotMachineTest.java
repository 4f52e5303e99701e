/*
 * Checks the slot machine's payout message against its three reels. One test reaches the game from
 * the app's main menu and derives the expected message from the pictures actually shown. The other
 * forces each reel's index through reflection and checks both the message and DISCOUNT. A first
 * button press starts the reels and a second one stops and scores them.
 */
package com.quatanix.genie.funcandi.Puller;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SlotMachineTest extends AppTestBase {

    /**
     * Returns the resource id the reel's drawable was made from, so reels can be compared by
     * picture.
     */
    static int shown(MainActivity slot, int id) {
        return shadowOf(((ImageView) slot.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String message(MainActivity slot) {
        return ((TextView) slot.findViewById(R.id.msg)).getText().toString();
    }

    @Test
    public void aSpinFromTheMainMenuPaysByTheReelsShown() {
        com.quatanix.genie.funcandi.activity.MainActivity home =
                Robolectric.buildActivity(com.quatanix.genie.funcandi.activity.MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_slot_machine);
        final MainActivity slot = Robolectric.buildActivity(MainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        slot.findViewById(R.id.btn).performClick();
        waitFor(() -> ((ImageView) slot.findViewById(R.id.img1)).getDrawable() != null
                && ((ImageView) slot.findViewById(R.id.img2)).getDrawable() != null
                && ((ImageView) slot.findViewById(R.id.img3)).getDrawable() != null);
        // The wait above makes sure every reel shows a picture before this stop press scores them.
        slot.findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int a = shown(slot, R.id.img1), b = shown(slot, R.id.img2), c = shown(slot, R.id.img3);
        // All three equal pays 15%, all three different pays nothing, and any single pair pays
        // 10%; reels 3,1,3, for example, match only a and c and give 10% OFF.
        String expected = a == b && b == c ? "15% OFF" : a != b && b != c && a != c ? "Better Luck Next Time" : "10% OFF";
        assertEquals(expected, message(slot));
    }

    @Test
    public void threeEqualReelsWin15TwoWin10AndNoneNothing() throws Exception {
        MainActivity slot = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows are three equal, all distinct and one pair; messages and discounts 15, 0 and 10
        // line up with them index by index.
        int[][] reels = {{2, 2, 2}, {0, 1, 4}, {3, 1, 3}};
        String[] messages = {"15% OFF", "Better Luck Next Time", "10% OFF"};
        int[] discounts = {15, 0, 10};
        for (int i = 0; i < reels.length; i++) {
            slot.findViewById(R.id.btn).performClick();
            for (int r = 0; r < 3; r++) {
                // Stopping and joining each wheel before writing currentIndex keeps the wheel from
                // replacing the forced value before the stop press scores it.
                Field field = MainActivity.class.getDeclaredField("wheel" + (r + 1));
                field.setAccessible(true);
                Wheel wheel = (Wheel) field.get(slot);
                wheel.stopWheel();
                wheel.join();
                wheel.currentIndex = reels[i][r];
            }
            slot.findViewById(R.id.btn).performClick();
            assertEquals(messages[i], message(slot));
            assertEquals(discounts[i], slot.DISCOUNT);
        }
    }
}
