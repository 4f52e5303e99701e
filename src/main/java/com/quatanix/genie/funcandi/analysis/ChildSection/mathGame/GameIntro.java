/*
 * Intro screen for the math game: it styles the title with a font from assets, colours four panels
 * and wires two of its three buttons. Play opens MathGame with a string extra, and exit opens
 * game_no_5.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.mathGame;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_5;

public class GameIntro extends AppCompatActivity {
    TextView gameName;
    LinearLayout exit,info,play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_intro_screen);

        gameName=(TextView)findViewById(R.id.game_name);
        // Loaded from the app's assets each time the screen is created.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/KBAStitchInTime.ttf");
        gameName.setTypeface(custom_font);

        RelativeLayout p1= (RelativeLayout)findViewById(R.id.p1);
        // Each panel gets a colour looked up from resources by id when the screen is created.
        p1.setBackgroundColor(getResources().getColor(R.color.red));

        RelativeLayout p2=(RelativeLayout)findViewById(R.id.p2);
        p2.setBackgroundColor(getResources().getColor(R.color.accent));

        RelativeLayout p3=(RelativeLayout)findViewById(R.id.p3);
        p3.setBackgroundColor(getResources().getColor(R.color.pink));

        RelativeLayout p4=(RelativeLayout)findViewById(R.id.p4);
        p4.setBackgroundColor(getResources().getColor(R.color.lime));

        exit=(LinearLayout)findViewById(R.id.exit);
        info=(LinearLayout)findViewById(R.id.info);
        play=(LinearLayout)findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GameIntro.this, MathGame.class);
                // The flag is passed as the text "false", not as a boolean, so the receiver must
                // read it with getStringExtra.
                i.putExtra("flag","false");
                startActivity(i);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts a new activity on top instead of finishing this one, so pressing
                // back returns to this intro.
                Intent i= new Intent(GameIntro.this,game_no_5.class);
                startActivity(i);
            }
        });
    }
}
