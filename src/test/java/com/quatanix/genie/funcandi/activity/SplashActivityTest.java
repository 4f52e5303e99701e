/*
 * Tests where the splash screen sends the user: the intro on first run, the login once the intro
 * has been left while logged out, and the main screen when logged in, with push extras carried
 * through to the product page. The local next helper builds and sets up a screen and returns the
 * first activity it launched.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    private static Intent next(Class<? extends android.app.Activity> screen, Intent intent) {
        // Reads from that activity's own shadow, so only launches made by this screen are seen.
        return shadowOf(Robolectric.buildActivity(screen, intent).setup().get()).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsIntroOnceThenLogin() {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        assertEquals(IntroActivity.class.getName(), next(SplashActivity.class, launch).getComponent().getClassName());

        // Leaving the intro through its explore button is what changes the next launch: the same
        // main intent then goes to login instead of the intro.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.btn_explore).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        assertEquals(LoginActivity.class.getName(), next(SplashActivity.class, launch).getComponent().getClassName());
    }

    @Test
    public void loggedInOpensMainWithPushExtras() {
        // First launch is marked done so the intro check is passed and the logged-in branch
        // decides the target.
        new PrefManager(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        logIn();
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("Activity", "ItemLandingPage").putExtra("productId", "3");

        Intent main = next(SplashActivity.class, push);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Main is built from the intent the splash made, so the "Activity" and "productId" extras
        // reach it and it opens the product page with productId "3".
        Intent product = next(MainActivity.class, main);
        assertEquals(ItemLandingPage.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("productId"));
    }
}
