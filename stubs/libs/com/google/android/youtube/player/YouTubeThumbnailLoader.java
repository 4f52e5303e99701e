// Stand-in for the YouTube Android Player API: loads a video's thumbnail into a
// YouTubeThumbnailView; only the members this app calls. There is no real service behind it:
// setVideo reports the video as loaded, on the main thread after the current message, so a
// listener set right after setVideo still hears it. The image stays a placeholder.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {

    public enum ErrorReason {
        UNKNOWN
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    /** Runs the task on the main thread after the current message. */
    static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(final String videoId) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (videoId == null || videoId.isEmpty()) {
                    listener.onThumbnailError(view, ErrorReason.UNKNOWN);
                } else {
                    view.setContentDescription(videoId);
                    listener.onThumbnailLoaded(view, videoId);
                }
            }
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener onThumbnailLoadedListener) {
        listener = onThumbnailLoadedListener;
    }
}
