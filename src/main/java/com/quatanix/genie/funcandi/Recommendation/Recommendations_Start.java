/*
 * Shows a start screen with one tappable card that opens the Recommendations activity and then
 * finishes this one.
 */
package com.quatanix.genie.funcandi.Recommendation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.Recommendations;

public class Recommendations_Start extends AppCompatActivity {

    CardView startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendations__start);

        // Must run after setContentView, since before the layout is inflated the lookup finds no
        // view and the listener call would fail.
        startButton = findViewById(R.id.button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Recommendations_Start.this, Recommendations.class);
                startActivity(intent);
                // Finishing here drops this screen from the back stack, so Back from
                // Recommendations does not return to it.
                finish();
            }
        });
    }
}
