/*
 * Shows the story game's title and Play button in the raleway font loaded from assets. Play hands
 * this screen's own flag extra to the story screen, which keeps its previous flag when it receives
 * null.
 */
package com.quatanix.genie.funcandi.GameEpisodic;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.GameEpisodic.ui.MainActivity;
import com.quatanix.genie.funcandi.R;

/**
 * Title screen of the story game; Play opens the story with the incoming "flag".
 */
public class LaunchActivity extends AppCompatActivity {

    Typeface font;
    TextView title;
    Button play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.episodic_launch);
        // createFromAsset throws if raleway.ttf is missing from the assets folder.
        font = Typeface.createFromAsset(getAssets(), "raleway.ttf");
        title = (TextView) findViewById(R.id.title);
        title.setTypeface(font);
        play = (Button) findViewById(R.id.play);
        play.setTypeface(font);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LaunchActivity.this, MainActivity.class);
                // Read at click time from the launching intent; null when the caller sent no flag.
                i.putExtra("flag", getIntent().getStringExtra("flag"));
                // This screen is not finished, so Back from the story returns to it.
                startActivity(i);
            }
        });
    }
}
