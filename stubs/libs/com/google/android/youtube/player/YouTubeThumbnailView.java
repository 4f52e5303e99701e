// Stand-in for the YouTube Android Player API: an image view that shows a video's thumbnail; only
// the members this app calls. There is no real service behind it: initialize always succeeds, on
// the main thread after the current message, and the image stays a plain dark placeholder.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context) {
        this(context, null);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void initialize(String apiKey, final OnInitializedListener listener) {
        final YouTubeThumbnailLoader loader = new YouTubeThumbnailLoader(this);
        YouTubeThumbnailLoader.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializationSuccess(YouTubeThumbnailView.this, loader);
                }
            }
        });
    }
}
