/*
 * Tests the choices game: three picks and a written reason are saved together and lead on to the
 * puzzle intro. Nothing is written until the reason is sent, and the next game starts with flag
 * "false".
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game5;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_5;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_6;
import com.quatanix.genie.funcandi.common.PrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class game5Test extends AppTestBase {

    @Test
    public void threeChoicesAndAReasonAreSavedAndThePuzzleIntroFollows() {
        Activity a = click(start(game_no_5.class, null), R.id.play);
        // Next without a pick is refused with a toast and does not move on.
        a.findViewById(R.id.next).performClick();
        assertEquals("Pick one answer", ShadowToast.getTextOfLatestToast());
        // Picks choice1, then choice3, then choice2; each saved ChoiceN holds the text of the
        // option picked on question N.
        for (int pick : new int[]{R.id.choice1, R.id.choice3, R.id.choice2}) {
            a.findViewById(pick).performClick();
            a.findViewById(R.id.next).performClick();
        }
        assertEquals("Why did you make these choices?", text(a, R.id.question));
        assertEquals(View.VISIBLE, a.findViewById(R.id.reason).getVisibility());
        PrefManager prefs = new PrefManager(a);
        // Preferences stay empty until the reason is submitted.
        assertNull(prefs.getString("game5_Choice1"));
        ((EditText) a.findViewById(R.id.reason)).setText("  Honesty matters ");
        Activity next = click(a, R.id.next);
        assertEquals(game_no_6.class, next.getClass());
        assertEquals("false", next.getIntent().getStringExtra("flag"));
        assertEquals("Give it to a teacher", prefs.getString("game5_Choice1"));
        assertEquals("Carry on with my work", prefs.getString("game5_Choice2"));
        assertEquals("Buy a toy", prefs.getString("game5_Choice3"));
        assertEquals("Honesty matters", prefs.getString("game5_Reason"));
    }
}
