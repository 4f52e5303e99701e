/*
 * Shows one moment's image, read from the "moment" Intent extra, with its owner's name, a like
 * count, a like button, and share and delete controls. onCreate wires the views and builds an
 * ImageViewerPresenter over a MomentsRepository. It then asks the presenter to fetch the like
 * count and state and to apply the owner and login rules; the presenter answers through the
 * ImageViewAction methods here. Like taps go to the presenter and also change the shown count at
 * once. Sharing downloads the image on a worker thread, stores it in the media store and opens a
 * share chooser on the UI thread.
 */
package com.quatanix.genie.funcandi.ImageViewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.Aurora.fragments.AuroraFragment.AuroraTab;
import com.quatanix.genie.funcandi.Aurora.repositories.MomentsRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Moments.Moment;
import com.github.chrisbanes.photoview.PhotoView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mehdi.sakout.fancybuttons.FancyButton;

public class ImageViewerActivity extends BaseActivity implements ImageViewAction, OnLikeListener {
    PhotoView image;
    TextView noOfLikes;
    FancyButton user;
    Moment moment;
    ImageView ShareImg;
    TextView ShareTxt;
    ImageView delete;
    private CustomLoader progress;
    LikeButton likeUnlike;
    ImageViewerPresenter presenter;
    PrefManager prefManager;
    /**
     * Holds the last image downloaded for sharing; it is written from the share worker thread.
     */
    Bitmap bitmap;
    /**
     * Holds the moment id as text; the like and delete requests reuse it.
     */
    String id;
    Context context;
    public ImageViewerActivity() {

    }

    public ImageViewerActivity(Context context) {
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);
        user = (FancyButton) findViewById(R.id.btn_user);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        ShareImg = (ImageView) findViewById(R.id.share_img);
        ShareTxt = (TextView) findViewById(R.id.share_txt);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Moment");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        likeUnlike = (LikeButton) findViewById(R.id.likeUnlike);
        noOfLikes = (TextView) findViewById(R.id.noOfLikes);

        likeUnlike.setOnLikeListener(this);
        image = (PhotoView) findViewById(R.id.imageview);
        delete = (ImageView) findViewById(R.id.delete);
        prefManager = new PrefManager(this);
        // The presenter is built before the moment is read, but nothing passes it moment data
        // until loadData and start below.
        presenter = new ImageViewerPresenter(this, new MomentsRepository(prefManager), prefManager);

        ShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Downloads the image again on each tap, off the UI thread, then writes it to the
                // media store so the receiving app can read it through a content Uri.
                new Thread() {
                    @Override
                    public void run() {
                        bitmap = getBitmapFromURL(moment.getImagePath());
                        // insertImage returns the new image's content Uri as a string, or null on
                        // failure. A failed download skips the insert, so both failures end in the
                        // toast below.
                        final String bitmapPath = bitmap == null ? null : MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmapPath == null) {
                                    showToast("Could not share this image");
                                    return;
                                }
                                Uri bitmapUri = Uri.parse(bitmapPath);

                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_SEND);
                                i.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                                i.setType("image/jpeg");
                                startActivity(Intent.createChooser(i, "Share Image"));
                            }
                        });
                    }
                }.start();
            }
        });

        // The launching Intent must carry the moment as a Serializable extra under "moment";
        // without it the next line throws.
        moment = (Moment) getIntent().getSerializableExtra("moment");


        String url = moment.getImagePath();
        // Concatenation turns the id into text, which is the form every presenter call takes.
        id = moment.getId() + "";

        // start acts synchronously and may reset the like button at once. The asynchronous
        // loadData reply later sets the count and, for logged-in users, the server's like state.
        presenter.loadData(id);
        presenter.start(moment);


        // Picasso loads the image asynchronously into the zoomable PhotoView.
        Picasso.with(this).load(url).into(image);
        // Prefixing "" yields a String even for a null name, which then shows as "null".
        user.setText("" + moment.getUser().getName());

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteMoment(id);

            }
        });


        // The toolbar's up arrow finishes the screen directly, without running onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bundle bundle = new Bundle();
        bundle.putInt("edttext", 4);
        AuroraTab fragobj = new AuroraTab();
        fragobj.setArguments(bundle);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Performs a blocking download for the share flow: it opens an HTTP connection to src and
     * decodes the body into a Bitmap. It returns null when connecting or reading throws an
     * IOException, a malformed URL included, or when the data can't be decoded. It must run off
     * the main thread, where Android rejects network access.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap=null;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;


        } catch (IOException e) {
            e.printStackTrace();
        }
        return myBitmap;



    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoader() {
        // Each call creates a fresh loader and hideLoader dismisses only the latest one, so
        // hideLoader depends on showLoader having run first.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void hideDeleteButton() {
        delete.setVisibility(View.GONE);
    }

    @Override
    public void setLike(boolean value) {
        likeUnlike.setLiked(value);
    }

    @Override
    public void liked(LikeButton likeButton) {
        // The presenter sends the same toggle request for both directions, so liked and unLiked
        // differ only in which way the shown count moves.
        presenter.likeDislikeMoment(id);
        setStaticLike(true);

    }

    @Override
    public void unLiked(LikeButton likeButton) {
        presenter.likeDislikeMoment(id);
        setStaticLike(false);
    }

    @Override
    public void startLoginActivity() {
        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(i);
    }

    @Override
    public void setNoOfLikes(String likes) {
        noOfLikes.setText(likes);
    }

    @Override
    public void setStaticLike(boolean liked) {
        // Adjusts the shown count locally instead of reloading it: "12" becomes "13" on a like and
        // "11" on an unlike. Before loadData fills in a count the text is empty, and it is left
        // alone.
        if (!noOfLikes.getText().equals("")) {
            int i = Integer.parseInt("" + noOfLikes.getText());
            if (liked)
                i++;
            else
                i--;
            noOfLikes.setText(i + "");
        }
    }
}
