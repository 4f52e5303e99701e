// Stand-in for the com.xw.repo BubbleSeekBar library: a seek bar that reports its progress to a
// listener; only the members this app calls. It is a plain android.widget.SeekBar (range from
// android:min/android:max) whose own change callbacks feed OnProgressChangedListener.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {

    public interface OnProgressChangedListener {
        /** Every change of progress, from the user or from code. */
        void onProgressChanged(int progress, float progressFloat);

        /** Once the progress has settled, after the finger is lifted. */
        void getProgressOnFinally(int progress, float progressFloat);

        /** When the finger is lifted. */
        void getProgressOnActionUp(int progress, float progressFloat);
    }

    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(progress, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    int progress = getProgress();
                    listener.getProgressOnActionUp(progress, progress);
                    listener.getProgressOnFinally(progress, progress);
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        listener = onProgressChangedListener;
    }
}
