/*
 * Exercises the moment viewer against the test backend. Moments are fetched with synchronous
 * Retrofit calls and handed to the viewer through a parcelled intent. The tests then check what
 * the viewer shows and what its share, like and delete controls do. Likes and deletions are
 * checked twice: on screen, and by fetching the feed or the user's own moments again afterwards.
 * The like test opens a fresh viewer after logging in through the inherited logIn.
 */
package com.quatanix.genie.funcandi.ImageViewer;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.models.Moments.Moment;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageViewerActivityTest extends AppTestBase {

    /**
     * Fetches the whole feed with an empty query map and returns the moment at index, so index 0
     * is the first feed entry and an index past the end throws from List.get.
     */
    public static Moment feedMoment(int index) throws Exception {
        return ApiClient.getClient().create(APIEndPoint.class).getMomentsResponse(new HashMap<String, String>())
                .execute().body().getMoments().get(index);
    }

    static List<Moment> myMoments() throws Exception {
        return ApiClient.getClient().create(APIEndPoint.class).getMyMoments(new HashMap<String, String>())
                .execute().body().getMoments();
    }

    /**
     * Returns the likes label only once it has any text, since the count is not yet filled in when
     * setup returns.
     */
    static TextView likesShown(final ImageViewerActivity viewer) {
        final TextView likes = viewer.findViewById(R.id.noOfLikes);
        waitFor(() -> likes.getText().length() > 0);
        return likes;
    }

    static ImageViewerActivity open(Moment moment) {
        // The intent is written to a Parcel and read back, so the activity receives an
        // unmarshalled copy of the Moment, as it would across processes, rather than the test's
        // own object.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class);
        i.putExtra("moment", moment);
        Parcel parcel = Parcel.obtain();
        i.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from its start.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(ImageViewerActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    @Test
    public void showsTheMomentAndSharesIt() throws Exception {
        Moment moment = feedMoment(0);
        final ImageViewerActivity viewer = open(moment);
        assertEquals(moment.getNumLikes() + "", likesShown(viewer).getText().toString());
        assertEquals(moment.getUser().getName(), ((TextView) viewer.findViewById(R.id.btn_user)).getText().toString());
        // Each check advances the main looper by 250 ms so delayed image-loading work can run and
        // set the drawable.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((ImageView) viewer.findViewById(R.id.imageview)).getDrawable() != null;
        });

        // The host's media store saves through a file descriptor it cannot close without a JVM
        // flag; a device writes the file. Its first image is number 1.
        Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Captures whatever the viewer writes to that URI, so the test can check below that image
        // bytes were actually written.
        shadowOf(viewer.getContentResolver()).registerOutputStream(saved, jpeg);
        viewer.findViewById(R.id.share_img).performClick();
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        // The started activity wraps the send intent in EXTRA_INTENT, as a chooser does, and that
        // inner intent must point at the saved image.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(jpeg.size() > 0);
    }

    @Test
    public void anImageThatCannotBeFetchedIsNotShared() throws Exception {
        Moment moment = feedMoment(0);
        // A path the backend cannot serve makes the image fetch fail, so sharing must end in a
        // toast and start nothing.
        moment.setImagePath("no_such_image.png");
        ImageViewerActivity viewer = open(moment);
        viewer.findViewById(R.id.share_img).performClick();
        waitFor(() -> "Could not share this image".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void likeIsStoredAndALoggedOutLikeOpensLogin() throws Exception {
        Moment moment = feedMoment(0);
        ImageViewerActivity viewer = open(moment);
        likesShown(viewer);
        viewer.findViewById(R.id.likeUnlike).performClick();
        // Logged out, the like is refused with a toast and LoginActivity is started instead.
        assertEquals("Please login to like this moment", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        logIn();
        viewer = open(moment);
        TextView likes = likesShown(viewer);
        viewer.findViewById(R.id.likeUnlike).performClick();
        // The label shows one more than the count fetched before liking, for example 12 becomes
        // 13, straight after the click.
        assertEquals(moment.getNumLikes() + 1 + "", likes.getText().toString());
        // The server's liked flag may lag the click, so the feed is fetched again until it reports
        // the like, then its count is checked against the same plus one.
        waitFor(() -> feedMoment(0).getLiked());
        assertEquals(moment.getNumLikes() + 1, feedMoment(0).getNumLikes());
    }

    @Test
    public void onlyTheOwnerSeesDeleteAndDeletingRemovesTheMoment() throws Exception {
        logIn();
        Moment others = feedMoment(0);
        // The first feed moment must belong to another user, otherwise a hidden delete button
        // would prove nothing.
        assertNotEquals("parent@example.com", others.getUser().getEmail());
        assertEquals(View.GONE, open(others).findViewById(R.id.delete).getVisibility());

        ImageViewerActivity viewer = open(myMoments().get(0));
        View delete = viewer.findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitFor(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        // One second of looper time lets the viewer's delayed finish run after the toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
        // Two of the user's moments remain after the deletion.
        assertEquals(2, myMoments().size());
    }
}
