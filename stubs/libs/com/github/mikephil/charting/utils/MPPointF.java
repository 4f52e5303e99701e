// Stand-in for the MPAndroidChart library: a point with float coordinates; only the members this
// app calls.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public MPPointF(float x, float y) {
    }
}
