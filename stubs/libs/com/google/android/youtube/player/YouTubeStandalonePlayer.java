// Stand-in for the YouTube Android Player API: builds the Intent that plays a video full screen;
// only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {
    public static final String ACTION_START = "com.google.android.youtube.api.StandalonePlayerActivity.START";
    public static final String EXTRA_VIDEO_ID = "video_id";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String apiKey, String videoId) {
        Intent intent = new Intent(ACTION_START);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        return intent;
    }
}
