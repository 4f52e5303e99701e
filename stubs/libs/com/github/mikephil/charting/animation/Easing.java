// Stand-in for the MPAndroidChart library: easing curves for chart animations; only the members
// this app calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad;

        /** The curve as an interpolator for an Animator. */
        public TimeInterpolator interpolator() {
            return new TimeInterpolator() {
                @Override
                public float getInterpolation(float t) {
                    return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
                }
            };
        }
    }
}
