// Stand-in for the MPAndroidChart library: the data a pie chart shows; only the members this app
// calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
    }

    public void setValueTextSize(float sizeDp) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTypeface(Typeface typeface) {
    }
}
