// Stand-in for the com.like LikeButton library: a like toggle view; only the members this app calls.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one filled circle, red when liked and grey when not. A click flips the state, redraws and
 * tells the listener. setLiked only changes what is shown and does not call the listener.
 */
public class LikeButton extends View {
    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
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
        paint.setColor(liked ? Color.rgb(229, 57, 53) : Color.GRAY);
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) * 0.4f, paint);
    }
}
