/*
 * Plays the monster-catching game of this package's MainActivity on a board of nine hole
 * ImageViews. The hole that shows the monster is the one holding a drawable: monsterHole scans the
 * board for it and returns -1 when no hole shows one. The test checks a tap on a wrong hole, a
 * double tap, a second catch and the clock that ends the game with a result message.
 */
package com.quatanix.genie.funcandi.Underworld;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnderworldTest extends AppTestBase {

    static int monsterHole(ViewGroup board) {
        for (int n = 0; n < board.getChildCount(); n++)
            if (((ImageView) board.getChildAt(n)).getDrawable() != null) return n;
        return -1;
    }

    @Test
    public void onlyTheMonstersHoleCatchesOnceAndTheClockEndsTheGame() {
        MainActivity a = start(MainActivity.class, null);
        ViewGroup board = a.findViewById(R.id.board);
        int hole = monsterHole(board);
        // (hole + 1) % 9 picks the next hole, wrapping 8 to 0, so the tap always misses the
        // monster.
        board.getChildAt((hole + 1) % 9).performClick();
        assertEquals("Caught: 0", text(a, R.id.score));
        // A second tap on the same hole adds nothing: the score stays at 1 and no hole shows the
        // monster afterwards.
        board.getChildAt(hole).performClick();
        board.getChildAt(hole).performClick();
        assertEquals("Caught: 1", text(a, R.id.score));
        assertEquals(-1, monsterHole(board));

        // After 1 s a monster shows again and is caught for a total of 2; 29 more seconds bring
        // the time to 30 s and end the game.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        board.getChildAt(monsterHole(board)).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("You caught 2 monsters", text(a, R.id.result));
        a.findViewById(R.id.start_next_game).performClick();
        assertTrue(a.isFinishing());
    }
}
