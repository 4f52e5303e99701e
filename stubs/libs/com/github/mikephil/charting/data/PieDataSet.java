// Stand-in for the MPAndroidChart library: the slices of a pie chart and their colours; only the
// members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** Slices take these colours in turn, starting again from the first when they run out. */
    public void setColors(List<Integer> list) {
        colors.clear();
        colors.addAll(list);
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setSliceSpace(float spaceDp) {
    }

    public void setIconsOffset(MPPointF offset) {
    }

    public void setSelectionShift(float shiftDp) {
    }
}
