/*
 * Shows one image in a zoomable PhotoView, loaded by Picasso from the "url" string extra of the
 * launching intent, under a toolbar whose back arrow closes the screen.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quatanix.genie.funcandi.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

public class BannerImageActivity extends BaseActivity {
    private PhotoView image;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_banner_image);

        image = (PhotoView)findViewById(R.id.imageview);
        Toolbar toolbar = (Toolbar)findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        // The custom arrow replaces the default up indicator, and both display flags are set so
        // the toolbar actually shows it.
        Drawable upArrow =getResources().getDrawable(R.drawable.ic_back_arrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        intent = getIntent();
        if (intent!=null){
            Picasso.with(this).load(intent.getExtras().getString("url")).into(image);
        }


        // The navigation listener finishes the activity directly, so pressing the arrow closes the
        // screen without going through onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });

    }
}
