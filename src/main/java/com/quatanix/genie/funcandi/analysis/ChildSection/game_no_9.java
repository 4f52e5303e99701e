/*
 * Intro screen for the brain booster game, built on the shared game_intro_screen layout with its
 * own image, title, instructions, colour and nine coloured panels. Play opens the GameBrainBooster
 * MainActivity and passes the incoming "flag" extra on as "true" or "false". Exit shows a toast,
 * then either finishes this screen when the flag is "true" or starts game_no_10. When reached from
 * game_no_8's exit, the flag is "false", so Exit continues the chain to game_no_10.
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

import com.quatanix.genie.funcandi.GameBrainBooster.MainActivity;
import com.quatanix.genie.funcandi.R;

public class game_no_9 extends AppCompatActivity{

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
     * Launching intent, read only inside the click handlers to check its "flag" extra.
     */
    Intent intent;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_intro_screen);


        gameImage = (ImageView) findViewById(R.id.game_image);
        gameImage.setImageDrawable(this.getResources().getDrawable(R.drawable.bg_game9));
        gameName =  (TextView) findViewById(R.id.game_name);
        instructions = (TextView) findViewById(R.id.game_instructions);
        gameName = (TextView) findViewById(R.id.game_name);
        gameName.setText("BRAIN BOOSTER");
        gameName.setTextColor(this.getResources().getColor(R.color.game9));
        instructions = (TextView) findViewById(R.id.game_instructions);
        instructions.setTextColor(this.getResources().getColor(R.color.game9));
        instructions.setText(R.string.game9_instruction);
        textskip = (TextView) findViewById(R.id.text_skip);
        textskip.setTextColor(this.getResources().getColor(R.color.game9));
        textstart = (TextView) findViewById(R.id.text_start);
        textstart.setTextColor(this.getResources().getColor(R.color.game9));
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
        // Nine panels here, one more than game_no_8, with p9 in green_teal; each id must exist in
        // game_intro_screen or the setBackgroundColor call throws.
        final RelativeLayout p9 = (RelativeLayout) findViewById(R.id.p9);
        p9.setBackgroundColor(this.getResources().getColor(R.color.green_teal));

        instr = (ImageView) findViewById(R.id.instr);
        start = (ImageView) findViewById(R.id.start_p);
        skip = (ImageView) findViewById(R.id.skip);
        instr.setColorFilter(this.getResources().getColor(R.color.game9));
        start.setColorFilter(this.getResources().getColor(R.color.game9));
        skip.setColorFilter(this.getResources().getColor(R.color.game9));
        gameName.setTextColor(this.getResources().getColor(R.color.game9));
        // Assigned before the listeners are attached, so it is already set by the time any click
        // handler reads it.
        intent = getIntent();
        exit = (LinearLayout) findViewById(R.id.exit);
        info = (LinearLayout) findViewById(R.id.info);
        play = (LinearLayout) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(game_no_9.this, MainActivity.class);
                // As in game_no_8, a missing "flag" extra makes this line throw on tap. Only the
                // exact string "true" takes the first branch.
                if(intent.getExtras().get("flag").equals("true")){
                    // This short toast appears only on the "true" branch, just before MainActivity
                    // starts.
                    Toast.makeText(getApplicationContext(),"true",Toast.LENGTH_SHORT).show();
                    i.putExtra("flag","true");
                }else{
                    i.putExtra("flag","false");
                }

                startActivity(i);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast runs before the flag test, so it shows on both exit outcomes, even
                // when the screen only finishes.
                Toast.makeText(game_no_9.this, "Game4_starts", Toast.LENGTH_LONG).show();
                Intent i = new Intent(game_no_9.this, game_no_10.class);
                // With flag "true", this screen just closes. Any other value starts game_no_10
                // with no flag extra and leaves this screen on the back stack.
                if(intent.getExtras().get("flag").equals("true")){
                    finish();
                }
                else{
                    startActivity(i);
                }
            }
        });

    }
}
