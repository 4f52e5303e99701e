/*
 * Shows a start card that opens GiftASmile and closes this screen, so going back from GiftASmile
 * skips it.
 */
package com.quatanix.genie.funcandi.GiftSmile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.GiftASmile;
import com.quatanix.genie.funcandi.R;

public class StartDonation extends Activity {

    CardView card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_donation);
        card = (CardView) findViewById(R.id.button);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartDonation.this, GiftASmile.class));
                // finish() runs after startActivity, so GiftASmile is launched before this
                // activity closes.
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
