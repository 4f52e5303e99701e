// Stand-in for the MPAndroidChart library: the slices of a pie chart and how they look; only the
// members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private float sliceSpace;
    private float selectionShift = 12f;
    private MPPointF iconsOffset = new MPPointF(0, 0);

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }

    /** Slices take these colours in turn, starting again from the first when they run out. */
    public void setColors(List<Integer> list) {
        colors.clear();
        colors.addAll(list);
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }
}
