// Stand-in for the MPAndroidChart library: a pie chart view; only the members this app calls. It
// draws the slices, the hole, the labels and the values, and can grow the slices in. Touch
// rotation, tap highlighting, the description and the legend are only recorded, not done.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import java.util.Arrays;
import java.util.List;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private List<PieEntry> highlighted;
    private boolean usePercentValues;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Typeface centerTextTypeface;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public Description getDescription() {
        return description;
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** Percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Grows the slices from nothing to full size. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(easing.interpolator());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setData(PieData pieData) {
        data = pieData;
        highlighted = null;
        invalidate();
    }

    /** Pulls these entries out of the pie; null clears every highlight. */
    public void highlightValues(PieEntry[] entries) {
        highlighted = entries == null ? null : Arrays.asList(entries);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) {
            return;
        }
        float total = 0f;
        for (PieEntry e : set.getEntries()) {
            total += Math.abs(e.getValue());
        }
        float dp = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + offsetLeft * dp;
        float top = getPaddingTop() + offsetTop * dp;
        float w = getWidth() - getPaddingRight() - offsetRight * dp - left;
        float h = getHeight() - getPaddingBottom() - offsetBottom * dp - top;
        float shift = set.getSelectionShift() * dp;
        float radius = Math.min(w, h) / 2f - shift;
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float cx = left + w / 2f;
        float cy = top + h / 2f;
        float gap = (float) Math.toDegrees(set.getSliceSpace() * dp / radius);

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phase;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = 0f, dy = 0f;
            if (highlighted != null && highlighted.contains(e)) {
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }

        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }

        float labelRadius = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.65f;
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (PieEntry e : set.getEntries()) {
            float sweep = Math.abs(e.getValue()) / total * 360f * phase;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius;
            angle += sweep;
            if (e.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTypeface(entryLabelTypeface);
                paint.setTextSize(entryLabelTextSize * dp);
                canvas.drawText(e.getLabel(), x, y, paint);
            }
            paint.setColor(data.getValueTextColor());
            paint.setTypeface(data.getValueTypeface());
            paint.setTextSize(data.getValueTextSize() * dp);
            canvas.drawText(valueText(e.getValue(), total), x, y + paint.getTextSize() * 1.2f, paint);
        }
    }

    private String valueText(float value, float total) {
        float shown = usePercentValues ? Math.abs(value) / total * 100f : value;
        return data.getValueFormatter() != null
                ? data.getValueFormatter().getFormattedValue(shown)
                : String.valueOf(shown);
    }
}
