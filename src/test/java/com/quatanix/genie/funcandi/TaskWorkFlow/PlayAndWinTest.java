/*
 * Tests the play-and-win levels: the level picker (this package's MainActivity), Level1 with its
 * two photo uploads and puzzle, the score it sends and the star dialog that leads on to Level2.
 * Screens are chained by handing the intent each one started to Robolectric.buildActivity.
 * pickPhoto answers the photo request with a result code and a small bitmap, and upload treats the
 * upload button turning disabled as a finished upload. GameRoutes.taskImages and
 * GameRoutes.scores, keyed by the parent's user id, hold what the server received, and the
 * assertions check them.
 */
package com.quatanix.genie.funcandi.TaskWorkFlow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.PuzzleGame.PuzzleTest;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import backend.Data;
import backend.GameRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayAndWinTest extends AppTestBase {

    /**
     * Returns and removes the next intent the activity started, or null if it started none.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The level covers the picker, which pauses its looping music: the host's player can spin on it. */
    static MainActivity openLevelOne(ActivityController<MainActivity> picker) {
        // Before any progress, tapping level2 starts nothing (checked by the assertNull), while
        // tapping level1 starts Level1.
        MainActivity levels = picker.setup().get();
        levels.findViewById(R.id.level2).performClick();
        assertNull(next(levels));
        levels.findViewById(R.id.level1).performClick();
        picker.pause();
        return levels;
    }

    /**
     * Taps the button, takes the intent it started for a result and answers it with the given
     * result code and a 40x40 bitmap under "data".
     */
    static void pickPhoto(LevelActivity level, int button, int result) {
        level.findViewById(button).performClick();
        Intent pick = shadowOf(level).getNextStartedActivityForResult().intent;
        shadowOf(level).receiveResult(pick, result,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    static void upload(final LevelActivity level, final int button) {
        pickPhoto(level, button, Activity.RESULT_OK);
        // Each poll moves the main looper on by 250 ms, so delayed work from the upload can run
        // before the button is checked again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !level.findViewById(button).isEnabled();
        });
    }

    @Test
    public void levelOneFromThePlayAndWinTabIsDoneAndScored() {
        logIn();
        com.quatanix.genie.funcandi.activity.MainActivity home =
                Robolectric.buildActivity(com.quatanix.genie.funcandi.activity.MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // Page 3 is the play-and-win tab; its play button starts the level picker, whose intent
        // next(home) then picks up.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.play).performClick();
        MainActivity levels = openLevelOne(Robolectric.buildActivity(MainActivity.class, next(home)));
        Level1 level = Robolectric.buildActivity(Level1.class, next(levels)).setup().get();

        upload(level, R.id.upload1);
        upload(level, R.id.upload2);
        // The logged-in parent's id is the key for both taskImages and scores.
        long parent = Data.user(Data.TEST_EMAIL).id;
        assertEquals(2, GameRoutes.taskImages.get(parent).size());
        // Solving the puzzle sends the score, so the test waits until a score is stored for this
        // parent.
        PuzzleTest.solveByHand(level.puzzleView);
        waitFor(() -> GameRoutes.scores.containsKey(parent));

        // Exactly one score of 3 is stored, and the dialog shows it as "3 " in its stars view.
        assertEquals(Collections.singletonList(3), GameRoutes.scores.get(parent));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3 ", ((TextView) dialog.findViewById(R.id.stars)).getText().toString());
        // The dialog's next button starts Level2 and finishes Level1.
        dialog.findViewById(R.id.next).performClick();
        assertEquals(Level2.class.getName(), next(level).getComponent().getClassName());
        assertTrue(level.isFinishing());
    }

    @Test
    public void onlyAnUploadedPhotoCountsAndLevelsOpenInTurn() throws Exception {
        MainActivity levels = openLevelOne(Robolectric.buildActivity(MainActivity.class));
        Level1 level = Robolectric.buildActivity(Level1.class, next(levels)).setup().get();

        // A cancelled pick uploads nothing, and an accepted pick while logged out shows the "Error
        // !220" toast; after 2 s of looper time, upload1 is still enabled and no image is stored.
        pickPhoto(level, R.id.upload1, Activity.RESULT_CANCELED);
        pickPhoto(level, R.id.upload1, Activity.RESULT_OK);
        waitFor(() -> "Error !220".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(level.upload1.isEnabled());
        assertTrue(GameRoutes.taskImages.isEmpty());
        logIn();
        upload(level, R.id.upload1);
        level.finish();
        // A new Level1 built without an intent still shows upload1 done and upload2 open, so the
        // first upload's progress outlasts the finished activity.
        level = Robolectric.buildActivity(Level1.class).setup().get();
        assertFalse(level.upload1.isEnabled());
        assertTrue(level.upload2.isEnabled());

        // With the preference keys level1_2 and level1_3 set true, the picker is rebuilt so that
        // it reads them.
        PreferenceManager.getDefaultSharedPreferences(level).edit()
                .putBoolean("level1_2", true).putBoolean("level1_3", true).apply();
        ActivityController<MainActivity> picker = Robolectric.buildActivity(MainActivity.class).setup();
        levels = picker.get();
        // Intents queued while the picker was being set up are cleared, so the null check below
        // sees only these two taps.
        shadowOf(levels).clearNextStartedActivities();
        // Neither the level1 nor the level3 button starts anything now, while level2 starts
        // Level2.
        levels.findViewById(R.id.level1).performClick();
        levels.findViewById(R.id.level3).performClick();
        assertNull(next(levels));
        levels.findViewById(R.id.level2).performClick();
        assertEquals(Level2.class.getName(), next(levels).getComponent().getClassName());
        // The back button, then a pause and 2 s of looper time, end on LauncherActivity.
        levels.findViewById(R.id.back).performClick();
        picker.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LauncherActivity.class.getName(), next(levels).getComponent().getClassName());

        // After stop and destroy, both of the picker's MediaPlayer fields, read by reflection,
        // must be in the END state that release() leaves a player in.
        picker.stop().destroy();
        for (String player : new String[] {"game", "click"}) {
            Field field = MainActivity.class.getDeclaredField(player);
            field.setAccessible(true);
            assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field.get(levels)).getState());
        }
    }
}
