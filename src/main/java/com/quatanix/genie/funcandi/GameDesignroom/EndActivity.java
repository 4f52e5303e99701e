/*
 * Shows the game-over screen with its button relabelled as a finish button. Tapping it reads the
 * two static placement counters from GameView, saves them to preferences and moves on to the
 * parental section's last screen.
 */
package com.quatanix.genie.funcandi.GameDesignroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.ParentalSection.activity.child_last;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.common.PrefManager;

public class EndActivity extends BaseActivity {

    Intent i;
    PrefManager prefManager;
    public static final String GAME9_TOTAL_OBJECT_PLACED = "game9_TotalObjectsPlaced";
    public static final String GAME9_CORRECTLY_PLACED_OBJECTS = "game9_CorrectlyPlacedObjects";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game3_game_over_screen);
        prefManager = new PrefManager(this);
        Button b = (Button) findViewById(R.id.start_next_game);
        b.setText("COMPLETED");
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counters are read at tap time, not when the screen opens, and stored as
                // strings, so a count of 7 is saved as "7".
                prefManager.saveString(GAME9_TOTAL_OBJECT_PLACED, GameView.TotalObjectsPlaced + "");
                prefManager.saveString(GAME9_CORRECTLY_PLACED_OBJECTS, GameView.CorrectlyPlacedObjects + "");
                i = new Intent(EndActivity.this, child_last.class);
                // The flag travels as the string "false", not as a boolean.
                i.putExtra("flag", "false");
                startActivity(i);
            }
        });

    }
}
