package com.quatanix.genie.funcandi.Puller;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Turns a ViewFlipper of n reel pictures like a slot-machine reel: each picture slides down out of
 * sight as the next one slides in from above. start(ms, k) turns the reel k times round every ms
 * milliseconds; stopOnNext lets the flip in progress finish and stops there.
 */
public class RollControll {

    private final ViewFlipper flipper;
    private final int n;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;
    private boolean stopping;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            flipper.showNext();
            if (!stopping)
                handler.postDelayed(this, interval);
        }
    };

    public RollControll(ViewFlipper flipper, int n) {
        this.flipper = flipper;
        this.n = n;
    }

    public void start(int durationMs, int k) {
        interval = Math.max(1, durationMs / (n * k));
        flipper.setInAnimation(slide(-1f, 0f));
        flipper.setOutAnimation(slide(0f, 1f));
        stopping = false;
        handler.removeCallbacks(roll);
        handler.postDelayed(roll, interval);
    }

    public void stopOnNext() {
        stopping = true;
    }

    private Animation slide(float fromY, float toY) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        slide.setDuration(interval);
        return slide;
    }
}
