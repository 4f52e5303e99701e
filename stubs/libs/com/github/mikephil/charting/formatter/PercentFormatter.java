// Stand-in for the MPAndroidChart library: the value format of a pie chart in percent; only the
// members this app calls.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
