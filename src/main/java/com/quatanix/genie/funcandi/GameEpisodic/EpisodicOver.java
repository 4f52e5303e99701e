package com.quatanix.genie.funcandi.GameEpisodic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_9;

/**
 * Game-over screen of the story game in the child sequence; its button opens the brain booster
 * intro with flag "false".
 */
public class EpisodicOver extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game3_game_over_screen);
        Button b = (Button) findViewById(R.id.start_next_game);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EpisodicOver.this, game_no_9.class);
                i.putExtra("flag", "false");
                startActivity(i);
            }
        });
    }
}
