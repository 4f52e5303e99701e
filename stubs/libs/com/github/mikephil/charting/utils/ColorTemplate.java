// Stand-in for the MPAndroidChart library: ready-made colour lists for chart slices; only the
// members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(214, 48, 49), Color.rgb(253, 150, 68), Color.rgb(254, 211, 48),
            Color.rgb(38, 222, 129), Color.rgb(43, 203, 186)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(162, 155, 254), Color.rgb(250, 177, 160), Color.rgb(129, 236, 236),
            Color.rgb(255, 234, 167), Color.rgb(116, 185, 255)
    };

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
