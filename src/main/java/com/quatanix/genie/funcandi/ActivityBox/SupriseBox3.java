/*
 * Asks which path to take with a two-option radio group and moves on when the try-now button is
 * pressed. Option 1 opens the plan screen SupriseBox4, and option 2 opens the skill picker
 * SupriseBox2. The radio listener only records the choice in flag; navigation happens on the
 * button press.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.quatanix.genie.funcandi.R;

public class SupriseBox3 extends AppCompatActivity {
    /**
     * Starts at 2, so pressing the button before anything is checked opens SupriseBox2.
     */
    int flag = 2;
    Button tryNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suprise_box3);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Funcandi Activity Box");


        RadioGroup choiceGroup = (RadioGroup) findViewById(R.id.radio);
        choiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_1:
                        flag = 1;
                        break;
                    case R.id.radio_2:
                        flag = 2;
                        break;
                    // Any other id leaves the previous choice in place.
                    default:
                        break;

                }
            }
        });

            tryNow = (Button) findViewById(R.id.trynow);
            tryNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i;
                    // Every value other than 1 leads to SupriseBox2, so only an explicit choice of
                    // option 1 skips the skill picker.
                    if(flag==2)
                        i = new Intent(SupriseBox3.this, SupriseBox2.class);
                    else if(flag == 1)
                        i = new Intent(SupriseBox3.this, SupriseBox4.class);
                    else
                        i = new Intent(SupriseBox3.this, SupriseBox2.class);
                    startActivity(i);
                }
            });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow acts like Back, and the event is consumed.
                onBackPressed(); return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
