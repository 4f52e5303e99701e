/*
 * Sets up the shared intro layout for the life-choices game, with game5-colored text and icons and
 * five colored strip panels. Play starts the game5 activity with no extras. Exit shows a toast and
 * opens game_no_6 with "flag" set to "false", which makes that intro offer the easy/hard level
 * chooser and send its own exit on to game_no_8.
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
import com.quatanix.genie.funcandi.analysis.ChildSection.game5.game5;

public class game_no_5 extends AppCompatActivity {

    /**
     * Icon views found in onCreate and only tinted with the game5 color.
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
        gameImage=(ImageView)findViewById(R.id.game_image);
        // The shared layout is filled per game: this background, the title literal and the
        // game5_instruction string are what set this intro apart.
        gameImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_game5));
        gameName=(TextView)findViewById(R.id.game_name);
        instructions=(TextView)findViewById(R.id.game_instructions);
        gameName=(TextView)findViewById(R.id.game_name);
        gameName.setText("LIFE CHOICES");
        gameName.setTextColor(getResources().getColor(R.color.game5));
        instructions=(TextView)findViewById(R.id.game_instructions);
        instructions.setTextColor(getResources().getColor(R.color.game5));
        instructions.setText(R.string.game5_instruction);
        textskip=(TextView)findViewById(R.id.text_skip);
        textskip.setTextColor(getResources().getColor(R.color.game5));
        textstart=(TextView)findViewById(R.id.text_start);
        textstart.setTextColor(getResources().getColor(R.color.game5));
        // Five panels are colored here, matching the game number; their colors follow the same
        // fixed sequence the other intros use, so p1 to p5 look alike across them.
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
        instr = (ImageView) findViewById(R.id.instr);
        start = (ImageView) findViewById(R.id.start_p);
        skip = (ImageView) findViewById(R.id.skip);
        instr.setColorFilter(getResources().getColor(R.color.game5));
        start.setColorFilter(getResources().getColor(R.color.game5));
        skip.setColorFilter(getResources().getColor(R.color.game5));
        gameName.setTextColor(getResources().getColor(R.color.game5));

        exit = (LinearLayout) findViewById(R.id.exit);
        info = (LinearLayout) findViewById(R.id.info);
        play = (LinearLayout) findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game5 activity from the game5 subpackage is started with no extras.
                Intent i = new Intent(game_no_5.this,game5.class);
                startActivity(i);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown on this activity's context just before game_no_6 covers it.
                Toast.makeText(game_no_5.this, "Game4_starts", Toast.LENGTH_LONG).show();
                Intent i = new Intent(game_no_5.this, game_no_6.class);
                // game_no_6 reads this extra in both of its listeners, so it must be present;
                // "false" selects the level chooser on play and game_no_8 on exit.
                i.putExtra("flag", "false");
                startActivity(i);
            }
        });
    }
}
