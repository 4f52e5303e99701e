/*
 * Intro screen for the Hidden Object game, with one green tint throughout, panel p1 in red and
 * fixed instruction text. The skip and start buttons both branch on the launch intent's "flag"
 * extra. With "true", skip returns to the caller and start opens the game's MainActivity, passing
 * "true" on. Otherwise skip moves on to the Game3_intro screen and start opens HiddenLevelChooser
 * with "false".
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatanix.genie.funcandi.GamesHiddenObject.MainActivity;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.HiddenLevelChooser;
import com.quatanix.genie.funcandi.analysis.ChildSection.game2.Game3_intro;

public class HiddenObjectGame extends AppCompatActivity {
    ImageView gameImage,skip,start;
    TextView gameName,gameInstructions;
    LinearLayout instructions;
    ImageView gameIcon;
    /**
     * Kept from onCreate so the click handlers can read the "flag" extra when a button is tapped.
     */
    Intent launchIntent;
    ImageView guide;
    TextView guideText;
    TextView skipText;
    TextView startText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_intro_screen);
        gameImage = (ImageView) findViewById(R.id.game_image);
        gameName = (TextView) findViewById(R.id.game_name);
        gameInstructions = (TextView) findViewById(R.id.game_instructions);
        gameIcon = (ImageView) findViewById(R.id.instr);
        skip = (ImageView)findViewById(R.id.skip);
        start = (ImageView)findViewById(R.id.start_p);
        skipText = (TextView)findViewById(R.id.text_skip);
        startText = (TextView)findViewById(R.id.text_start);

        instructions = (LinearLayout)findViewById(R.id.instructions);

        launchIntent = getIntent();

        RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        gameInstructions.setText(R.string.game1_instructions);

        // One colour tints the icons and the skip, start, name and instruction texts alike.
        int color = Color.parseColor("#62B50A");
        skip.setColorFilter(color);
        start.setColorFilter(color);
        skipText.setTextColor(color);
        startText.setTextColor(color);

        gameInstructions.setTextColor(color);
        gameName.setTextColor(color);

        gameImage.setImageResource(R.drawable.ic_bg_hidden);
        gameName.setText("Hidden Object");
        gameIcon.setColorFilter(color);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a "flag" extra in the launch intent; it is compared as a String, so
                // only the exact string "true" counts and any other value takes the else branch.
                if(launchIntent.getExtras().get("flag").equals("true")){
                    // Finishing returns to whichever screen launched this one.
                    finish();
                }
                else {
                    Intent i = new Intent(HiddenObjectGame.this, Game3_intro.class);
                    startActivity(i);
                }
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(launchIntent.getExtras().get("flag").equals("true")){
                    Intent i = new Intent(HiddenObjectGame.this, MainActivity.class);
                    // Passes the same "true" flag on to the game screen.
                    i.putExtra("flag","true");
                    startActivity(i);

                }
                else {

                    // Without the flag, the player picks a level first, and the chooser is given
                    // "false".
                    Intent i = new Intent(HiddenObjectGame.this, HiddenLevelChooser.class);
                    i.putExtra("flag","false");
                    startActivity(i);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Navigates to the parent activity declared for this one in the manifest, and the
                // handler returns true.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
