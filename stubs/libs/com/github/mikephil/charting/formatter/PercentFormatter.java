// Stand-in for the MPAndroidChart library: writes a slice value as a percentage; only the members
// this app calls.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {
    public PercentFormatter() {
    }

    /** 37.5 becomes "37.5 %". */
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
