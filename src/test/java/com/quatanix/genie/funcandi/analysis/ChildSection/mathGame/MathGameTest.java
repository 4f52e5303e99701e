/*
 * Tests the quick-sums game in both modes: ten right answers in the child sequence are saved and
 * lead to the choices intro, while the other mode saves nothing and ends on Recommendations.
 * shownAnswer reads the problem off the screen and answer types a value and taps check.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.mathGame;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_5;
import com.quatanix.genie.funcandi.common.PrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MathGameTest extends AppTestBase {

    /** Reads "a op b = ?" off the screen and works it out. */
    static int shownAnswer(Activity a) {
        // Splits on single spaces, so "7 + 5 = ?" gives "7", "+", "5" and the result 12; any
        // operator other than + or - is treated as multiplication.
        String[] p = text(a, R.id.problem).split(" ");
        int first = Integer.parseInt(p[0]), second = Integer.parseInt(p[2]);
        return p[1].equals("+") ? first + second : p[1].equals("-") ? first - second : first * second;
    }

    static void answer(Activity a, int value) {
        ((EditText) a.findViewById(R.id.answer)).setText("" + value);
        a.findViewById(R.id.check).performClick();
    }

    @Test
    public void tenRightSumsInTheChildSequenceAreSavedAndLeadToLifeChoices() {
        Activity a = click(start(GameIntro.class, null), R.id.play);
        for (int n = 0; n < 10; n++) {
            int value = shownAnswer(a);
            // Answers are expected never to be negative in the child sequence.
            assertTrue(value >= 0);
            answer(a, value);
        }
        assertTrue(text(a, R.id.result).startsWith("Score: 10/10"));
        PrefManager prefs = new PrefManager(a);
        assertEquals("10", prefs.getString("game4_QuestionCount"));
        assertEquals("10", prefs.getString("game4_CorrectlyAnswered"));
        assertEquals(game_no_5.class, click(a, R.id.start_next_game).getClass());
    }

    @Test
    public void emptyAnswerIsRefusedAWrongOneCountsAndTheClockEndsAParentsGame() {
        // The "ff" extra selects the mode that writes no preferences and ends by opening
        // Recommendations with key 1.
        Activity a = start(MathGame.class, "ff");
        a.findViewById(R.id.check).performClick();
        assertEquals("Type your answer", ShadowToast.getTextOfLatestToast());
        // An empty check is refused without counting, then one wrong and one right answer give the
        // score 1/2.
        answer(a, shownAnswer(a) + 1);
        answer(a, shownAnswer(a));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The clock runs out at sixty seconds, so the time taken reads 60 s.
        assertEquals("Score: 1/2\nTime taken: 60 s", text(a, R.id.result));
        assertNull(new PrefManager(a).getString("game4_QuestionCount"));
        Intent next = started(a, R.id.start_next_game);
        assertEquals(Recommendations.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("key", 0));
    }
}
