/*
 * Promotional screen offering the analysis feature, with three exits. Try now opens Analysis, the
 * cross opens SupriseBox2, and Later routes by the int extra "key" that the launching screen
 * supplies.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.ParentalSection.Analysis;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;

public class Analysis_Ad extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main3);

    // Each button starts its next screen without finishing this one, so Back returns here.
    Button tryNow = (Button) findViewById(R.id.trynow);
    tryNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(Analysis_Ad.this, Analysis.class);
        startActivity(intent);
      }
    });

    Button later = (Button) findViewById(R.id.later);
    later.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without the extra the default 1 applies, so Later opens MainActivity; SupriseBox0 sends
        // 2, so Later opens SupriseBox2; any other value starts nothing.
        Integer key = getIntent().getIntExtra("key", 1);
        if(key==2){
          Intent intent = new Intent(Analysis_Ad.this, SupriseBox2.class);
          startActivity(intent);
        }else if(key==1){
          Intent intent1 = new Intent(Analysis_Ad.this, MainActivity.class);
          startActivity(intent1);
        }

      }
    });

    ImageView cross = (ImageView) findViewById(R.id.cross);
    cross.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The cross goes to SupriseBox2 regardless of the key extra.
        Intent intent = new Intent(Analysis_Ad.this, SupriseBox2.class);
        startActivity(intent);
      }
    });
  }
}
