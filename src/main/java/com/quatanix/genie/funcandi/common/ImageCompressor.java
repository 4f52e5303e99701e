package com.quatanix.genie.funcandi.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture as a compressed JPEG into the app's cache folder for upload.
 */
public class ImageCompressor {

    private static final int QUALITY = 80;

    Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * Returns the file Uri of the compressed copy, or null when it could not be written.
     */
    public Uri compress(Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out))
                return null;
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
