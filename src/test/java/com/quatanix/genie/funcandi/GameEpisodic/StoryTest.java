/*
 * Plays the story game, which the game_no_8 intro reaches after two play taps. Each option tap
 * answers the next question, and GOOD lists the good option for each of the six questions in
 * order. With flag "true", button3 replays the story, button4 exits to the games menu, and no
 * answer count is stored. With flag "false", the count of good answers goes into preferences and
 * the brain booster intro follows.
 */
package com.quatanix.genie.funcandi.GameEpisodic;

import android.app.Activity;
import android.content.Intent;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_8;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_9;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StoryTest extends AppTestBase {

    static final int[] GOOD = {R.id.option1, R.id.option2, R.id.option3, R.id.option1, R.id.option2, R.id.option3};

    @Test
    public void storyFromTheGamesTabPlaysAgainWithoutAFlagAndEndsInTheGamesMenu() {
        Activity a = click(click(start(game_no_8.class, "true"), R.id.play), R.id.play);
        for (int good : GOOD) a.findViewById(good).performClick();
        // From the end screen, button3 starts the story over, and it is played through again.
        a = click(next(a), R.id.button3);
        for (int good : GOOD) a.findViewById(good).performClick();
        Intent menu = started(next(a), R.id.button4);
        assertEquals(ActivityGames.class.getName(), menu.getComponent().getClassName());
        assertEquals("true", menu.getStringExtra("flag"));
        // A games-tab run leaves game8_CorrectlyAnswered unset.
        assertNull(new PrefManager(a).getString("game8_CorrectlyAnswered"));
    }

    @Test
    public void goodAnswersAreCountedInTheChildSequenceThenTheBrainBoosterIntroFollows() {
        Activity a = click(click(start(game_no_8.class, "false"), R.id.play), R.id.play);
        a.findViewById(R.id.option1).performClick();
        assertEquals("Good choice!", ShadowToast.getTextOfLatestToast());
        // This second tap answers question two, whose good option is option2, so it draws the
        // "think again" toast.
        a.findViewById(R.id.option1).performClick();
        assertEquals("Hmm, think again next time", ShadowToast.getTextOfLatestToast());
        for (int n = 2; n < GOOD.length; n++) a.findViewById(GOOD[n]).performClick();
        // Five of the six answers were good, so the count is stored as "5".
        assertEquals("5", new PrefManager(a).getString("game8_CorrectlyAnswered"));
        // button4 on the end screen leads to the game_no_9 intro, whose start_next_game opens it,
        // and the child-sequence flag "false" is passed along.
        a = click(click(next(a), R.id.button4), R.id.start_next_game);
        assertEquals(game_no_9.class, a.getClass());
        assertEquals("false", a.getIntent().getStringExtra("flag"));
    }
}
