// Stand-in for the com.like LikeButton library: a heart toggle view; only the members this app calls.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a heart, filled when liked and outlined when not. A click flips the state, redraws and
 * tells the listener. setLiked only changes what is shown and does not call the listener.
 */
public class LikeButton extends View {
    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setLiked(Boolean value) {
        liked = value != null && value;
        setContentDescription(liked ? "liked" : "not liked");
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        listener = onLikeListener;
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h) * 0.8f;
        if (s <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float top = getPaddingTop() + (h - s) / 2f + s * 0.25f;
        heart.reset();
        heart.moveTo(cx, top + s * 0.75f);
        heart.cubicTo(cx - s * 0.6f, top + s * 0.35f, cx - s * 0.5f, top - s * 0.25f, cx, top);
        heart.cubicTo(cx + s * 0.5f, top - s * 0.25f, cx + s * 0.6f, top + s * 0.35f, cx, top + s * 0.75f);
        heart.close();
        if (liked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(229, 57, 53));
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
        }
        canvas.drawPath(heart, paint);
    }
}
