// Stand-in for the MPAndroidChart library: a chart's legend; only the members this app calls. The
// stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
