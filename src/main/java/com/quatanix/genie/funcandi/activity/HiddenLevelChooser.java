/*
 * Shows the level screen with the hidden-object game's image and a fixed title, then starts that
 * game's MainActivity with the level the user taps. onCreate saves the launching intent so that
 * startGame can later copy its "flag" extra into the game's intent.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.GamesHiddenObject.MainActivity;
import com.quatanix.genie.funcandi.R;

/**
 * Level picker for the hidden object game. Passes the incoming "flag" on with the chosen "level"
 * (1 easy, 2 hard).
 */
public class HiddenLevelChooser extends AppCompatActivity {

    ImageView gameImage;
    TextView gameName;
    /**
     * This is the intent that opened this screen. It is assigned in onCreate before either button
     * exists, so startGame can always read it.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_level);
        intent = getIntent();
        gameImage = (ImageView) findViewById(R.id.game_image);
        gameImage.setImageResource(R.drawable.ic_bg_hidden);
        gameName = (TextView) findViewById(R.id.game_name);
        gameName.setText("CHOOSE LEVEL");

        Button easy = (Button) findViewById(R.id.easy);
        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame(1);
            }
        });
        Button hard = (Button) findViewById(R.id.hard);
        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame(2);
            }
        });
    }

    /**
     * The target is the MainActivity of GamesHiddenObject, not the app's main screen. "level" goes
     * as an int and "flag" is forwarded as a String, or null if the opener sent none. This screen
     * is not finished, so going back from the game returns here.
     */
    void startGame(int level) {
        Intent i = new Intent(HiddenLevelChooser.this, MainActivity.class);
        i.putExtra("flag", intent.getStringExtra("flag"));
        i.putExtra("level", level);
        startActivity(i);
    }
}
