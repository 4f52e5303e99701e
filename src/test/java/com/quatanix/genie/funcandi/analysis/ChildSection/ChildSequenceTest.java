/*
 * Runs the child analysis sequence end to end, from the child intro through each game and its
 * intro to child_last, then checks what was uploaded. Each click from Screens returns the activity
 * the test continues on. storedAnalysis reads the uploaded record back from the backend so the
 * saved game values can be compared field by field.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.ParentalSection.activity.ChildIntroActivity;
import com.quatanix.genie.funcandi.ParentalSection.activity.child_last;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.Constants;
import com.quatanix.genie.funcandi.service.ApiClient;

import org.junit.Test;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static com.quatanix.genie.funcandi.analysis.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChildSequenceTest extends AppTestBase {

    static Map<String, Object> storedAnalysis() throws Exception {
        // Reuses the OkHttp client behind the app's Retrofit instance, so the request goes to the
        // same Constants.ip.text base as the app's calls.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        String body = client.newCall(new Request.Builder().url(Constants.ip.text + "parentalAnalysis/my/").build())
                .execute().body().string();
        // The record is parsed into plain maps; the assertions compare against strings, so each
        // field is expected as a JSON string.
        List<Map<String, Object>> list = (List<Map<String, Object>>) new Gson().fromJson(body, Map.class).get("parentalAnalysis");
        // Null when the key is absent; an empty list would throw at get(0).
        return list == null ? null : list.get(0);
    }

    @Test
    public void childSequenceRunsFromTheIntroToChildLastAndUploadsEachGame() throws Exception {
        logIn();
        Activity a = start(ChildIntroActivity.class, null);
        a = click(a, R.id.start);
        a = click(a, R.id.mood_happy);
        a = click(a, R.id.start_p);
        a = click(a, R.id.easy);
        ViewGroup scene = a.findViewById(R.id.scene);
        // Taps the first four pieces of the scene; the upload later expects game1_Level "1",
        // game1_Score "4" and game1_RemainingTime "60".
        for (int n = 0; n < 4; n++) scene.getChildAt(n).performClick();
        a = click(next(a), R.id.start_next_game);

        a = click(a, R.id.play);
        // Twelve taps on option1 answer every card, giving the expected twelve questions with six
        // correct.
        for (int n = 0; n < 12; n++) a.findViewById(R.id.option1).performClick();
        a = click(a, R.id.start_next_game);

        a = click(a, R.id.play);
        for (int level = 0; level < 6; level++) {
            // Letters one to five are tapped in order until next appears, for each of six levels;
            // none of these spell a word, so game3_CorrectlyAnswered is expected to be "0".
            for (int id : new int[]{R.id.letter1, R.id.letter2, R.id.letter3, R.id.letter4, R.id.letter5})
                if (a.findViewById(R.id.next).getVisibility() != View.VISIBLE) a.findViewById(id).performClick();
            a.findViewById(R.id.next).performClick();
        }
        a = click(a, R.id.start_next_game);

        a = click(a, R.id.play);
        // Sixty-one seconds pass with no answer, which ends this game with game4_QuestionCount
        // "0".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        a = click(a, R.id.start_next_game);

        a = click(a, R.id.play);
        // Choice1 is picked on all three questions, yet the upload expects different texts for
        // Choice1 and Choice3, so the options differ per question.
        for (int n = 0; n < 3; n++) {
            a.findViewById(R.id.choice1).performClick();
            a.findViewById(R.id.next).performClick();
        }
        ((EditText) a.findViewById(R.id.reason)).setText("To be kind");
        a = click(a, R.id.next);

        a = click(a, R.id.exit);
        a = click(click(a, R.id.play), R.id.play);
        // Six taps on option1 give game8_CorrectlyAnswered "2"; game6_solved is expected to be
        // uploaded empty after this path.
        for (int n = 0; n < 6; n++) a.findViewById(R.id.option1).performClick();
        a = click(click(next(a), R.id.button4), R.id.start_next_game);
        a = click(click(a, R.id.exit), R.id.exit);
        assertTrue(a instanceof child_last);

        a.findViewById(R.id.button).performClick();
        // The upload happens after the tap and the answer arrives later, so the record is polled
        // until the backend returns one.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return storedAnalysis() != null;
            }
        });
        Map<String, Object> sent = storedAnalysis();
        assertEquals("1", sent.get("game1_Level"));
        assertEquals("4", sent.get("game1_Score"));
        assertEquals("60", sent.get("game1_RemainingTime"));
        assertEquals("12", sent.get("game2_QuestionCount"));
        assertEquals("6", sent.get("game2_CorrectlyAnswered"));
        assertEquals("0", sent.get("game3_CorrectlyAnswered"));
        assertEquals("0", sent.get("game4_QuestionCount"));
        assertEquals("Give it to a teacher", sent.get("game5_Choice1"));
        assertEquals("Save it", sent.get("game5_Choice3"));
        assertEquals("To be kind", sent.get("game5_Reason"));
        assertEquals("", sent.get("game6_solved"));
        assertEquals("2", sent.get("game8_CorrectlyAnswered"));
    }

    @Test
    public void skippingEveryIntroAlsoReachesChildLast() {
        // The sad mood leads to a skip button; after it, eight exits are expected to land on
        // child_last.
        Activity a = click(click(start(ChildIntroActivity.class, null), R.id.start), R.id.mood_sad);
        a = click(a, R.id.skip);
        for (int n = 0; n < 8; n++) a = click(a, R.id.exit);
        assertTrue(a instanceof child_last);
    }
}
