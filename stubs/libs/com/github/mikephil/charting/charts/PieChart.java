// Stand-in for the MPAndroidChart library (a chart renderer): a pie chart view with only the
// members this app calls. It draws each slice in its colour; the look settings are accepted and
// not applied.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData pieData) {
        data = pieData;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setCenterTextTypeface(Typeface typeface) {
    }

    /**
     * The hole settings are ignored, so this stub always draws a full pie, while the library cuts
     * a hole in the middle when it is enabled.
     */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * animateY does nothing here, while the library animates the slices in over the given time;
     * this chart shows its final state at once.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTypeface(Typeface typeface) {
    }

    public void setEntryLabelTextSize(float sizeDp) {
    }

    public void highlightValues(PieEntry[] entries) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the slices are drawn, in a square at the top-left corner; the library also draws
        // labels and values and centres the pie.
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) return;
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += e.getValue();
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(0, 0, size, size);
        float angle = 0f;
        for (int i = 0; i < set.getEntries().size() && total > 0f; i++) {
            float sweep = set.getEntries().get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }
}
