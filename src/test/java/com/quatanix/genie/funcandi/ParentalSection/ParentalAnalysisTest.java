/*
 * Walks the parental analysis from the main screen's analysis tab through the intro, the child
 * profile, the question screens and the completion screen, checking the answers each step writes
 * to PrefManager. The helpers chain screens: a click starts an activity, next checks and returns
 * its intent, and start builds the activity that intent names, so each answer call yields the
 * following screen. Dialogs are answered through clickDialog, which idles the looper so their
 * callbacks run before the next assertion. The last test seeds answers and the photo file directly
 * and checks what the backend stored for the test user.
 */
package com.quatanix.genie.funcandi.ParentalSection;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ParentalSection.activity.ChildIntroActivity;
import com.quatanix.genie.funcandi.ParentalSection.activity.Parent;
import com.quatanix.genie.funcandi.ParentalSection.activity.Parent1;
import com.quatanix.genie.funcandi.ParentalSection.activity.Parent3;
import com.quatanix.genie.funcandi.ParentalSection.activity.Parent6;
import com.quatanix.genie.funcandi.ParentalSection.activity.Parental_Complete;
import com.quatanix.genie.funcandi.ParentalSection.activity.child_last;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.ParentalSection.activity.Parent1_part2;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.activity.ParentalIntro;
import com.quatanix.genie.funcandi.common.PrefManager;

