/*
 * Tests the card-matching game: in the games-menu mode it scores and returns to the menu without
 * saving, and in the child sequence its rule switches and its clock ends the test and saves the
 * counts. rightOption reads the rule and the card to pick the matching option.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game2;

import android.content.Intent;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_3;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class Game3Test extends AppTestBase {

    /** Option 1 is the red circle, option 2 the blue star. */
    static int rightOption(Game3 a) {
        TextView card = a.findViewById(R.id.card);
        boolean circle = card.getText().toString().equals("\u25CF");
        boolean red = card.getCurrentTextColor() == a.getResources().getColor(R.color.red);
        boolean first = text(a, R.id.rule).contains("COLOUR") ? red : circle;
        return first ? R.id.option1 : R.id.option2;
    }

    @Test
    public void matchingEveryCardFromTheGamesMenuScoresAllAndExitsToTheMenu() {
        // With the "true" flag the end screen leads to the games menu and passes the same flag on.
        Game3 a = start(Game3.class, "true");
        for (int n = 0; n < 12; n++) a.findViewById(rightOption(a)).performClick();
        assertEquals("You matched 12 of 12 cards", text(a, R.id.result));
        // Nothing is saved to preferences in this mode.
        assertNull(new PrefManager(a).getString("game2_QuestionCount"));
        Intent menu = started(a, R.id.start_next_game);
        assertEquals(ActivityGames.class.getName(), menu.getComponent().getClassName());
        assertEquals("true", menu.getStringExtra("flag"));
    }

    @Test
    public void ruleSwitchesEveryThreeCardsAndTheClockEndsTheTestInTheChildSequence() {
        Game3 a = start(Game3.class, "false");
        String[] rules = new String[6];
        for (int n = 0; n < 6; n++) {
            rules[n] = text(a, R.id.rule);
            int right = rightOption(a);
            // The first five cards get the wrong option and the sixth the right one, giving six
            // asked and one correct.
            a.findViewById(n == 5 ? right : (right == R.id.option1 ? R.id.option2 : R.id.option1)).performClick();
        }
        // The rule reads COLOUR for the third card and SHAPE for the fourth, so it changes after
        // every three cards.
        assertEquals("Match the COLOUR", rules[2]);
        assertEquals("Match the SHAPE", rules[3]);
        // Sixty seconds on the main looper run the game clock out, which saves the counts and
        // offers the next game.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        PrefManager prefs = new PrefManager(a);
        assertEquals("6", prefs.getString("game2_QuestionCount"));
        assertEquals("1", prefs.getString("game2_CorrectlyAnswered"));
        assertEquals(game_no_3.class, click(a, R.id.start_next_game).getClass());
    }
}
