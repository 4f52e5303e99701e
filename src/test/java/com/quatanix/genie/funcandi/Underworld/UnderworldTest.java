package com.quatanix.genie.funcandi.Underworld;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnderworldTest extends AppTestBase {

    static int monsterHole(ViewGroup board) {
        for (int n = 0; n < board.getChildCount(); n++)
            if (((ImageView) board.getChildAt(n)).getDrawable() != null) return n;
        return -1;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void onlyTheMonstersHoleCatchesOnceAndTheClockEndsTheGame() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup board = a.findViewById(R.id.board);
        int hole = monsterHole(board);
        board.getChildAt((hole + 1) % 9).performClick();
        assertEquals("Caught: 0", text(a, R.id.score));
        board.getChildAt(hole).performClick();
        board.getChildAt(hole).performClick();
        assertEquals("Caught: 1", text(a, R.id.score));
        assertEquals(-1, monsterHole(board));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        board.getChildAt(monsterHole(board)).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("You caught 2 monsters", text(a, R.id.result));
        a.findViewById(R.id.start_next_game).performClick();
        assertTrue(a.isFinishing());
    }
}
