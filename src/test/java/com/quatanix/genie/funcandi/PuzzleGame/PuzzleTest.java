/*
 * Plays the picture puzzle from its entry points and checks where a finished or abandoned game
 * leads, as chosen by the flag extra. It also checks that a half-done board is saved and restored.
 * Moves are simulated as touch-down and touch-up events at cell centres on PuzzleView, and the
 * solver reads the view's cells array and drags each piece home. Menu items are picked from the
 * list dialog behind the menu button: item 1 leaves the board solved, and item 3 leaves the game.
 * PuzzleView.game6_solved and the GAME6_SOLVED preference separate a hand solve from a menu solve.
 */
package com.quatanix.genie.funcandi.PuzzleGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.analysis.ChildSection.PuzzleGameOverActivity;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_6;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PuzzleTest extends AppTestBase {

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void touch(PuzzleView pv, int action, int cell) {
        // A cell's side is the shorter view side divided by the grid size; with a 400 px square
        // and size 4, cells are 100 px, and cell 6 (column 2, row 1) is touched at 250,150.
        float size = Math.min(pv.getWidth(), pv.getHeight()) / (float) pv.puzzle.size;
        long now = SystemClock.uptimeMillis();
        pv.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                (cell % pv.puzzle.size + 0.5f) * size, (cell / pv.puzzle.size + 0.5f) * size, 0));
    }

    static void drag(PuzzleView pv, int from, int to) {
        touch(pv, MotionEvent.ACTION_DOWN, from);
        touch(pv, MotionEvent.ACTION_UP, to);
    }

    public static void solveByHand(PuzzleView pv) {
        int[] cells = pv.puzzle.cells;
        // Walks positions in order; for each position not yet holding its own index, it finds the
        // piece with that index further on and drags it there. The loop condition reads the same
        // array after every drag and stops searching once the position is right.
        for (int cell = 0; cell < cells.length; cell++)
            for (int other = cell + 1; other < cells.length && cells[cell] != cell; other++)
                if (cells[other] == cell)
                    drag(pv, other, cell);
    }

    static void pickPicture(MainActivity chooser, int index) {
        // Picture rows start at child 1 of the content root, two pictures per row: index 1 is
        // child 1, column 1, and index 3 is child 2, column 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1 + index / 2)).getChildAt(index % 2).performClick();
    }

    static Intent solveIntent(String flag, String difficulty) {
        // The flag decides where leaving the puzzle goes, as the tests below check for "true",
        // "false" and "ff".
        return new Intent().putExtra("image", R.drawable.puzzle_img2)
                .putExtra("difficulty", difficulty).putExtra("flag", flag);
    }

    static void chooseFromMenu(PuzzleSolve solve, int item) {
        solve.findViewById(R.id.menu).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
    }

    @Test
    public void puzzleFromGamesMenuIsSolvedByMovingPieces() {
        ActivityGames games = start(ActivityGames.class, new Intent().putExtra("flag", "true"));
        games.findViewById(R.id.btn2).performClick();
        MainActivity chooser = start(MainActivity.class, next(games));
        pickPicture(chooser, 1);
        Difficult difficult = start(Difficult.class, next(chooser));
        difficult.findViewById(R.id.difficulty1).performClick();
        Intent intent = next(difficult);
        assertEquals(R.drawable.puzzle_img2, intent.getIntExtra("image", 0));
        PuzzleSolve solve = start(PuzzleSolve.class, intent);
        PuzzleView pv = (PuzzleView) solve.findViewById(R.id.view);
        // The first difficulty gives a 4x4 board; hard on the child intro gives 5x5.
        assertEquals(4, pv.puzzle.size);

        solveByHand(pv);

        assertTrue(pv.puzzle.isSolved());
        // Solving by hand sets game6_solved and starts EndActivity at once, which returns to the
        // games menu with flag "true".
        assertTrue(PuzzleView.game6_solved);
        Intent end = next(solve);
        assertEquals(EndActivity.class.getName(), end.getComponent().getClassName());
        EndActivity endActivity = start(EndActivity.class, end);
        endActivity.findViewById(R.id.button16).performClick();
        Intent back = next(endActivity);
        assertEquals(ActivityGames.class.getName(), back.getComponent().getClassName());
        assertEquals("true", back.getStringExtra("flag"));
    }

    @Test
    public void endsFollowTheFlag() {
        game_no_6 intro = start(game_no_6.class, new Intent().putExtra("flag", "false"));
        intro.findViewById(R.id.play).performClick();
        intro.findViewById(R.id.hard).performClick();
        PuzzleSolve child = start(PuzzleSolve.class, next(intro));
        PuzzleView pv = (PuzzleView) child.findViewById(R.id.view);
        assertEquals(5, pv.puzzle.size);
        chooseFromMenu(child, 1);
        assertTrue(pv.puzzle.isSolved());
        // Menu item 3 leaves a flag-false game for PuzzleGameOverActivity; because item 1 solved
        // the board, GAME6_SOLVED is "0".
        chooseFromMenu(child, 3);
        Intent over = next(child);
        assertEquals(PuzzleGameOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals("false", over.getStringExtra("flag"));
        assertEquals("0", new PrefManager(child).getString(PuzzleSolve.GAME6_SOLVED));

        MainActivity chooser = start(MainActivity.class, new Intent().putExtra("flag", "false"));
        pickPicture(chooser, 0);
        Difficult difficult = start(Difficult.class, next(chooser));
        difficult.findViewById(R.id.difficulty2).performClick();
        child = start(PuzzleSolve.class, next(difficult));
        solveByHand((PuzzleView) child.findViewById(R.id.view));
        // With flag "false", a hand-solved board starts nothing by itself; leaving through the
        // menu then records "1".
        assertNull(next(child));
        chooseFromMenu(child, 3);
        assertEquals(PuzzleGameOverActivity.class.getName(), next(child).getComponent().getClassName());
        assertEquals("1", new PrefManager(child).getString(PuzzleSolve.GAME6_SOLVED));

        PuzzleSolve parent = start(PuzzleSolve.class, solveIntent("ff", "hard"));
        chooseFromMenu(parent, 3);
        Intent recommendations = next(parent);
        assertEquals(Recommendations.class.getName(), recommendations.getComponent().getClassName());
        // Flag "ff" leads to Recommendations with key 1, while flag "true" passes the flag on to
        // the next screen.
        assertEquals(1, recommendations.getIntExtra("key", 0));

        PuzzleSolve games = start(PuzzleSolve.class, solveIntent("true", "easy"));
        chooseFromMenu(games, 3);
        assertEquals("true", next(games).getStringExtra("flag"));
    }

    @Test
    public void progressIsSavedUnderThePictureAndReloaded() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<PuzzleSolve> first = Robolectric.buildActivity(PuzzleSolve.class, solveIntent("true", "easy")).setup();
        PuzzleView pv = (PuzzleView) first.get().findViewById(R.id.view);
        int[] before = pv.puzzle.cells.clone();
        // Two taps on the same cell leave the board as it was; a tap on 0 followed by one on 8
        // puts the piece from 8 into cell 0.
        drag(pv, 0, 0);
        drag(pv, 0, 0);
        assertArrayEquals(before, pv.puzzle.cells);
        drag(pv, 0, 0);
        drag(pv, 8, 8);
        assertEquals(before[8], pv.puzzle.cells[0]);
        int[] saved = pv.puzzle.cells.clone();
        // Pausing finishes the activity, and the board at that moment is what the next puzzle with
        // the same picture and difficulty restores.
        assertTrue(first.pause().get().isFinishing());

        PuzzleSolve again = start(PuzzleSolve.class, solveIntent("true", "easy"));
        pv = (PuzzleView) again.findViewById(R.id.view);
        assertArrayEquals(saved, pv.puzzle.cells);
        // After item 1 and one more drag the board is solved, yet game6_solved stays false, and
        // the next open starts an unsolved board instead of restoring this one.
        chooseFromMenu(again, 1);
        drag(pv, 0, 1);
        assertTrue(pv.puzzle.isSolved());
        assertFalse(PuzzleView.game6_solved);

        PuzzleSolve third = start(PuzzleSolve.class, solveIntent("true", "easy"));
        assertFalse(((PuzzleView) third.findViewById(R.id.view)).puzzle.isSolved());
    }
}
