/*
 * Ends an episodic game round with two choices. Play again reopens the episodic game's main
 * screen. Done routes on the "flag" extra of the launching intent. Both buttons and the message
 * text use a typeface loaded from the app's assets.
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
import com.quatanix.genie.funcandi.games.ActivityGames;

public class PlayAgainActivity extends AppCompatActivity {
    Button playAgainButton,doneButton;
    Typeface font;
    Intent playAgainIntent,overIntent,gamesIntent,intent;
    TextView text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_again);
        font=Typeface.createFromAsset(getAssets(),"raleway.ttf");
        intent=getIntent();
        // Both target intents are built up front, but only the one that matches the flag is
        // started.
        overIntent=new Intent(getApplicationContext(),EpisodicOver.class);
        gamesIntent = new Intent(getApplicationContext(), ActivityGames.class);
        text=(TextView)findViewById(R.id.textView7);
        text.setTypeface(font);
        doneButton=(Button)findViewById(R.id.button4);
        doneButton.setTypeface(font);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent must carry a "flag" extra. Exactly "false" leads to the
                // episodic over screen, and any other value opens the games list with flag "true".
                if (intent.getExtras().get("flag").equals("false")) {
                    overIntent.putExtra("flag","false");
                    startActivity(overIntent);
                } else {
                    gamesIntent.putExtra("flag","true");
                    startActivity(gamesIntent);
                }
            }
        });
        playAgainButton=(Button)findViewById(R.id.button3);
        playAgainButton.setTypeface(font);
        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new intent for the episodic MainActivity, not the app-wide
                // one.
                playAgainIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(playAgainIntent);
            }
        });
    }
}
