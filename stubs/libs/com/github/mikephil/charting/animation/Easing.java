// Stand-in for the MPAndroidChart library: the names of the chart animations' curves; only the
// members this app calls.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
