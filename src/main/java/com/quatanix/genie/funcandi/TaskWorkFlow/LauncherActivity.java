/*
 * Draws an untitled full-screen page with its title and play button in two bundled fonts, and
 * starts the level picker afresh on every tap of play.
 */
package com.quatanix.genie.funcandi.TaskWorkFlow;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

/**
 * Home screen of Play & Win, where the level picker's back button leads: play opens the picker
 * again.
 */
public class LauncherActivity extends AppCompatActivity {
    TextView title;
    Button play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.twf_launcher);

        title = (TextView) findViewById(R.id.title);
        play = (Button) findViewById(R.id.play);
        // A font file missing from assets makes createFromAsset throw, so both names must match
        // files shipped in assets.
        title.setTypeface(Typeface.createFromAsset(getAssets(), "wood.ttf"));
        play.setTypeface(Typeface.createFromAsset(getAssets(), "CarterOne.ttf"));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launcher is not finished, so back from the picker returns here.
                startActivity(new Intent(LauncherActivity.this, MainActivity.class));
            }
        });
    }
}
