/*
 * Checks the games screen's navigation. Every tile opens the expected game activity with the
 * expected "flag" extra, and one more tile opens the app's store page. Back and up lead to the
 * right screen. The tests build each activity with Robolectric and read the Intents a clicked
 * activity started from its shadow, without starting them, so each check reads the Intent right
 * after the click that caused it. One tile-checking helper serves both the games screen and the
 * games tab of the recommendations screen.
 */
package com.quatanix.genie.funcandi.games;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ParentalSection.activity.HiddenObjectGame;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.analysis.ChildSection.game2.Game3;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_6;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_8;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_9;
import com.quatanix.genie.funcandi.analysis.ChildSection.mathGame.MathGame;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamesMenuTest extends AppTestBase {

    /**
     * Takes the oldest Intent the activity started that has not yet been read. Robolectric removes
     * it from the shadow's queue, so each call sees a new one, and the result is null when nothing
     * was started.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Each row of tiles is {view id, expected activity class, expected "flag" extra or null when
     * the Intent has none}. The first row also holds the store button's id at index 3; without
     * that fourth element the store check throws ArrayIndexOutOfBoundsException. Every click must
     * start an Intent, or the null from next makes the checks throw.
     */
    static void assertOpens(Activity host, View root, Object[][] tiles) {
        for (Object[] tile : tiles) {
            root.findViewById((Integer) tile[0]).performClick();
            Intent i = next(host);
            assertEquals(((Class<?>) tile[1]).getName(), i.getComponent().getClassName());
            assertEquals(tile[2], i.getStringExtra("flag"));
        }
        root.findViewById((Integer) tiles[0][3]).performClick();
        assertEquals("market://details?id=" + host.getPackageName(), next(host).getDataString());
    }

    /**
     * Builds the games screen as if started with the given "flag" value, which decides where back
     * and up lead.
     */
    static ActivityGames games(String flag) {
        return Robolectric.buildActivity(ActivityGames.class, new Intent().putExtra("flag", flag)).setup().get();
    }

    @Test
    public void gamesMenuOpensEachGameAndBackLeadsToTheMainScreen() {
        // The games screen is built from the very Intent the main screen's menu item started, so
        // it gets whatever extras the menu put in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_games);
        ActivityGames games = Robolectric.buildActivity(ActivityGames.class, next(main)).setup().get();

        // Tiles btn8, btn9 and btn10 all lead to the same episodic launch activity, and btn3 and
        // btn6 start their games with no "flag" extra.
        assertOpens(games, games.getWindow().getDecorView(), new Object[][]{
                {R.id.btn1, com.quatanix.genie.funcandi.GamesHiddenObject.MainActivity.class, "true", R.id.btn16},
                {R.id.btn2, com.quatanix.genie.funcandi.PuzzleGame.MainActivity.class, "true"},
                {R.id.btn3, com.quatanix.genie.funcandi.Underworld.MainActivity.class, null},
                {R.id.btn5, com.quatanix.genie.funcandi.GameBrainBooster.MainActivity.class, "true"},
                {R.id.btn6, com.quatanix.genie.funcandi.WordSearchGame.LaunchActivity.class, null},
                {R.id.btn7, MathGame.class, "true"},
                {R.id.btn8, com.quatanix.genie.funcandi.GameEpisodic.LaunchActivity.class, "true"},
                {R.id.btn9, com.quatanix.genie.funcandi.GameEpisodic.LaunchActivity.class, "true"},
                {R.id.btn10, com.quatanix.genie.funcandi.GameEpisodic.LaunchActivity.class, "true"},
                {R.id.btn12, Game3.class, "true"},
                {R.id.btn15, com.quatanix.genie.funcandi.GameDesignroom.MainActivity.class, "true"}});

        // Back from a screen opened through the menu starts the main screen.
        games.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(games).getComponent().getClassName());
    }

    @Test
    public void backAndUpLeadToRecommendationsUnlessStartedFromTheMenu() {
        // With "flag" false, both back and up start the recommendations screen. A fresh screen is
        // built for the second check, so the first one's state cannot carry over.
        ActivityGames games = games("false");
        games.onBackPressed();
        assertEquals(Recommendations.class.getName(), next(games).getComponent().getClassName());
        games = games("false");
        shadowOf(games).clickMenuItem(android.R.id.home);
        assertEquals(Recommendations.class.getName(), next(games).getComponent().getClassName());
        // With "flag" true, up finishes the screen instead. The parent it returns to is read from
        // the manifest's parent activity entry, here the main screen.
        games = games("true");
        shadowOf(games).clickMenuItem(android.R.id.home);
        assertTrue(games.isFinishing());
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(games));
    }

    @Test
    public void gamesTabOfRecommendationsOpensItsGames() {
        // Page 1 of the pager holds the games tab. Idling the main looper lets the pager create
        // that page's fragment before it is searched for.
        Activity recommendations = Robolectric.buildActivity(Recommendations.class).setup().get();
        ((ViewPager) recommendations.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(recommendations.getMainLooper()).idle();
        View tab = null;
        // The last TabFragment1 found supplies the view. If none is attached, tab stays null and
        // assertOpens fails with a NullPointerException.
        for (Fragment f : ((Recommendations) recommendations).getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragment1) tab = f.getView();
        }
        // In this tab btn5 is the store button.
        assertOpens(recommendations, tab, new Object[][]{
                {R.id.btn1, HiddenObjectGame.class, "true", R.id.btn5},
                {R.id.btn2, com.quatanix.genie.funcandi.Underworld.MainActivity.class, null},
                {R.id.btn3, game_no_8.class, "true"},
                {R.id.btn4, game_no_6.class, "true"},
                {R.id.btn6, game_no_9.class, "true"}});
    }
}
