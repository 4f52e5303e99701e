/*
 * Checks the videos screen and its filter screen. Rows show titles and thumbnails, a thumbnail
 * starts the YouTube standalone player, pages load on scrolling, and filters chosen on the filter
 * screen replace the list. Rows are read through their view holders, which exist only once the
 * list has bound that position, so row waits for the holder first. Filter results are handed back
 * by building the filter activity from the request Intent and passing its result to receiveResult.
 */
package com.quatanix.genie.funcandi.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YouTubeActivityTest extends AppTestBase {

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /**
     * Waits until the holder at the position exists, then looks it up again, since the list is
     * found afresh on each call.
     */
    static View row(Activity a, int listId, int position) {
        waitFor(() -> list(a, listId).findViewHolderForAdapterPosition(position) != null);
        return list(a, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter items, including those not laid out, unlike getChildCount.
     */
    static int count(Activity a) {
        return list(a, R.id.list).getAdapter().getItemCount();
    }

    @Test
    public void videosShowTitlesAndThumbnailsAndPlayInTheStandalonePlayer() {
        final YouTubeActivity videos = Robolectric.buildActivity(YouTubeActivity.class).setup().get();
        waitFor(() -> count(videos) == 10);
        View first = row(videos, R.id.list, 0);
        assertEquals("Counting Song 1 to 20", ((TextView) first.findViewById(R.id.title_new)).getText().toString());
        View thumbnail = first.findViewById(R.id.youtube_thumbnail);
        // The thumbnail carries the video id as its content description, and the click passes the
        // same id to the player.
        assertEquals("kq3Xr8tLm1A", thumbnail.getContentDescription());

        thumbnail.performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(YouTubeStandalonePlayer.ACTION_START, play.getAction());
        assertEquals("kq3Xr8tLm1A", play.getStringExtra(YouTubeStandalonePlayer.EXTRA_VIDEO_ID));
    }

    @Test
    public void videosLoadPageByPageUntilAShortPage() {
        final YouTubeActivity videos = Robolectric.buildActivity(YouTubeActivity.class).setup().get();
        // After 10 and after 20 videos, each scroll to the last row brings another page. The third
        // page brings only 4, for 24 in all, and the scroll to row 23 must not load more, as the
        // final count after all calls finish shows.
        int[] pages = {10, 20, 24};
        for (int k = 0; k < pages.length; k++) {
            final int expected = pages[k];
            waitFor(() -> count(videos) == expected);
            list(videos, R.id.list).scrollToPosition(expected - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        letCallsFinish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, count(videos));
    }

    @Test
    public void filtersChosenOnTheFilterScreenReplaceTheList() {
        final YouTubeActivity videos = Robolectric.buildActivity(YouTubeActivity.class).setup().get();
        waitFor(() -> count(videos) == 10);
        videos.findViewById(R.id.filter).performClick();
        ShadowActivity.IntentForResult request = shadowOf(videos).getNextStartedActivityForResult();
        YouTubeFiltersActivity filters = Robolectric.buildActivity(YouTubeFiltersActivity.class, request.intent)
                .setup().get();

        // Clicking the row ticks its box, the box click unticks it, and the second row click ticks
        // it again. So skill row 4 ends up selected, together with age group row 2.
        View social = row(filters, R.id.skillsRecyclerView, 4);
        social.performClick();
        assertTrue(((CheckBox) social.findViewById(R.id.checkBox)).isChecked());
        social.findViewById(R.id.checkBox).performClick();
        social.performClick();
        row(filters, R.id.ageGroupRecyclerView, 2).findViewById(R.id.checkBox).performClick();
        filters.findViewById(R.id.applyFilters).performClick();

        // Applying finishes the screen. Its result, once delivered to the videos screen, narrows
        // the list to 2 videos.
        assertTrue(filters.isFinishing());
        shadowOf(videos).receiveResult(request.intent, shadowOf(filters).getResultCode(),
                shadowOf(filters).getResultIntent());
        waitFor(() -> count(videos) == 2);
        assertEquals("Teamwork on the Football Field",
                ((TextView) row(videos, R.id.list, 0).findViewById(R.id.title_new)).getText().toString());
    }

    @Test
    public void filterRowsKeepTheirTickWhenRebound() {
        YouTubeFiltersActivity filters = Robolectric.buildActivity(YouTubeFiltersActivity.class).setup().get();
        // One row is ticked by the row click and the other by its checkbox, then both are clicked
        // again after rebinding. Only if each tick survived the rebind does the second click
        // untick it and leave both id lists empty.
        row(filters, R.id.ageGroupRecyclerView, 1).performClick();
        row(filters, R.id.skillsRecyclerView, 2).findViewById(R.id.checkBox).performClick();
        // Rebinds the rows, as scrolling them out of sight and back does.
        list(filters, R.id.ageGroupRecyclerView).getAdapter().notifyDataSetChanged();
        list(filters, R.id.skillsRecyclerView).getAdapter().notifyDataSetChanged();
        row(filters, R.id.ageGroupRecyclerView, 1).performClick();
        row(filters, R.id.skillsRecyclerView, 2).performClick();
        assertTrue(filters.ageGroupIds.isEmpty() && filters.skillIds.isEmpty());
    }
}
