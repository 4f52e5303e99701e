/*
 * Tests sign-up validation, refusal of an email the backend already holds, and a successful
 * sign-up followed by log-out from the main menu. The signUp helper builds a fresh activity for
 * each attempt, fills the five fields and taps the button. Outcomes are read from field errors,
 * the latest toast, the activity's prefManager and the backend's session list.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignUpActivityTest extends AppTestBase {

    private SignUpActivity signUp(String name, String email, String mobile, String password, String confirm) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup().get();
        // ids and values pair by index, so the parameter order name, email, mobile, password,
        // confirm must match this array.
        int[] ids = {R.id.input_name, R.id.input_email, R.id.input_mobile, R.id.input_password, R.id.input_confirm_password};
        String[] values = {name, email, mobile, password, confirm};
        for (int i = 0; i < ids.length; i++) ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        activity.findViewById(R.id.btn_signup).performClick();
        return activity;
    }

    private static CharSequence error(SignUpActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void badFieldsShowTheirErrors() {
        // Each field breaks a rule: a two-letter name, an email with no at-sign, a five-digit
        // mobile, a three-letter password, and a confirmation that differs. Every field should
        // show its error, a summary toast appears, and the screen stays open.
        SignUpActivity activity = signUp("Al", "not-an-email", "98765", "abc", "abcd");
        assertEquals("Name should be at least 3 characters!", error(activity, R.id.input_name).toString());
        assertEquals("Enter a valid email address!", error(activity, R.id.input_email).toString());
        assertEquals("Enter a valid 10 digit mobile number!", error(activity, R.id.input_mobile).toString());
        // Only the presence of the password error is checked, not its wording.
        assertNotNull(error(activity, R.id.input_password));
        assertEquals("Passwords do not match", error(activity, R.id.input_confirm_password).toString());
        assertEquals("Please correct the marked fields.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With valid name, email and mobile and four-letter passwords that differ, the name and
        // password errors clear and only the confirmation fails, so four letters pass the password
        // rule where three did not.
        activity = signUp("Alice", "alice@example.com", "9123456789", "abcd", "abce");
        assertNull(error(activity, R.id.input_name));
        assertNull(error(activity, R.id.input_password));
        assertEquals("Passwords do not match", error(activity, R.id.input_confirm_password).toString());
    }

    @Test
    public void existingEmailIsRefused() {
        SignUpActivity activity = signUp("Alice", "parent@example.com", "9123456789", "abcd", "abcd");
        // The screen finishes only once the backend has answered, so the test polls rather than
        // asserting at once.
        waitFor(() -> activity.isFinishing());
        assertEquals("User already exists with same email address/ mobile number.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.prefManager.isNotLogin());
    }

    @Test
    public void signedUpUserCanLogOut() {
        SignUpActivity activity = signUp("Alice", "alice@example.com", "9123456789", "abcd", "abcd");
        waitFor(() -> activity.isFinishing());
        assertEquals("Signed Up Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("alice@example.com", activity.prefManager.getLoginResponse().getEmail());
        // Exactly one backend session exists after sign-up, so signing up also logs the user in.
        assertEquals(1, Data.sessions.size());

        // A new MainActivity reads the stored login, which is why the login menu item now carries
        // the log-out title.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        MenuItem logout = MainActivityTest.menu(main).findItem(R.id.menu_login);
        assertEquals(main.getString(R.string.account_log_out), logout.getTitle().toString());
        main.onOptionsItemSelected(logout);
        // The test waits for the backend session to go first, then expects the stored login
        // response to be cleared as well.
        waitFor(() -> Data.sessions.isEmpty());
        assertNull(main.prefManager.getLoginResponse());
    }
}
