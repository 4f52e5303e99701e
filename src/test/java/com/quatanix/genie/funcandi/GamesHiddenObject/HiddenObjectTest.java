package com.quatanix.genie.funcandi.GamesHiddenObject;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ParentalSection.activity.HiddenObjectGame;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.HiddenLevelChooser;
import com.quatanix.genie.funcandi.analysis.ChildSection.HiddenGameOver;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.quatanix.genie.funcandi.analysis.Screens.click;
import static com.quatanix.genie.funcandi.analysis.Screens.next;
import static com.quatanix.genie.funcandi.analysis.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HiddenObjectTest extends AppTestBase {

    static Activity start(Class<? extends Activity> type, String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("flag", flag);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void findingEveryListedObjectFromTheGamesTabLeadsBackToTheGamesMenu() {
        Activity a = click(start(HiddenObjectGame.class, "true"), R.id.start_p);
        assertEquals("Find: Bulb  Lamp  Plant  Table", ((TextView) a.findViewById(R.id.targets)).getText().toString());
        ViewGroup scene = a.findViewById(R.id.scene);
        for (int n = 0; n < 4; n++) scene.getChildAt(n).performClick();
        a = next(a);
        assertEquals("Exit", ((Button) a.findViewById(R.id.start_next_game)).getText().toString());
        Intent menu = started(a, R.id.start_next_game);
        assertEquals(ActivityGames.class.getName(), menu.getComponent().getClassName());
        assertEquals("true", menu.getStringExtra("flag"));
        assertNull(new PrefManager(a).getString(PrefManager.GAME1_SCORE));
    }

    @Test
    public void hardLevelCountsListedObjectsOnceAndTheClockEndsTheGame() {
        Activity a = click(start(HiddenLevelChooser.class, "false"), R.id.hard);
        ViewGroup scene = a.findViewById(R.id.scene);
        scene.getChildAt(6).performClick();
        assertEquals("That is not on your list", ShadowToast.getTextOfLatestToast());
        scene.getChildAt(5).performClick();
        scene.getChildAt(5).performClick();
        assertEquals("Found: 1/6", ((TextView) a.findViewById(R.id.score)).getText().toString());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(45));
        PrefManager prefs = new PrefManager(a);
        assertEquals("2", prefs.getString(PrefManager.GAME1_LEVEL));
        assertEquals("1", prefs.getString(PrefManager.GAME1_SCORE));
        assertEquals("0", prefs.getString(PrefManager.GAME1_REMAINING_TIME));
        a = next(a);
        assertEquals(HiddenGameOver.class, a.getClass());
        assertEquals("false", a.getIntent().getStringExtra("flag"));
    }
}
