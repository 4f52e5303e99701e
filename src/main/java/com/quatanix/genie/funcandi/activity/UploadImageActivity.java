/*
 * Builds the moment-posting screen and hooks it to an AddMomentPresenter, for which this activity
 * is the view through showLoader, hideLoader and close. The photo flows from ImagePicker's result
 * in onActivityResult into the bitmap field, and the post button hands that field to the
 * presenter. The presenter is made once in onCreate over a MomentsRepository that shares the
 * activity's prefManager.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.Aurora.common.AddMomentViewAction;
import com.quatanix.genie.funcandi.Aurora.presenters.AddMomentPresenter;
import com.quatanix.genie.funcandi.Aurora.repositories.MomentsRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.mvc.imagepicker.ImagePicker;

/**
 * Posts a new moment: the user picks a photo, sees it, and posts it. The screen closes once the
 * moment is created.
 */
public class UploadImageActivity extends BaseActivity implements AddMomentViewAction {

    ImageView image;
    Button choose, post;
    /**
     * The last picked image; it stays null until a pick succeeds, and while it is null the post
     * button shows a toast instead of calling the presenter.
     */
    Bitmap bitmap;
    AddMomentPresenter presenter;
    private CustomLoader progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("New Moment");
        // The back arrow only finishes the activity, so a picked but unposted photo is dropped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        image = (ImageView) findViewById(R.id.image);
        choose = (Button) findViewById(R.id.btn_choose);
        post = (Button) findViewById(R.id.btn_post);

        // Built before the click listeners are set, so the post listener always finds a presenter.
        presenter = new AddMomentPresenter(this, new MomentsRepository(prefManager), prefManager, this);

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult below, not as a return
                // value here.
                ImagePicker.pickImage(UploadImageActivity.this, "Select your image:");
            }
        });

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap == null)
                    showToast("Please choose a photo first!");
                else
                    presenter.addMoments(bitmap);
            }
        });
    }

    /**
     * A result that yields no image keeps the earlier pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap picked = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
        if (picked != null) {
            bitmap = picked;
            image.setImageBitmap(bitmap);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoader() {
        // A new CustomLoader is made on each call, so hideLoader closes the one from the most
        // recent showLoader.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void close() {
        // Part of AddMomentViewAction; finishing removes this screen, so the user returns to the
        // one that opened it.
        finish();
    }
}
