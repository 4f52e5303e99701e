// Stand-in for the com.mvc ImagePicker library: opens a chooser for an image and decodes the
// picked image from the activity result; only the members this app calls.
package com.mvc.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.InputStream;

/**
 * pickImage starts the chooser with PICK_IMAGE_REQUEST_CODE. The caller's onActivityResult passes
 * everything to getImageFromResult, which returns null for any other request code, a cancelled
 * pick, or an image that cannot be read.
 */
public final class ImagePicker {
    /** Fits in 16 bits, as support Fragments require. */
    public static final int PICK_IMAGE_REQUEST_CODE = 234;
    private static final String TAG = "ImagePicker";

    private ImagePicker() {
    }

    public static void pickImage(Activity activity, String title) {
        activity.startActivityForResult(chooser(title), PICK_IMAGE_REQUEST_CODE);
    }

    public static void pickImage(Fragment fragment, String title) {
        fragment.startActivityForResult(chooser(title), PICK_IMAGE_REQUEST_CODE);
    }

    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri != null && context != null) {
            InputStream in = null;
            try {
                in = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot read " + uri, e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // Camera apps return a small bitmap under "data" instead of a Uri.
        Bundle extras = data.getExtras();
        Object thumbnail = extras == null ? null : extras.get("data");
        return thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
    }

    private static Intent chooser(String title) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(pick, title);
    }
}
