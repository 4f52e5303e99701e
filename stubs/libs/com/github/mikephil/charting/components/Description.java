// Stand-in for the MPAndroidChart library: a chart's description text; only the members this app
// calls. The stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
