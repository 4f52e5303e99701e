// Stand-in for the YouTube Android Player API: why initialising a player view failed; only the
// members this app calls (the type itself).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
