package com.quatanix.genie.funcandi.ParentalSection;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ParentalSection.activity.Parent;
import com.quatanix.genie.funcandi.ParentalSection.activity.Parent1_part2;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.activity.ParentalIntro;
import com.quatanix.genie.funcandi.common.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ParentalAnalysisTest extends AppTestBase {

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date in Parent's date dialog, opened as the birth-date field does. */
    static void pickDate(Parent parent, int year, int month, int day) {
        parent.findViewById(R.id.dob).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void analysisTabLeadsToChildProfileWhichStoresThePickedBirthDate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Analysis_Start) f.getView().findViewById(R.id.button).performClick();
        }
        Activity intro = start(next(main, ParentalIntro.class));
        intro.findViewById(R.id.start).performClick();
        Parent parent = (Parent) start(next(intro, Parent.class));

        ((EditText) parent.findViewById(R.id.input_name)).setText("Asha");
        pickDate(parent, 2012, 2, 5);
        assertEquals("5/3/2012", ((EditText) parent.findViewById(R.id.dob)).getText().toString());
        parent.findViewById(R.id.next).performClick();

        next(parent, Parent1_part2.class);
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        assertEquals("5-3-2012", prefs.getString(Parent.DATE_OB));
        assertEquals("Asha", prefs.getString(Parent.CHILD_NAME));
    }

    @Test
    public void childProfileRejectsShortNameMissingOrTooRecentBirthDate() {
        Parent parent = Robolectric.buildActivity(Parent.class).setup().get();
        ((EditText) parent.findViewById(R.id.input_name)).setText("Al");
        parent.findViewById(R.id.next).performClick();
        assertEquals("Enter date of Birth", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(parent).getNextStartedActivity());

        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickDate(parent, year - 2, 0, 1);
        assertEquals("", ((EditText) parent.findViewById(R.id.dob)).getText().toString());
        DatePickerDialog again = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(year - 5, again.getDatePicker().getYear());

        parent.findViewById(R.id.next).performClick();
        assertEquals("Enter date of Birth", ShadowToast.getTextOfLatestToast());
        pickDate(parent, year - 6, 0, 1);
        parent.findViewById(R.id.next).performClick();
        assertEquals("Child Name Must be atleast 3 Characters", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(parent).getNextStartedActivity());
    }

    @Test
    public void introExitConfirmsThenGoesToMainScreen() {
        Activity intro = Robolectric.buildActivity(ParentalIntro.class).setup().get();
        intro.findViewById(R.id.exit).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(intro).getNextStartedActivity());
        intro.findViewById(R.id.exit).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        next(intro, MainActivity.class);
    }
}
