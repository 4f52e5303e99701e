/*
 * Builds the intro screen for one game. It fills the shared game_intro_screen layout with this
 * game's picture, title, instructions and accent colour, then wires two tap areas. The play area
 * starts Game3 with a "flag" extra, and the exit area shows a toast and opens game_no_3. All work
 * happens in onCreate, so the view fields are set there and stay null before it runs.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game2;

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
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_3;

public class Game3_intro extends AppCompatActivity {

    /**
     * View references bound in onCreate from game_intro_screen; nothing reads them outside that
     * method.
     */
    ImageView gameImage;
    TextView gameName;
    TextView instructions;
    ImageView instr;
    ImageView start;
    ImageView skip;
    ImageView guide;
    TextView textinfo;
    TextView textstart;
    TextView textskip;
    LinearLayout exit;
    LinearLayout play;
    LinearLayout info;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because each findViewById below searches it and would
        // return null otherwise.
        setContentView(R.layout.game_intro_screen);


        gameImage = (ImageView) findViewById(R.id.game_image);
        gameImage.setImageDrawable(this.getResources().getDrawable(R.drawable.bg_game2));
        gameName =  (TextView) findViewById(R.id.game_name);
        instructions = (TextView) findViewById(R.id.game_instructions);
        gameName = (TextView) findViewById(R.id.game_name);
        gameName.setText(R.string.flexibility_test);
        gameName.setTextColor(this.getResources().getColor(R.color.game2));
        instructions = (TextView) findViewById(R.id.game_instructions);
        instructions.setTextColor(this.getResources().getColor(R.color.game2));
        instructions.setText(R.string.game2_instruction);
        textskip = (TextView) findViewById(R.id.text_skip);
        textskip.setTextColor(this.getResources().getColor(R.color.game2));
        textstart = (TextView) findViewById(R.id.text_start);
        textstart.setTextColor(this.getResources().getColor(R.color.game2));
        // Only p1 and p2 are coloured here, while game_no_8 and game_no_9 colour more panels of
        // the same layout (p1 to p8 and p1 to p9).
        final RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(this.getResources().getColor(R.color.red));
        final RelativeLayout p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(this.getResources().getColor(R.color.accent));
        instr = (ImageView) findViewById(R.id.instr);
        start = (ImageView) findViewById(R.id.start_p);
        skip = (ImageView) findViewById(R.id.skip);
        instr.setColorFilter(this.getResources().getColor(R.color.game2));
        start.setColorFilter(this.getResources().getColor(R.color.game2));
        skip.setColorFilter(this.getResources().getColor(R.color.game2));
        gameName.setTextColor(this.getResources().getColor(R.color.game2));
        exit = (LinearLayout) findViewById(R.id.exit);
        info = (LinearLayout) findViewById(R.id.info);
        play = (LinearLayout) findViewById(R.id.play);
        // Play does not finish this activity, so pressing back in Game3 returns to this intro
        // screen.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Game3_intro.this, Game3.class);
                // The flag is the string "false", not a boolean; the intro screens in this package
                // test it with equals("true"), so any other text counts as false.
                i.putExtra("flag","false");
                startActivity(i);
            }
        });
        // Exit attaches no flag extra, unlike the play path, and also leaves this screen on the
        // back stack.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Game3_intro.this, "Game4_starts", Toast.LENGTH_LONG).show();
                Intent i = new Intent(Game3_intro.this, game_no_3.class);
                startActivity(i);
            }
        });

    }
}
