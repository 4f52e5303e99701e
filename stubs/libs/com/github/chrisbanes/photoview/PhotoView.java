// Stand-in for the chrisbanes PhotoView library: an ImageView for showing a photo; only the members
// this app calls (none beyond ImageView). A double tap toggles a 2x zoom around the centre.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX() > 1f ? 1f : 2f;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean zoomed = detector.onTouchEvent(event);
        return super.onTouchEvent(event) || zoomed;
    }
}
