// Stand-in for the net.igenius CustomCheckBox library: a check box that reports changes to its own
// listener type; only the members this app calls. It is a plain android.widget.CheckBox.
package net.igenius.customcheckbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CustomCheckBox extends CheckBox {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked);
    }

    private OnCheckedChangeListener listener;

    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        listener = onCheckedChangeListener;
    }

    /** Also used by a tap (toggle). The listener hears only real changes. */
    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }
}
