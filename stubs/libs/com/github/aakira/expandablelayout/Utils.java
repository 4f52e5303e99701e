// Stand-in for the aakira ExpandableLayout library: makes a TimeInterpolator from a type number;
// only the members this app calls.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.animation.LinearInterpolator;

public final class Utils {
    public static final int FAST_OUT_LINEAR_IN_INTERPOLATOR = 6;

    private Utils() {
    }

    /** Types other than FAST_OUT_LINEAR_IN_INTERPOLATOR give a linear interpolator. */
    public static TimeInterpolator createInterpolator(int type) {
        return type == FAST_OUT_LINEAR_IN_INTERPOLATOR ? new FastOutLinearInInterpolator() : new LinearInterpolator();
    }
}
