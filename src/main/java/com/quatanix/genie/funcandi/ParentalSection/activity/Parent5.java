/*
 * Records one answer from a single-choice radio group and moves on to Parent6. Next turns the
 * checked button's label into a rating string from "1" to "5" through getNo, or "0" when nothing
 * is checked, and hands it to prefManager under key Q5 before starting Parent6. Skip writes "0" at
 * once, then shows a dialog whose Skip button opens Parent6 and whose Resume button only shows a
 * toast. onCreate must bind prefManager and the views before any click handler can run.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;

public class Parent5 extends AppCompatActivity {
    PrefManager prefManager;
    RadioGroup choices;
    RadioButton button;
    Button next5;
    Button skip5;
    /**
     * Key for this screen's answer; "0" is written both for an empty choice and for a skip, so a
     * reader of the stored value cannot tell them apart.
     */
    public static final String Q5="q5";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_5);
        prefManager = new PrefManager(this);
        skip5=(Button)findViewById(R.id.skip5);
        next5=(Button)findViewById(R.id.next5);
        choices=(RadioGroup)findViewById(R.id.choices);
        next5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when no button in the group is checked, which
                // is the case that falls through to "0".
                if(choices.getCheckedRadioButtonId()!= -1) {
                    int checkedId = choices.getCheckedRadioButtonId();
                    button = (RadioButton) findViewById(checkedId);
                    // Concatenating with "" turns the CharSequence label into a String for the
                    // switch in getNo; a checked "Agree" button stores "4".
                    prefManager.saveString(Q5, getNo("" + button.getText()));
                }else {
                    prefManager.saveString(Q5, "0");
                }
                // This activity is not finished, so Back from Parent6 returns here and pressing
                // Next again overwrites the stored answer.
                Intent i = new Intent(Parent5.this, Parent6.class);
                startActivity(i);
            }
        });
        skip5=(Button)findViewById(R.id.skip5);
        skip5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipp();            }
        });

        // Each looked-up layout gets a fixed colour from resources; every id must exist in
        // activity_parent_5, or findViewById returns null and setBackgroundColor throws.
        RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        RelativeLayout p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(getResources().getColor(R.color.accent));
        RelativeLayout p3 = (RelativeLayout) findViewById(R.id.p3);
        p3.setBackgroundColor(getResources().getColor(R.color.pink));
        RelativeLayout p4 = (RelativeLayout) findViewById(R.id.p4);
        p4.setBackgroundColor(getResources().getColor(R.color.lime));
        RelativeLayout p5 = (RelativeLayout) findViewById(R.id.p5);
        p5.setBackgroundColor(getResources().getColor(R.color.orange));
        RelativeLayout p6 = (RelativeLayout) findViewById(R.id.p6);
        p6.setBackgroundColor(getResources().getColor(R.color.purple));
        RelativeLayout p7 = (RelativeLayout) findViewById(R.id.p7);
        p7.setBackgroundColor(getResources().getColor(R.color.yellow));

    }
    /**
     * Matches the exact, case-sensitive label: "Strongly Disagree" gives "1" up to "Strongly
     * Agree" giving "5"; any other text, such as a reworded button, leaves num at 0 and gives "0".
     */
    public String getNo(String text){
        int num=0;
        switch (text){
            case "Strongly Disagree":num=1;
                break;
            case "Disagree":num=2;
                break;
            case "Neither Agree Or Disagree":num=3;
                break;
            case "Agree":num=4;
                break;
            case "Strongly Agree":num=5;
                break;
        }
        return ""+num;
    }
    void skipp(){

        // The "0" is stored before the dialog appears, so choosing Resume still leaves "0" in
        // place until Next is pressed.
        prefManager.saveString(Q5,"0");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);

// set positive button: Resume
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Toast.makeText(Parent5.this, "Resume", Toast.LENGTH_LONG).show();
            }
        });

// set negative button: Skip to the next question
        alertDialogBuilder.setNegativeButton("Skip",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skip moves on without reading the radio group, so any checked button is ignored.
                Intent i = new Intent(Parent5.this, Parent6.class);
                startActivity(i);            }
        });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();
    }
}
