/*
 * Plays the word-search game through its screens: from the games menu (ActivityGames started with
 * flag "true") through LaunchActivity and LevelSelect to WordSearchActivity, each built from the
 * intent the screen before it started. find reads a word's place from game.board.places as four
 * ints (start row, start column, end row, end column) and taps the two ends, in either order; a
 * guess is judged from those two taps. game.status shows each verdict, game.board.found collects
 * the words found so far, and the static WordSearchActivity.allWordsFound marks a finished game.
 */
package com.quatanix.genie.funcandi.WordSearchGame.wordsearch.view;

import android.app.Activity;
import android.content.Intent;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.WordSearchGame.LaunchActivity;
import com.quatanix.genie.funcandi.WordSearchGame.LevelSelect;
import com.quatanix.genie.funcandi.games.ActivityGames;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WordSearchTest extends AppTestBase {

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void tap(WordSearchActivity game, int row, int col) {
        // Clicks the cell view at this row and column of the game's grid.
        game.cells[row][col].performClick();
    }

    static void find(WordSearchActivity game, String word, boolean backwards) {
        int[] place = game.board.places.get(word);
        // When backwards, the end cell is tapped first and the start cell second, so a word can be
        // picked in either direction.
        tap(game, place[backwards ? 2 : 0], place[backwards ? 3 : 1]);
        tap(game, place[backwards ? 0 : 2], place[backwards ? 1 : 3]);
    }

    @Test
    public void everyAnimalFoundFromTheGamesMenuEndsTheGame() {
        ActivityGames games = Robolectric.buildActivity(ActivityGames.class,
                new Intent().putExtra("flag", "true")).setup().get();
        // btn6 opens the word-search launcher, play opens the level list, and textView4 picks the
        // Animals words.
        games.findViewById(R.id.btn6).performClick();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, next(games)).setup().get();
        launch.findViewById(R.id.play).performClick();
        LevelSelect levels = Robolectric.buildActivity(LevelSelect.class, next(launch)).setup().get();
        levels.findViewById(R.id.textView4).performClick();
        WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class, next(levels)).setup().get();

        assertEquals("Animals", game.title.getText().toString());
        // The board's words are the ws_animals array, in the same order.
        assertEquals(Arrays.asList(game.getResources().getStringArray(R.array.ws_animals)), game.board.words);
        for (String word : game.board.words)
            find(game, word, false);

        assertEquals(1, WordSearchActivity.allWordsFound);
        assertEquals("Well done! You found all the words.", game.status.getText().toString());
    }

    @Test
    public void onlyAHiddenWordInALineCountsAndOnlyOnce() {
        ActivityController<LevelSelect> levels = Robolectric.buildActivity(LevelSelect.class).setup();
        // textView3 picks the school words, checked against the ws_school array.
        levels.get().findViewById(R.id.textView3).performClick();
        WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class, next(levels.get())).setup().get();
        assertEquals(Arrays.asList(game.getResources().getStringArray(R.array.ws_school)), game.board.words);

        // Cells (0,0) and (1,2) are 1 row and 2 columns apart, so they lie on no row, column or
        // diagonal and make no word.
        tap(game, 0, 0);
        tap(game, 1, 2);
        assertEquals("Try again", game.status.getText().toString());
        // PENCIL picked end to start still counts; picking it again gives "Try again" and doesn't
        // add it twice.
        find(game, "PENCIL", true);
        assertEquals("PENCIL!", game.status.getText().toString());
        assertTrue(game.board.found.contains("PENCIL"));
        find(game, "PENCIL", false);
        assertEquals("Try again", game.status.getText().toString());
        int[] ruler = game.board.places.get("RULER");
        tap(game, ruler[0], ruler[1]);
        // The second tap is RULER's midpoint, so only part of the word is picked; e.g. for a span
        // from (2,1) to (2,5) it taps (2,3). That is rejected, and found still holds only PENCIL.
        tap(game, ruler[0] + (ruler[2] - ruler[0]) / 2, ruler[1] + (ruler[3] - ruler[1]) / 2);
        assertEquals("Try again", game.status.getText().toString());
        assertEquals(1, game.board.found.size());

        for (String word : game.board.words)
            if (!game.board.found.contains(word))
                find(game, word, false);
        assertEquals(1, WordSearchActivity.allWordsFound);
        // Pausing and resuming LevelSelect sets allWordsFound back from 1 to 0.
        levels.pause().resume();
        assertEquals(0, WordSearchActivity.allWordsFound);
    }
}
