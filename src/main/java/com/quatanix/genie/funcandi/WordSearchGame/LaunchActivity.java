/*
 * Draws an untitled full-screen page with a title and two buttons in one bundled font, and sends
 * each button tap through a single click handler that picks the next screen by view id.
 */
package com.quatanix.genie.funcandi.WordSearchGame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

/**
 * Title screen of the word games: play opens the category list, dictionary opens the word
 * look-up. Started with no extras.
 */
public class LaunchActivity extends Activity implements View.OnClickListener {
    TextView title;
    Button play, dictionary;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ws_activity_launch);

        // One typeface is loaded once and shared by all three views.
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        title = (TextView) findViewById(R.id.title);
        play = (Button) findViewById(R.id.play);
        dictionary = (Button) findViewById(R.id.dictionary);
        title.setTypeface(typeface);
        play.setTypeface(typeface);
        dictionary.setTypeface(typeface);
        // The activity itself is the listener for both buttons.
        play.setOnClickListener(this);
        dictionary.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through and do nothing; both targets open on top,
        // leaving this screen on the back stack.
        switch (v.getId()) {
            case R.id.play:
                startActivity(new Intent(LaunchActivity.this, LevelSelect.class));
                break;
            case R.id.dictionary:
                startActivity(new Intent(LaunchActivity.this, DictionaryActivity.class));
                break;
        }
    }
}
