/*
 * Tests the login screen. Valid credentials close it, open the main screen and store the login
 * response. A wrong or empty password shows a message and stores nothing. Skip opens the main
 * screen as a guest, and the links open sign-up, password reset and offers. The login helper fills
 * both fields and clicks without waiting, so each test waits for its own outcome.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.widget.EditText;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity login(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.input_email)).setText(email);
        ((EditText) activity.findViewById(R.id.input_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /**
     * Returns the class name of the next activity started from this one, or null if none was
     * started. Robolectric removes each intent as it is returned, so repeated calls see successive
     * screens.
     */
    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void logInOpensMainAndStoresLogin() {
        LoginActivity activity = login("parent@example.com", "secret1");
        // The activity finishes only after a successful reply, so the next screen and the stored
        // response are checked after that.
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertEquals("parent@example.com", activity.prefManager.getLoginResponse().getEmail());
        assertEquals("API", activity.prefManager.getLoginResponse().getLoginWay());
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsServerMessage() {
        login("parent@example.com", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect password.", ShadowToast.getTextOfLatestToast());

        // An empty password gives a different message from a wrong one, leaves no stored login and
        // starts no screen.
        LoginActivity activity = login("parent@example.com", "");
        waitFor(() -> "Please enter your email and password.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.prefManager.getLoginResponse());
        assertNull(nextScreen(activity));
    }

    @Test
    public void skipOpensMainAsGuest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // Skip needs no reply and is checked straight away. It leaves the app marked as not logged
        // in.
        activity.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.prefManager.isNotLogin());
    }

    @Test
    public void linksOpenSignUpResetPasswordAndOffers() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // Each link is clicked and checked in turn. Because nextScreen consumes one intent per
        // call, every assert sees the screen from its own click.
        activity.findViewById(R.id.link_signup).performClick();
        assertEquals(SignUpActivity.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.link_forgot_password).performClick();
        assertEquals(ForgotPassword.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.link_offers).performClick();
        assertEquals(OffersActivity.class.getName(), nextScreen(activity));
    }
}