import com.github.jinatonic.confetti.ConfettiView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Data;
import backend.ParentRoutes;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParentalAnalysisTest extends AppTestBase {

    /**
     * Builds whichever activity the intent's component names by loading that class and narrowing
     * it to Activity, so an intent that points at a non-activity class fails here.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Fails unless the next activity recorded as started by a is the expected class, and returns
     * the intent so the test can build that screen next.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs whatever the click posted to the main looper before the test looks for its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date in Parent's date dialog, opened as the birth-date field does. */
    static void pickDate(Parent parent, int year, int month, int day) {
        parent.findViewById(R.id.dob).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in Calendar, so month 2 is March.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void analysisTabLeadsThroughIntroToChildProfileWhichStoresThePickedBirthDate() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The analysis tab's fragment is found by type among the main activity's fragments, and
        // only the Analysis_Start button is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Analysis_Start) f.getView().findViewById(R.id.button).performClick();
        }
        Activity intro = start(next(main, ParentalIntro.class));
        intro.findViewById(R.id.exit).performClick();
        // The exit dialog's positive button keeps the user on the intro, so nothing is started;
        // the negative one returns to MainActivity.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(intro).getNextStartedActivity());
        intro.findViewById(R.id.exit).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        next(intro, MainActivity.class);
        intro.findViewById(R.id.start).performClick();
        Parent parent = (Parent) start(next(intro, Parent.class));

        ((EditText) parent.findViewById(R.id.input_name)).setText("Asha");
        pickDate(parent, 2012, 2, 5);
        // Shown as day/month/year with a one-based month: 5 March 2012 displays as 5/3/2012 and is
        // stored as 5-3-2012.
        assertEquals("5/3/2012", ((EditText) parent.findViewById(R.id.dob)).getText().toString());
        parent.findViewById(R.id.next).performClick();

        next(parent, Parent1_part2.class);
        assertEquals("5-3-2012", prefs().getString(Parent.DATE_OB));
        assertEquals("Asha", prefs().getString(Parent.CHILD_NAME));
    }

    @Test
    public void childProfileRejectsShortNameMissingOrTooRecentBirthDate() {
        Parent parent = Robolectric.buildActivity(Parent.class).setup().get();
        ((EditText) parent.findViewById(R.id.input_name)).setText("Al");
        // The date check runs before the name check: with a two-letter name and no date, the toast
        // asks for the date.
        parent.findViewById(R.id.next).performClick();
        assertEquals("Enter date of Birth", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(parent).getNextStartedActivity());

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A child only two years old is refused: the field stays empty and the dialog reopens
        // preset five years back, so for current year Y it shows Y-5.
        pickDate(parent, year - 2, 0, 1);
        assertEquals("", ((EditText) parent.findViewById(R.id.dob)).getText().toString());
        DatePickerDialog again = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(year - 5, again.getDatePicker().getYear());

        parent.findViewById(R.id.next).performClick();
        assertEquals("Enter date of Birth", ShadowToast.getTextOfLatestToast());
        // Six years back is accepted, so the remaining failure is the three-character name rule.
        pickDate(parent, year - 6, 0, 1);
        parent.findViewById(R.id.next).performClick();
        assertEquals("Child Name Must be atleast 3 Characters", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(parent).getNextStartedActivity());
    }

    static PrefManager prefs() {
        return new PrefManager(RuntimeEnvironment.getApplication());
    }

    /**
     * A checkId of 0 submits the screen with no choice made; otherwise that button is checked
     * before the next button is pressed, and the screen that click starts is returned already
     * built.
     */
    static Activity answer(Activity a, int checkId, int nextId) throws ClassNotFoundException {
        if (checkId != 0) ((CompoundButton) a.findViewById(checkId)).setChecked(true);
        a.findViewById(nextId).performClick();
        return start(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void questionnaireStoresEachAnswerAndEndsWithConfettiThenChildIntro() throws Exception {
        Activity a = Robolectric.buildActivity(Parent1_part2.class).setup().get();
        ((Spinner) a.findViewById(R.id.subject)).setSelection(1);
        // The subject screen has no choice to tick, so 0 is passed; q1 to q9 follow on the buttons
        // next1 to next9.
        a = answer(a, 0, R.id.next);
        a = answer(a, R.id.choice4, R.id.next1);
        a = answer(a, R.id.choice1, R.id.next2);
        a = answer(a, R.id.choice5, R.id.next3);
        a = answer(a, R.id.choice2, R.id.next4);
        a = answer(a, R.id.choice3, R.id.next5);
        ((CompoundButton) a.findViewById(R.id.checkBox2)).setChecked(true);
        a = answer(a, R.id.checkBox5, R.id.next6);
        a = answer(a, R.id.choice4, R.id.next7);
        ((SeekBar) a.findViewById(R.id.seek)).setProgress(7);
        a = answer(a, 0, R.id.next8);
        a = answer(a, R.id.choice5, R.id.next9);

        a.findViewById(R.id.uploadImage).performClick();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Feeds the camera result a 40x30 bitmap in the data extra; the screen saves it as
        // desiredFilename.png in app files, and decoding that file back gives width 40.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        assertEquals(40, BitmapFactory.decodeFile(a.getFileStreamPath("desiredFilename.png").getPath()).getWidth());
        a.findViewById(R.id.next10).performClick();
        // Only create runs here, so the hierarchy listener is on the container before start,
        // resume and visible add the confetti; a listener attached afterwards would not see that
        // first added view.
        ActivityController<Parental_Complete> controller = Robolectric.buildActivity(Parental_Complete.class,
                next(a, Parental_Complete.class)).create();
        final List<View> added = new ArrayList<>();
        ((ViewGroup) controller.get().findViewById(R.id.container)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    public void onChildViewAdded(View parent, View child) {
                        added.add(child);
                    }

                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        Activity complete = controller.start().resume().visible().get();
        assertTrue(added.get(0) instanceof ConfettiView);

        assertEquals("Science", prefs().getString(Parent1_part2.SUBJECT));
        // Expected answers for q1 to q9 in order, matching the choices made above: choice4 gives
        // "4", the checkboxes give "2,5" and the seek bar gives "7".
        String[] expected = {"4", "1", "5", "2", "3", "2,5", "4", "7", "5"};
        for (int q = 1; q <= 9; q++) assertEquals(expected[q - 1], prefs().getString("q" + q));
        complete.findViewById(R.id.conti).performClick();
        next(complete, ChildIntroActivity.class);
    }

    @Test
    public void unansweredOrSkippedQuestionsStoreZero() throws Exception {
        Activity a = Robolectric.buildActivity(Parent1.class).setup().get();
        // Pressing next with nothing chosen stores "0" for q1.
        a = answer(a, 0, R.id.next1);
        assertEquals("0", prefs().getString("q1"));
        a.findViewById(R.id.skip2).performClick();
        // Skipping q2 and answering the dialog's negative button stores "0" and moves on to
        // Parent3.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", prefs().getString("q2"));
        next(a, Parent3.class);

        a = Robolectric.buildActivity(Parent6.class).setup().get();
        // The checkbox question with nothing ticked also stores "0".
        answer(a, 0, R.id.next6);
        assertEquals("0", prefs().getString("q6"));
    }

    @Test
    public void submittingTheAnalysisStoresScoresAndPhotoThenOpensRecommendations() throws Exception {
        logIn();
        // Seeds two answers and the photo file that the questionnaire would otherwise write, so
        // child_last has something to submit.
        prefs().saveString("q1", "4");
        prefs().saveString("q2", "5");
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("desiredFilename.png", 0)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity last = Robolectric.buildActivity(child_last.class).setup().get();
        last.findViewById(R.id.button).performClick();
        // Analysis_Done turning "true" marks that the submission finished; two more seconds of
        // looper time let the delayed move to Recommendations happen.
        waitFor(() -> "true".equals(prefs().getString("Analysis_Done")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, next(last, Recommendations.class).getIntExtra("key", 0));

        // Reads the first analysis the backend recorded for the test user: answers 4 and 5 to q1
        // and q2 come back as intelligence 75 and creativity 100, compared as long values, with a
        // handwriting URL present.
        Map<String, Object> stored = ParentRoutes.analyses.get(Data.user(Data.TEST_EMAIL).id).get(0);
        assertEquals(75L, stored.get("intelligence"));
        assertEquals(100L, stored.get("creativity"));
        assertTrue(stored.containsKey("handwritingUrl"));
    }
}
