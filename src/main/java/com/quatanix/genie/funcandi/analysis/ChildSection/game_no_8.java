/*
 * Intro screen for a story game, built on the same game_intro_screen layout with its own image,
 * title, instructions, colour and eight coloured panels. Its behaviour depends on the "flag" extra
 * of the intent that started it. Play opens LaunchActivity and passes the flag on as "true" or
 * "false". Exit either closes this screen when the flag is "true" or, for any other value, opens
 * game_no_9 with flag "false", so the intro screens can chain from one game to the next.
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

import com.quatanix.genie.funcandi.GameEpisodic.LaunchActivity;
import com.quatanix.genie.funcandi.R;

public class game_no_8 extends AppCompatActivity{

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
    /**
     * Launching intent, kept so the click handlers can read its "flag" extra after onCreate has
     * returned.
     */
    Intent intent;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_intro_screen);
        intent = getIntent();

        gameImage = (ImageView) findViewById(R.id.game_image);
        gameImage.setImageDrawable(this.getResources().getDrawable(R.drawable.bg_game8));
        gameName =  (TextView) findViewById(R.id.game_name);
        instructions = (TextView) findViewById(R.id.game_instructions);
        gameName = (TextView) findViewById(R.id.game_name);
        gameName.setText("STORY TIME");
        gameName.setTextColor(this.getResources().getColor(R.color.game5));
        instructions = (TextView) findViewById(R.id.game_instructions);
        instructions.setTextColor(this.getResources().getColor(R.color.game5));
        instructions.setText(R.string.game8_instruction);
        textskip = (TextView) findViewById(R.id.text_skip);
        textskip.setTextColor(this.getResources().getColor(R.color.game5));
        textstart = (TextView) findViewById(R.id.text_start);
        textstart.setTextColor(this.getResources().getColor(R.color.game5));
        // Eight panels, p1 to p8, each get their own colour; every id must exist in the layout, or
        // findViewById returns null and setBackgroundColor throws.
        final RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(this.getResources().getColor(R.color.red));
        final RelativeLayout p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(this.getResources().getColor(R.color.accent));
        final RelativeLayout p3 = (RelativeLayout) findViewById(R.id.p3);
        p3.setBackgroundColor(this.getResources().getColor(R.color.pink));
        final RelativeLayout p4 = (RelativeLayout) findViewById(R.id.p4);
        p4.setBackgroundColor(this.getResources().getColor(R.color.lime));
        final RelativeLayout p5 = (RelativeLayout) findViewById(R.id.p5);
        p5.setBackgroundColor(this.getResources().getColor(R.color.orange));
        final RelativeLayout p6 = (RelativeLayout) findViewById(R.id.p6);
        p6.setBackgroundColor(this.getResources().getColor(R.color.purple));
        final RelativeLayout p7 = (RelativeLayout) findViewById(R.id.p7);
        p7.setBackgroundColor(this.getResources().getColor(R.color.yellow));
        final RelativeLayout p8 = (RelativeLayout) findViewById(R.id.p8);
        p8.setBackgroundColor(this.getResources().getColor(R.color.green));


        instr = (ImageView) findViewById(R.id.instr);
        start = (ImageView) findViewById(R.id.start_p);
        skip = (ImageView) findViewById(R.id.skip);
        instr.setColorFilter(this.getResources().getColor(R.color.game5));
        start.setColorFilter(this.getResources().getColor(R.color.game5));
        skip.setColorFilter(this.getResources().getColor(R.color.game5));
        gameName.setTextColor(this.getResources().getColor(R.color.game5));
        exit = (LinearLayout) findViewById(R.id.exit);
        info = (LinearLayout) findViewById(R.id.info);
        play = (LinearLayout) findViewById(R.id.play);
        // Play keeps the incoming flag: "true" is sent on as "true" and any other value becomes
        // "false". For example, "TRUE" becomes "false" because equals is case-sensitive.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(game_no_8.this, LaunchActivity.class);
                // getExtras() and get("flag") are used with no null checks, so this screen must be
                // started with a "flag" extra; without one, a tap throws NullPointerException.
                if(intent.getExtras().get("flag").equals("true")){
                    i.putExtra("flag","true");
                }else{
                    i.putExtra("flag","false");

                }

                startActivity(i);
            }
        });
        // With flag "true", Exit only finishes this screen and returns to whatever started it.
        // Otherwise it starts game_no_9 and keeps this screen on the back stack, so back returns
        // here.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(game_no_8.this, game_no_9.class);
                if(intent.getExtras().get("flag").equals("true")){
                    finish();
                }
                else if(intent.getExtras().get("flag").equals("true")){
                    i.putExtra("flag","true");
                }
                else{
                    // Reached for any flag other than "true", such as "false". The next screen
                    // always gets "false", which is what lets game_no_9's own exit move on to
                    // game_no_10.
                    i.putExtra("flag","false");
                    startActivity(i);
                }
            }
        });

    }
}
