// Stand-in for the mehdi.sakout FancyButton library: a styled button view; only the members this
// app calls. It is a plain android.widget.Button.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {
    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
