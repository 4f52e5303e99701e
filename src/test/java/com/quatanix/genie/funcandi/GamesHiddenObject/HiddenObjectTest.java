/*
 * Plays the hidden object game by clicking children of the scene ViewGroup by index. From the
 * games tab, finding the four listed objects leads to an end screen whose Exit button returns to
 * the games menu, and no score is saved. In the child sequence the hard level counts each listed
 * object once and answers off-list taps with a toast. When its clock runs out it saves the level,
 * score and remaining time, then moves on to HiddenGameOver.
 */
package com.quatanix.genie.funcandi.GamesHiddenObject;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ParentalSection.activity.HiddenObjectGame;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.HiddenLevelChooser;
import com.quatanix.genie.funcandi.analysis.ChildSection.HiddenGameOver;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HiddenObjectTest extends AppTestBase {

    @Test
    public void findingEveryListedObjectFromTheGamesTabLeadsBackToTheGamesMenu() {
        Activity a = click(start(HiddenObjectGame.class, "true"), R.id.start_p);
        assertEquals("Find: Bulb  Lamp  Plant  Table", text(a, R.id.targets));
        ViewGroup scene = a.findViewById(R.id.scene);
        // The first four scene children are the four listed objects; clicking all of them ends the
        // game.
        for (int n = 0; n < 4; n++) scene.getChildAt(n).performClick();
        a = next(a);
        assertEquals("Exit", text(a, R.id.start_next_game));
        Intent menu = started(a, R.id.start_next_game);
        assertEquals(ActivityGames.class.getName(), menu.getComponent().getClassName());
        assertEquals("true", menu.getStringExtra("flag"));
        assertNull(new PrefManager(a).getString(PrefManager.GAME1_SCORE));
    }

    @Test
    public void hardLevelCountsListedObjectsOnceAndTheClockEndsTheGame() {
        Activity a = click(start(HiddenLevelChooser.class, "false"), R.id.hard);
        ViewGroup scene = a.findViewById(R.id.scene);
        // Child 6 is not on the list, so it only draws a toast and adds nothing to the score.
        scene.getChildAt(6).performClick();
        assertEquals("That is not on your list", ShadowToast.getTextOfLatestToast());
        scene.getChildAt(5).performClick();
        // Clicking the same listed object twice still counts it once, giving 1 of 6.
        scene.getChildAt(5).performClick();
        assertEquals("Found: 1/6", text(a, R.id.score));

        // Advancing the main looper 45 seconds lets the game's timer run out with no further taps,
        // which leaves the remaining time at "0".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(45));
        PrefManager prefs = new PrefManager(a);
        // The hard level is stored as "2" and the score is the single object found.
        assertEquals("2", prefs.getString(PrefManager.GAME1_LEVEL));
        assertEquals("1", prefs.getString(PrefManager.GAME1_SCORE));
        assertEquals("0", prefs.getString(PrefManager.GAME1_REMAINING_TIME));
        a = next(a);
        assertEquals(HiddenGameOver.class, a.getClass());
        assertEquals("false", a.getIntent().getStringExtra("flag"));
    }
}
