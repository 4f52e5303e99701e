/*
 * Drives the design room's GameView by touch alone, in landscape. open builds the room activity,
 * records the view's size and draws one frame. tap sends a single ACTION_DOWN and redraws when the
 * view reports itself dirty. place steps the item row with the arrow taps, taps the item strip and
 * then taps a slot's centre. Scores are read from GameView's static TotalObjectsPlaced and
 * CorrectlyPlacedObjects counters. Every position is a fraction of w and h, so taps follow the
 * view's measured size.
 */
package com.quatanix.genie.funcandi.GameDesignroom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ParentalSection.activity.child_last;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_10;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs with the landscape qualifier; the fractions used for taps are measured in that orientation.
 */
@Config(qualifiers = "land")
public class DesignRoomTest extends AppTestBase {

    /** The row of items that suits each slot. */
    static final int[] SUITS = {0, 5, 6, 1, 1, 2, 4, 3};

    GameView view;
    int w, h;

    void open(Intent intent) {
        MainActivity room = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The GameView is the first child of the content frame, which is where the room activity
        // shows it.
        view = (GameView) ((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0);
        w = view.getWidth();
        h = view.getHeight();
        // Draws once before any tap, so the view has rendered a frame when the first touch
        // arrives.
        draw();
    }

    void draw() {
        view.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
    }

    void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Each tap is a lone down event with no matching up, shifted one pixel right and down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + 1, y + 1, 0));
        // Redrawing only when dirty still renders every change a tap makes before the next tap
        // hits.
        if (view.isDirty())
            draw();
    }

    void showRow(int row) {
        // A tap near the bottom-right steps view.row up and one near the bottom-left steps it
        // down, repeating until it equals the target row.
        while (view.row < row)
            tap(w - w / 8, h - h / 8);
        while (view.row > row)
            tap(w / 22, h - h / 8);
    }

    void place(int row, int slot) {
        showRow(row);
        tap(w / 6, h - h / 12);
        int[][] centres = {{w / 2, h / 10}, {w / 4, h / 2 + h / 15}, {w / 2 + w / 4, h / 2 + h / 12},
                {w / 2 - w / 10, h - h / 3}, {w / 2, h / 2 + h / 18}, {w / 6, h / 3},
                {w - w / 5, h / 5}, {w / 16, h - h / 3}};
        // The centres table is indexed by slot; with the -2 here and the +1 in tap, slot 0 at
        // (w/2, h/10) is touched at (w/2 - 1, h/10 - 1).
        tap(centres[slot][0] - 2, centres[slot][1] - 2);
    }

    void scoreIs(int placed, int correct) {
        assertEquals(placed, GameView.TotalObjectsPlaced);
        assertEquals(correct, GameView.CorrectlyPlacedObjects);
    }

    @Test
    public void aRoomFurnishedFromTheGamesMenuLeadsBackThere() {
        ActivityGames games = Robolectric.buildActivity(ActivityGames.class,
                new Intent().putExtra("flag", "true")).setup().get();
        games.findViewById(R.id.btn15).performClick();
        // The games menu's btn15 starts the room; its intent, carrying flag "true", is used to
        // build the activity.
        open(shadowOf(games).getNextStartedActivity());
        for (int slot = 0; slot < 8; slot++) {
            place(SUITS[slot], slot);
            if (slot == 3)
                tap(w / 8 + w / 12, h / 7 + h / 11);
        }
        scoreIs(8, 8);

        tap(w / 2, h - h / 8);
        // The end screen is read from the application's shadow rather than from an activity, since
        // the tap on GameView starts it.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityGames.class.getName(), back.getComponent().getClassName());
        assertEquals("true", back.getStringExtra("flag"));
    }

    @Test
    public void scoreCountsSlotsHoldingASuitableItemAndQuitEndsTheChildGame() {
        game_no_10 intro = Robolectric.buildActivity(game_no_10.class,
                new Intent().putExtra("flag", "false")).setup().get();
        intro.findViewById(R.id.play).performClick();
        open(shadowOf(intro).getNextStartedActivity());

        // Row 0 in slot 1 counts as placed but not correct, since SUITS[1] is 5.
        place(0, 1);
        scoreIs(1, 0);
        // Putting row 5 in slot 1 replaces the item there: 1 placed, 1 correct. Repeating it
        // changes nothing, so a slot is counted once.
        place(5, 1);
        scoreIs(1, 1);
        place(5, 1);
        scoreIs(1, 1);
        place(7, 2);
        place(7, 3);
        scoreIs(3, 3);
        place(0, 3);
        scoreIs(3, 2);
        // Row 6 in slot 4 adds a placement but not a correct one, since SUITS[4] is 1, giving 4
        // placed and 2 correct.
        place(6, 4);
        scoreIs(4, 2);

        tap(w / 2 + w / 16, h / 7 + h / 11);
        tap(w / 2, h - h / 8);
        Intent end = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EndActivity endActivity = Robolectric.buildActivity(EndActivity.class, end).setup().get();
        endActivity.findViewById(R.id.start_next_game).performClick();
        assertEquals(child_last.class.getName(),
                shadowOf(endActivity).getNextStartedActivity().getComponent().getClassName());
        // The end screen stores both counters as strings, matching the last scoreIs: "4" placed
        // and "2" correct.
        PrefManager prefs = new PrefManager(endActivity);
        assertEquals("4", prefs.getString(EndActivity.GAME9_TOTAL_OBJECT_PLACED));
        assertEquals("2", prefs.getString(EndActivity.GAME9_CORRECTLY_PLACED_OBJECTS));
    }
}
