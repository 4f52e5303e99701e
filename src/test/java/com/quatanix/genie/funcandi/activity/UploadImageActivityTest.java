/*
 * Tests posting a chosen photo as a moment and the path where the photo cannot be saved for
 * upload. pickPhoto and cancelPick answer the chooser the activity launched for a result, so the
 * choose button must have been tapped before either is called. After a pick the test taps post and
 * reads the toast, the finishing state, the loader dialog and the backend's moment list.
 */
package com.quatanix.genie.funcandi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.HashMap;
import java.util.stream.Stream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadImageActivityTest extends AppTestBase {

    /** Answers the image chooser as a gallery app does: the Uri of a readable photo. */
    public static void pickPhoto(Activity activity) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 bitmap compressed to PNG in memory gives a small image that decodes like a real
        // photo.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://gallery/photo/1");
        // The shadow resolver will hand these bytes to openInputStream for that Uri, so the
        // activity reads the photo as if from a gallery.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Takes the intent the activity passed to startActivityForResult; if none was started, the
        // returned value is null and reading .intent throws NullPointerException.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        // Clearing the queue keeps later checks of started activities from seeing the chooser
        // again.
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Closes the image chooser without a pick, as its back button does. */
    public static void cancelPick(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled chooser returns no data intent, so null is passed with RESULT_CANCELED.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void postsThePickedPhotoAsAMomentThenCloses() throws Exception {
        logIn();
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class).setup().get();
        upload.findViewById(R.id.btn_post).performClick();
        // Posting before choosing is refused with a toast and nothing is sent.
        assertEquals("Please choose a photo first!", ShadowToast.getTextOfLatestToast());

        upload.findViewById(R.id.btn_choose).performClick();
        pickPhoto(upload);
        upload.findViewById(R.id.btn_post).performClick();
        waitFor(() -> "Moment created!".equals(ShadowToast.getTextOfLatestToast()));
        // The clock is advanced one second after the success toast, and only then is the screen
        // expected to be finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(upload.isFinishing());
        // Reads the moment list straight through the API client; four moments are expected for the
        // logged-in user after this post.
        assertEquals(4, ApiClient.getClient().create(APIEndPoint.class).getMyMoments(new HashMap<String, String>())
                .execute().body().getMoments().size());
    }

    @Test
    public void aPhotoThatCannotBeSavedForUploadEndsTheLoader() throws Exception {
        logIn();
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class).setup().get();
        upload.findViewById(R.id.btn_choose).performClick();
        pickPhoto(upload);
        // No room for the compressed copy: a plain file stands where the cache folder was.
        File cache = upload.getCacheDir();
        try (Stream<Path> files = Files.walk(cache.toPath())) {
            // Paths are deleted deepest first because a directory cannot be deleted while it still
            // has entries.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        // createNewFile returns true only when nothing is at that path, which confirms the folder
        // is gone and a plain file now blocks it.
        assertTrue(cache.createNewFile());

        upload.findViewById(R.id.btn_post).performClick();
        // The test expects a toast starting with the save error and the loader dialog already
        // dismissed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to save image"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
