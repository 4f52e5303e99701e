/*
 * Sets up the shared game intro layout for the room-design game: it fills in the image, title and
 * instructions, tints text and icons with the game10 color, and colors ten strip panels. Two
 * listeners then route the player: play opens the room-design MainActivity with "flag" set to
 * "false", and exit shows a toast and opens child_last. Neither listener finishes this activity,
 * so it stays beneath the screen it starts.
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

import com.quatanix.genie.funcandi.GameDesignroom.MainActivity;
import com.quatanix.genie.funcandi.ParentalSection.activity.child_last;
import com.quatanix.genie.funcandi.R;

public class game_no_10 extends AppCompatActivity {
    /**
     * Icon views looked up only to be tinted with the game10 color.
     */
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
        // Every game intro inflates the same game_intro_screen layout, so each one swaps in its
        // own background image and strings here.
        gameImage=(ImageView)findViewById(R.id.game_image);
        gameImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_game10));
        gameName=(TextView)findViewById(R.id.game_name);
        instructions=(TextView)findViewById(R.id.game_instructions);
        gameName=(TextView)findViewById(R.id.game_name);
        gameName.setText("DESIGN A ROOM");
        // Title, instructions, skip/start labels and the three icons all take R.color.game10,
        // giving the screen one accent color; game_no_3, game_no_5 and game_no_6 do the same with
        // their own color resources.
        gameName.setTextColor(getResources().getColor(R.color.game10));
        instructions=(TextView)findViewById(R.id.game_instructions);
        instructions.setTextColor(getResources().getColor(R.color.game10));
        textskip=(TextView)findViewById(R.id.text_skip);
        textskip.setTextColor(getResources().getColor(R.color.game10));
        instructions.setText(R.string.game10_instruction);
        textstart=(TextView)findViewById(R.id.text_start);
        textstart.setTextColor(getResources().getColor(R.color.game10));
        instr = (ImageView) findViewById(R.id.instr);
        start = (ImageView) findViewById(R.id.start_p);
        skip = (ImageView) findViewById(R.id.skip);
        instr.setColorFilter(getResources().getColor(R.color.game10));
        start.setColorFilter(getResources().getColor(R.color.game10));
        skip.setColorFilter(getResources().getColor(R.color.game10));
        gameName.setTextColor(getResources().getColor(R.color.game10));

        // The number of panels colored matches the game number: ten here, against three in
        // game_no_3, five in game_no_5 and six in game_no_6. Each panel gets the same fixed color
        // in all four intro classes, so p1 is red and p3 pink in each of them.
        RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        RelativeLayout p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(getResources().getColor(R.color.accent));
        RelativeLayout p3 = (RelativeLayout) findViewById(R.id.p3);
        p3.setBackgroundColor(getResources().getColor(R.color.pink));
        RelativeLayout p4 = (RelativeLayout) findViewById(R.id.p4);
        p4.setBackgroundColor(getResources().getColor(R.color.lime));
        RelativeLayout p5 = (RelativeLayout) findViewById(R.id.p5);
        p5.setBackgroundColor(getResources().getColor(R.color.orange));
        RelativeLayout p6 = (RelativeLayout) findViewById(R.id.p6);
        p6.setBackgroundColor(getResources().getColor(R.color.purple));
        RelativeLayout p7 = (RelativeLayout) findViewById(R.id.p7);
        p7.setBackgroundColor(getResources().getColor(R.color.yellow));
        RelativeLayout p8 = (RelativeLayout) findViewById(R.id.p8);
        p8.setBackgroundColor(getResources().getColor(R.color.green));
        RelativeLayout p9 = (RelativeLayout) findViewById(R.id.p9);
        p9.setBackgroundColor(getResources().getColor(R.color.green_teal));
        RelativeLayout p10 = (RelativeLayout) findViewById(R.id.p10);
        p10.setBackgroundColor(getResources().getColor(R.color.gold));

        exit = (LinearLayout) findViewById(R.id.exit);
        info = (LinearLayout) findViewById(R.id.info);
        play = (LinearLayout) findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This MainActivity is the one in the GameDesignroom package, not the PuzzleGame
                // one that game_no_6 opens.
                Intent i = new Intent(game_no_10.this,MainActivity.class);
                i.putExtra("flag", "false");
                startActivity(i);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(game_no_10.this, "Game4_starts", Toast.LENGTH_LONG).show();
                Intent i = new Intent(game_no_10.this, child_last.class);
                startActivity(i);
            }
        });


    }
}
