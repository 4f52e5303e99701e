/*
 * Shows the start screen of the parental analysis, where tapping the single card opens
 * ParentalIntro and closes this screen.
 */
package com.quatanix.genie.funcandi.ParentalSection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ParentalIntro;

public class Analysis extends Activity {

    CardView startCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ananlysis__start);
        startCard =(CardView) findViewById(R.id.button);
        startCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Analysis.this,ParentalIntro.class));
                // Finishing removes this screen from the back stack, so Back from ParentalIntro
                // does not return here.
                finish();
            }
        });

    }
}
