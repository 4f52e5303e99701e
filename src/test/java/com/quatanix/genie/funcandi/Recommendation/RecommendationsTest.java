/*
 * Checks the analysis tab of the recommendations screen against the test backend. With a stored
 * analysis, the tab shows the scores and fills the toy, video and game lists. Without one, whether
 * the backend has none or returns an empty list, the tab offers to take the analysis. Lists are
 * read through their RecyclerViews: count measures rows laid out and items measures the adapter's
 * size. The last test scrolls the video list before its thumbnails arrive and checks that the far
 * end is still reached.
 */
package com.quatanix.genie.funcandi.Recommendation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Recommendation.AnalysisViewPager.TabFragment1;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.ParentalIntro;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.analysis.ChildSection.mathGame.MathGame;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecommendationsTest extends AppTestBase {

    /**
     * Finds the tab's view by fragment type among the activity's fragments, and fails the test if
     * no such fragment is attached.
     */
    static View analysisTab(Activity recommendations) {
        for (Fragment f : ((Recommendations) recommendations).getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragment1) return f.getView();
        }
        throw new AssertionError("no analysis tab");
    }

    /** Rows laid out in the list. */
    static int count(View tab, int listId) {
        return ((RecyclerView) tab.findViewById(listId)).getChildCount();
    }

    /**
     * Counts every item the adapter holds, including rows not laid out, unlike count.
     */
    static int items(View tab, int listId) {
        return ((RecyclerView) tab.findViewById(listId)).getAdapter().getItemCount();
    }

    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void recommendationsShowTheStoredAnalysisWithToysVideosAndGamesRankedByIt() throws Exception {
        logIn();
        Map<String, RequestBody> answers = new HashMap<>();
        // A q3 answer of 5, sent as a plain-text multipart part, is the stored analysis whose
        // emotion bar is expected to read 100 below.
        answers.put("q3", RequestBody.create(MediaType.parse("text/plain"), "5"));
        ApiClient.getClient().create(APIEndPoint.class).addParental(null, answers).execute();

        Activity start = Robolectric.buildActivity(Recommendations_Start.class).setup().get();
        start.findViewById(R.id.button).performClick();
        Activity recommendations = Robolectric.buildActivity(Recommendations.class, next(start, Recommendations.class))
                .setup().get();
        final View tab = analysisTab(recommendations);
        // The lists and the analysis layout fill in after network calls, so all three are awaited
        // together before any assertion.
        waitFor(() -> count(tab, R.id.toysRecyclerView) > 0 && count(tab, R.id.videosRecyclerView) > 0
                && tab.findViewById(R.id.analysisLayout).getVisibility() == View.VISIBLE);

        assertEquals(100, ((ProgressBar) tab.findViewById(R.id.emotion)).getProgress());
        View firstVideo = ((RecyclerView) tab.findViewById(R.id.videosRecyclerView)).getChildAt(0);
        assertEquals("Animal Sounds on the Farm", ((TextView) firstVideo.findViewById(R.id.title_new)).getText().toString());
        // Twenty toys, twenty videos and eleven games come back for this analysis; only the first
        // row of a list is clicked.
        assertEquals(20, items(tab, R.id.toysRecyclerView));
        assertEquals(20, items(tab, R.id.videosRecyclerView));
        assertEquals(11, items(tab, R.id.gamesRecyclerView));
        ((RecyclerView) tab.findViewById(R.id.toysRecyclerView)).getChildAt(0).performClick();
        next(recommendations, ItemLandingPage.class);
        ((RecyclerView) tab.findViewById(R.id.gamesRecyclerView)).getChildAt(0).performClick();
        // A game started from recommendations carries the flag "ff".
        assertEquals("ff", next(recommendations, MathGame.class).getStringExtra("flag"));
    }

    @Test
    public void withoutAnAnalysisTheTabOffersToTakeIt() {
        logIn();
        Activity recommendations = Robolectric.buildActivity(Recommendations.class).setup().get();
        final View tab = analysisTab(recommendations);
        waitFor(() -> tab.findViewById(R.id.analysisNotDone).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.analysisLayout).getVisibility());
        tab.findViewById(R.id.takeAnalysis).performClick();
        next(recommendations, ParentalIntro.class);
    }

    @Test
    public void anEmptyAnalysisListAlsoOffersToTakeIt() {
        // Swaps in a route that answers code 200 with an empty parentalAnalysis list; the route
        // returned by register is registered again in finally, so later tests get the usual
        // answer.
        Backend.Route mine = Backend.register("parentalAnalysis/my", r -> Backend.map("code", 200, "parentalAnalysis", new ArrayList<>()));
        try {
            logIn();
            Activity recommendations = Robolectric.buildActivity(Recommendations.class).setup().get();
            final View tab = analysisTab(recommendations);
            waitFor(() -> tab.findViewById(R.id.analysisNotDone).getVisibility() == View.VISIBLE);
        } finally {
            Backend.register("parentalAnalysis/my", mine);
        }
    }

    @Test
    public void flingingTheVideosBeforeTheirThumbnailsLoadKeepsTheList() {
        logIn();
        Activity recommendations = Robolectric.buildActivity(Recommendations.class).setup().get();
        final View tab = analysisTab(recommendations);
        waitFor(() -> count(tab, R.id.videosRecyclerView) > 0);
        RecyclerView videos = (RecyclerView) tab.findViewById(R.id.videosRecyclerView);
        // Scrolls far past the end before the thumbnails load; after idling, the last visible
        // position is 19, the last of the twenty videos, so the list kept all its items.
        videos.scrollBy(100000, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, ((LinearLayoutManager) videos.getLayoutManager()).findLastVisibleItemPosition());
    }
}
