/*
 * Sets up the shared intro layout for the word-guessing game, tinting its text and icons with the
 * game3 color and coloring three strip panels. Play opens the fourpicsoneword Activity_Game with
 * no extras, and exit shows a toast and moves on to the math game's GameIntro. Both listeners
 * start a new activity without finishing this one, so back returns here.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.fourpicsoneword.Activity_Game;
import com.quatanix.genie.funcandi.analysis.ChildSection.mathGame.GameIntro;

public class game_no_3 extends AppCompatActivity {
    ImageView instr, start, skip;
    LinearLayout info, play, exit;
    ImageView gameImage;
    TextView gameName;
    TextView instructions;
    TextView textinfo, textstart, textskip;
    ImageView guide;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_intro_screen);
        gameImage=(ImageView)findViewById(R.id.game_image);
        // The background and the strings set below are what distinguish this intro from the
        // others, which inflate the same game_intro_screen layout.
        gameImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_game3));
        gameName=(TextView)findViewById(R.id.game_name);
        instructions=(TextView)findViewById(R.id.game_instructions);
        gameName=(TextView)findViewById(R.id.game_name);
        gameName.setText("GUESS THE WORD");
        gameName.setTextColor(getResources().getColor(R.color.game3));
        instructions=(TextView)findViewById(R.id.game_instructions);
        instructions.setTextColor(getResources().getColor(R.color.game3));
        instructions.setText(R.string.game3_instruction);
        textskip=(TextView)findViewById(R.id.text_skip);
        textskip.setTextColor(getResources().getColor(R.color.game3));
        textstart=(TextView)findViewById(R.id.text_start);
        textstart.setTextColor(getResources().getColor(R.color.game3));
        // Only three panels are colored, the same count as the game number; p4 onward keep
        // whatever the layout defines.
        RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        RelativeLayout p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(getResources().getColor(R.color.accent));
        RelativeLayout p3 = (RelativeLayout) findViewById(R.id.p3);
        p3.setBackgroundColor(getResources().getColor(R.color.pink));
        instr = (ImageView) findViewById(R.id.instr);
        start = (ImageView) findViewById(R.id.start_p);
        skip = (ImageView) findViewById(R.id.skip);
        // The three icon images get a color filter rather than a text color, which tints their
        // drawn pixels with game3.
        instr.setColorFilter(getResources().getColor(R.color.game3));
        start.setColorFilter(getResources().getColor(R.color.game3));
        skip.setColorFilter(getResources().getColor(R.color.game3));
        gameName.setTextColor(getResources().getColor(R.color.game3));

        exit = (LinearLayout) findViewById(R.id.exit);
        info = (LinearLayout) findViewById(R.id.info);
        play = (LinearLayout) findViewById(R.id.play);

        // Unlike game_no_5's exit and game_no_10's play, this play passes no "flag" extra, so the
        // started game gets an intent without one.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(game_no_3.this,Activity_Game.class);
                startActivity(i);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit skips this game: a toast is shown and the math game's GameIntro starts,
                // again without any extras.
                Toast.makeText(game_no_3.this, "Game4_starts", Toast.LENGTH_LONG).show();
                Intent i = new Intent(game_no_3.this, GameIntro.class);
                startActivity(i);
            }
        });
    }
}
