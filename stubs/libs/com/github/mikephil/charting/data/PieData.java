// Stand-in for the MPAndroidChart library: the data a pie chart shows and how its values are
// written; only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {
    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float sizeDp) {
        valueTextSize = sizeDp;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
