// Stand-in for the yarolegovich LovelyDialog library: a titled message dialog with an icon and two
// buttons, set up fluently; only the members this app calls. It builds an android.app.AlertDialog;
// the top colour is kept but not drawn.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class LovelyStandardDialog {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int topColorRes;
    private int buttonsColorRes;

    public LovelyStandardDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        topColorRes = colorRes;
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        buttonsColorRes = colorRes;
        return this;
    }

    public LovelyStandardDialog setIcon(int iconRes) {
        builder.setIcon(iconRes);
        return this;
    }

    public LovelyStandardDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public LovelyStandardDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /** The listener gets the button that was tapped; the dialog then closes. */
    public LovelyStandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, forward(listener));
        return this;
    }

    /** The listener gets the button that was tapped; the dialog then closes. */
    public LovelyStandardDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, forward(listener));
        return this;
    }

    public LovelyStandardDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /** Creates a new dialog from the settings so far and shows it. */
    public Dialog show() {
        AlertDialog dialog = builder.create();
        dialog.show();
        if (buttonsColorRes != 0) {
            int color = context.getResources().getColor(buttonsColorRes);
            colorButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), color);
            colorButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), color);
        }
        return dialog;
    }

    private static void colorButton(Button button, int color) {
        if (button != null) {
            button.setTextColor(color);
        }
    }

    private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
                    listener.onClick(button);
                }
            }
        };
    }
}
