// Stand-in for the com.muddzdev StyleableToast library: a toast made from a text, a duration and a
// style resource; only the members this app calls. The style is not applied; a plain
// android.widget.Toast shows the text.
package com.muddzdev.styleabletoastlibrary;

import android.content.Context;
import android.widget.Toast;

public class StyleableToast {
    private final Toast toast;

    private StyleableToast(Toast toast) {
        this.toast = toast;
    }

    public static StyleableToast makeText(Context context, String text, int duration, int styleRes) {
        return new StyleableToast(Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
