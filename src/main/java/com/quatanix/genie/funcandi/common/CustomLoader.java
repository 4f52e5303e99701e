package com.quatanix.genie.funcandi.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal spinner that blocks the screen while a request runs. hideLoader is safe to call when
 * the loader is not showing.
 */
public class CustomLoader {

    Dialog dialog;

    public CustomLoader(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showLoader() {
        if (!dialog.isShowing())
            dialog.show();
    }

    public void hideLoader() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
