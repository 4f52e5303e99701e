// Stand-in for the MPAndroidChart library: one slice of a pie chart; only the members this app
// calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry {
    private final float value;
    private final String label;
    private final Drawable icon;

    public PieEntry(float value, String label, Drawable icon) {
        this.value = value;
        this.label = label;
        this.icon = icon;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }
}
