/*
 * Plays the memory card game through MainActivity's deck, matched and cards arrays. deck[i] holds
 * the drawable id of card i's face, so pairs are found by comparing entries, and face() reads
 * which drawable a card currently shows. The game_no_9 intro opens it with flag "true" from the
 * games tab and "false" in the child sequence. That flag decides whether the end button leads to
 * ActivityGames or game_no_10.
 */
package com.quatanix.genie.funcandi.GameBrainBooster;

import android.content.Intent;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_10;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_9;
import com.quatanix.genie.funcandi.games.ActivityGames;

import org.junit.Test;

import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BrainBoosterTest extends AppTestBase {

    static int face(MainActivity a, int card) {
        // Robolectric's drawable shadow reports the resource id the card's drawable was created
        // from, which is compared against deck values or circle_grey.
        return shadowOf(a.cards[card].getDrawable()).getCreatedFromResId();
    }

    /** Turns the card and its twin, for each card still face down. */
    static void matchTheRest(MainActivity a) {
        for (int n = 0; n < a.deck.length; n++) {
            // The loop stops once card n is matched, so each remaining pair is tapped exactly
            // once; each pair is one move, so a fresh deck ends in six moves.
            for (int m = n + 1; m < a.deck.length && !a.matched[n]; m++) {
                if (a.deck[m] == a.deck[n]) {
                    a.cards[n].performClick();
                    a.cards[m].performClick();
                }
            }
        }
    }

    @Test
    public void findingEveryPairFromTheGamesTabEndsInSixMovesAndExitsToTheMenu() {
        MainActivity a = (MainActivity) click(start(game_no_9.class, "true"), R.id.play);
        matchTheRest(a);
        assertEquals("You found all the pairs in 6 moves", text(a, R.id.result));
        Intent menu = started(a, R.id.start_next_game);
        assertEquals(ActivityGames.class.getName(), menu.getComponent().getClassName());
        assertEquals("true", menu.getStringExtra("flag"));
    }

    @Test
    public void twoDifferentCardsTurnBackAtTheNextTapAndMatchedOnesStayUp() {
        MainActivity a = (MainActivity) click(start(game_no_9.class, "false"), R.id.play);
        // Finds a card whose face differs from card 0, so the first move is a mismatch.
        int other = 1;
        while (a.deck[other] == a.deck[0]) other++;
        a.cards[0].performClick();
        // Tapping the already turned card again neither turns it back nor counts a move, so the
        // count stays at 0.
        a.cards[0].performClick();
        assertEquals("Moves: 0", text(a, R.id.moves));
        a.cards[other].performClick();
        assertEquals(a.deck[other], face(a, other));
        assertEquals("Moves: 1", text(a, R.id.moves));
        int twin = 1;
        while (twin == other || a.deck[twin] != a.deck[0]) twin++;
        // Tapping a third card turns the mismatched pair back to circle_grey; this third card is
        // card 0's twin.
        a.cards[twin].performClick();
        assertEquals(R.drawable.circle_grey, face(a, 0));
        assertEquals(R.drawable.circle_grey, face(a, other));
        a.cards[0].performClick();
        // Card 0 completes a pair with its twin, which makes it move 2.
        assertEquals("Moves: 2", text(a, R.id.moves));
        a.cards[0].performClick();
        // A matched card stays face up when tapped again.
        assertEquals(a.deck[0], face(a, 0));
        matchTheRest(a);
        // Two moves so far plus one per remaining pair give 7.
        assertEquals("You found all the pairs in 7 moves", text(a, R.id.result));
        assertEquals(game_no_10.class, click(a, R.id.start_next_game).getClass());
    }
}
