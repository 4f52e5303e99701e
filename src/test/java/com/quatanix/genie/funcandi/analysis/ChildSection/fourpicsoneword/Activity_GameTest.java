/*
 * Tests the four-pictures word game: every word guessed, and a wrong guess failing its level.
 * spell taps letter tiles to type a word, and results are read from the screen texts and from
 * game3_Level in preferences, which counts the right guesses.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.fourpicsoneword;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_3;
import com.quatanix.genie.funcandi.analysis.ChildSection.mathGame.GameIntro;
import com.quatanix.genie.funcandi.common.PrefManager;

import org.junit.Test;

import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class Activity_GameTest extends AppTestBase {

    /**
     * Tile ids in the order spell searches them.
     */
    static final int[] LETTERS = {R.id.letter1, R.id.letter2, R.id.letter3, R.id.letter4,
            R.id.letter5, R.id.letter6, R.id.letter7, R.id.letter8};

    /** Taps, for each letter of the word, the first offered letter that shows it. */
    static void spell(Activity a, String word) {
        // For each character the first visible tile showing it is tapped; a character no visible
        // tile shows taps nothing. A visible tile with empty text would throw at charAt(0).
        for (char c : word.toCharArray()) {
            for (int id : LETTERS) {
                TextView letter = a.findViewById(id);
                if (letter.getVisibility() == View.VISIBLE && letter.getText().charAt(0) == c) {
                    letter.performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void guessingEveryWordSavesTheCountAndGoesOnToQuickMaths() {
        Activity a = click(start(game_no_3.class, null), R.id.play);
        // The words must come in this order, since each level is checked to be spelled right in
        // turn.
        for (String word : new String[]{"BULB", "LAMP", "SOFA", "TABLE", "PLANT", "FRAME"}) {
            spell(a, word);
            assertEquals("Well done! The word is " + word, text(a, R.id.message));
            a.findViewById(R.id.next).performClick();
        }
        assertEquals("You guessed 6 of 6 words", text(a, R.id.result));
        // game3_Level stores how many words were guessed right, here "6".
        assertEquals("6", new PrefManager(a).getString("game3_Level"));
        assertEquals(GameIntro.class, click(a, R.id.start_next_game).getClass());
    }

    @Test
    public void wrongWordFailsTheLevelAndOnlyRightWordsCount() {
        Activity a = click(start(game_no_3.class, null), R.id.play);
        a.findViewById(R.id.hint).performClick();
        assertEquals("Similar words: LIGHT, GLOW", text(a, R.id.hint_words));
        spell(a, "BUL");
        // The word so far shows letters separated by spaces with an underscore for each empty
        // slot.
        assertEquals("B U L _", text(a, R.id.play_word));
        assertEquals(View.GONE, a.findViewById(R.id.next).getVisibility());
        // Typing E as the fourth letter makes BULE, which fails the level at once: the answer is
        // shown and the hint button is disabled.
        spell(a, "E");
        assertEquals("Oops! The word was BULB", text(a, R.id.message));
        assertFalse(a.findViewById(R.id.hint).isEnabled());
        // A further tap after the failure is ignored, so the word still reads B U L E.
        a.findViewById(R.id.letter8).performClick();
        assertEquals("B U L E", text(a, R.id.play_word));
        a.findViewById(R.id.next).performClick();
        assertEquals("Level 2 of 6", text(a, R.id.level));
        spell(a, "LAMP");
        // Levels three to six are filled by tapping tiles in order until next appears; with only
        // LAMP right, game3_Level ends at "1".
        for (int n = 0; n < 4; n++) {
            a.findViewById(R.id.next).performClick();
            for (int id : LETTERS)
                if (a.findViewById(R.id.next).getVisibility() != View.VISIBLE) a.findViewById(id).performClick();
        }
        a.findViewById(R.id.next).performClick();
        assertEquals("1", new PrefManager(a).getString("game3_Level"));
    }
}
