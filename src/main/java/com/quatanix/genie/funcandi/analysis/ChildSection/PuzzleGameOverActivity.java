/*
 * Game-over screen on the same layout as the hidden game: a "flag" of "true" only changes the
 * button label, and the click always opens game_no_8 with "flag" set to "false", whatever the
 * incoming value was.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;

public class PuzzleGameOverActivity extends BaseActivity {
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game3_game_over_screen);
        intent=getIntent();
        final Button b=(Button)findViewById(R.id.start_next_game);

        // Any value other than the string "true" keeps the layout's own button label.
        if (intent.getExtras().get("flag").equals("true"))
        {
            b.setText("Finish Game");
        }

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent i=new Intent(PuzzleGameOverActivity.this,game_no_8.class);
                    i.putExtra("flag","false");
                    startActivity(i);

                }

        });
    }
}
