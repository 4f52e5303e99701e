/*
 * Shows the shared game-over layout with one button whose label and destination depend on the
 * launching intent's "flag" extra. onCreate reads the extra once to relabel the button, and the
 * click listener reads it again from the stored intent to choose where to go.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.analysis.ChildSection.game2.Game3_intro;
import com.quatanix.genie.funcandi.games.ActivityGames;

public class HiddenGameOver extends BaseActivity {
    /**
     * Kept from getIntent() in onCreate so the click listener can re-read "flag"; the launcher
     * must put a "flag" extra, since getExtras() returns null when an intent has no extras.
     */
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game3_game_over_screen);
        intent=getIntent();
        final Button b=(Button)findViewById(R.id.start_next_game);

        if (intent.getExtras().get("flag").equals("true"))
        {
            b.setText("Exit");
        }

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "true" leaves for ActivityGames, and any other value starts Game3_intro again.
                // Either way this screen is not finished, so it stays on the back stack.
                if (intent.getExtras().get("flag").equals("true")) {
                    Intent i=new Intent(HiddenGameOver.this,ActivityGames.class);
                    i.putExtra("flag","true");
                    startActivity(i);
                }
                else
                {
                    Intent i=new Intent(HiddenGameOver.this,Game3_intro.class);
                    startActivity(i);
                }
            }
        });

    }
}
