/*
 * Drives the password-reset screen. Each test builds the activity, types an email, presses the
 * button and waits for a toast, then checks the toast text and whether the screen finishes. The
 * cases are a known email, an unknown email, and a backend route replaced so that it answers with
 * status 500.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.widget.EditText;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class ForgotPasswordTest extends AppTestBase {

    /**
     * The activity is returned only after some toast has appeared, so callers can read ShadowToast
     * without racing the reply.
     */
    private ForgotPassword send(String email) {
        ForgotPassword activity = Robolectric.buildActivity(ForgotPassword.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.input_email)).setText(email);
        activity.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void resetSendsNewPasswordAndGoesBack() {
        ForgotPassword activity = send("parent@example.com");
        assertEquals("An email was sent with a new password!", ShadowToast.getTextOfLatestToast());
        assertEquals(true, activity.isFinishing());
        // A successful reset replaces the user's stored password, so it no longer equals the one
        // the backend data started with.
        assertNotEquals("secret1", Data.user("parent@example.com").password);
    }

    @Test
    public void unknownEmailShowsServerMessage() {
        ForgotPassword activity = send("nobody@example.com");
        assertEquals("No account found with this email address.", ShadowToast.getTextOfLatestToast());
        // A refusal from the backend leaves the screen open so the email can be corrected.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsAMessageAndStays() {
        // Backend.register returns the route it displaces, and the finally block registers it back
        // so other tests get the normal reset handler.
        Backend.Route forgot = Backend.register("auth/forgetpassword", r -> {
            r.status(500);
            return null;
        });
        try {
            ForgotPassword activity = send("parent@example.com");
            assertEquals("Something is not well.. Try after some time.", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            Backend.register("auth/forgetpassword", forgot);
        }
    }
}
