/*
 * Intro screen for the puzzle game whose two buttons branch on the "flag" extra it was started
 * with. With "false", play swaps this activity's content to a level chooser whose EASY and HARD
 * buttons start PuzzleSolve, and exit moves forward to game_no_8. With "true", play opens the
 * PuzzleGame MainActivity and exit finishes, returning to whatever started this screen. Both
 * listeners share the stored intent and read the flag at click time rather than in onCreate.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatanix.genie.funcandi.PuzzleGame.MainActivity;
import com.quatanix.genie.funcandi.PuzzleGame.PuzzleSolve;
import com.quatanix.genie.funcandi.R;

public class game_no_6 extends AppCompatActivity {
    ImageView instr, start, skip;
    LinearLayout info, play, exit;
    ImageView gameImage;
    /**
     * Set from getIntent() at the top of onCreate, before any listener is attached, so every click
     * can read it; it must carry a "flag" extra.
     */
    Intent intent;

    TextView gameName;
    TextView instructions;
    TextView textinfo, textstart, textskip;
    ImageView guide;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_intro_screen);
        intent=getIntent();
        gameImage=(ImageView)findViewById(R.id.game_image);
        gameImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_game6));
        gameName=(TextView)findViewById(R.id.game_name);
        instructions=(TextView)findViewById(R.id.game_instructions);
        gameName=(TextView)findViewById(R.id.game_name);
        gameName.setText("PUZZLE GAME");
        gameName.setTextColor(getResources().getColor(R.color.game6));
        instructions=(TextView)findViewById(R.id.game_instructions);
        instructions.setTextColor(getResources().getColor(R.color.game6));
        instructions.setText(R.string.game6_instruction);
        textskip=(TextView)findViewById(R.id.text_skip);
        textskip.setTextColor(getResources().getColor(R.color.game6));
        textstart=(TextView)findViewById(R.id.text_start);
        textstart.setTextColor(getResources().getColor(R.color.game6));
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
        instr = (ImageView) findViewById(R.id.instr);
        start = (ImageView) findViewById(R.id.start_p);
        skip = (ImageView) findViewById(R.id.skip);
        instr.setColorFilter(getResources().getColor(R.color.game6));
        start.setColorFilter(getResources().getColor(R.color.game6));
        skip.setColorFilter(getResources().getColor(R.color.game6));
        gameName.setTextColor(getResources().getColor(R.color.game6));

        // These views belong to game_intro_screen; once play replaces the content view they are no
        // longer on screen, so exit can only be pressed before the level chooser appears.
        exit = (LinearLayout) findViewById(R.id.exit);
        info = (LinearLayout) findViewById(R.id.info);
        play = (LinearLayout) findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


               // Only the exact string "false" opens the chooser; any other value falls through to
               // the MainActivity branch. For example, "false" from game_no_5 shows the chooser,
               // while "true" opens MainActivity.
               if (intent.getExtras().get("flag").equals("false"))
                {
                    // Replacing the content view keeps the same activity, so back from the chooser
                    // leaves this screen entirely instead of returning to the intro view.
                    setContentView(R.layout.layout_level);
                    // gameImage and gameName are re-pointed at views in layout_level; the other
                    // fields keep references to the detached intro views.
                    gameImage=(ImageView)findViewById(R.id.game_image);
                    gameImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_game6));
                    gameName=(TextView)findViewById(R.id.game_name);
                    gameName.setText("CHOOSE LEVEL");
                    gameName.setTextColor(getResources().getColor(R.color.game6));

                    Button easy=(Button)findViewById(R.id.easy);
                    easy.setText("EASY");
                    easy.setBackgroundColor(getResources().getColor(R.color.game6));
                    easy.setTextColor(getResources().getColor(R.color.white));
                    easy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each level button starts a fresh PuzzleSolve with an image resource
                            // id, a difficulty string and flag "false"; the chooser stays behind
                            // it on the back stack.
                            Intent i=new Intent(game_no_6.this,PuzzleSolve.class);
                            i.putExtra("image",R.drawable.puzzle_img4);
                            i.putExtra("flag","false");
                            i.putExtra("difficulty","easy");
                            startActivity(i);
                        }
                    });
                    Button hard=(Button)findViewById(R.id.hard);
                    hard.setText("HARD");
                    hard.setTextColor(getResources().getColor(R.color.white));
                    hard.setBackgroundColor(getResources().getColor(R.color.game6));
                    hard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i=new Intent(game_no_6.this,PuzzleSolve.class);
                            // The HARD button sends a different image.
                            i.putExtra("image",R.drawable.puzzle_img3);
                            i.putExtra("difficulty","hard");
                            i.putExtra("flag","false");
                            startActivity(i);
                        }
                    });

                }
                else
                {
                    // The PuzzleGame MainActivity is started with "flag" set to "true", whichever
                    // non-"false" value arrived.
                    Intent i = new Intent(game_no_6.this,MainActivity.class);
                    i.putExtra("flag","true");
                    startActivity(i);
                }
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(game_no_6.this,game_no_8.class);
                i.putExtra("flag", "false");
                // A value that is neither "true" nor "false" makes play open MainActivity but exit
                // start game_no_8, because the two tests check different strings.
                if (intent.getExtras().get("flag").equals("true"))
                {
                    finish();
                }
                else {
                    startActivity(i);
                }
            }
        });
    }
}
