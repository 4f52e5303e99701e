// Stand-in for the MPAndroidChart library: one slice of a pie chart; only the members this app
// calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry {
    private final float value;

    public PieEntry(float value, String label, Drawable icon) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
