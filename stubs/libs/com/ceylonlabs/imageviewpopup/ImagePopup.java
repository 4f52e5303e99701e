// Stand-in for the ceylonlabs ImageViewPopup library: shows a drawable in a popup dialog; only the
// members this app calls. initiatePopup builds the dialog and shows it at once.
package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ImagePopup {
    private final Context context;
    private int backgroundColor = Color.BLACK;
    private int windowWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean hideCloseIcon;
    private boolean imageOnClickClose;

    public ImagePopup(Context context) {
        this.context = context;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Window height in pixels, at most the screen height. */
    public void setWindowHeight(int height) {
        windowHeight = height;
    }

    /** Window width in pixels, at most the screen width. */
    public void setWindowWidth(int width) {
        windowWidth = width;
    }

    public void setHideCloseIcon(boolean hide) {
        hideCloseIcon = hide;
    }

    public void setImageOnClickClose(boolean close) {
        imageOnClickClose = close;
    }

    /**
     * In the ceylonlabs library, initiatePopup only prepares the popup and viewPopup shows it;
     * this stub shows the dialog here and has no viewPopup.
     */
    public void initiatePopup(Drawable drawable) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(true);
        image.setImageDrawable(drawable);
        root.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (imageOnClickClose) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (!hideCloseIcon) {
            TextView close = new TextView(context);
            close.setText("\u2715");
            close.setTextColor(Color.WHITE);
            close.setTextSize(20);
            close.setPadding(16, 8, 16, 8);
            close.setContentDescription("Close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics screen = context.getResources().getDisplayMetrics();
            window.setLayout(fit(windowWidth, screen.widthPixels), fit(windowHeight, screen.heightPixels));
        }
    }

    private static int fit(int size, int max) {
        return size > 0 ? Math.min(size, max) : size;
    }
}
