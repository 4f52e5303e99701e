/*
 * Records one answer from a single-choice radio group and moves on to Parent10. Next maps the
 * checked button's label to "1" through "5" with getNo, or stores "0" when nothing is checked,
 * under key Q9, and then starts Parent10. Skip writes "0" at once, then shows a dialog whose Skip
 * button opens Parent10 and whose Resume button only shows a toast. prefManager and the views are
 * bound in onCreate before the handlers can fire.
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

public class Parent9 extends AppCompatActivity {
    PrefManager prefManager;
    RadioGroup choices;
    RadioButton button;
    Button next9;
    Button skip9;
    /**
     * Key for this screen's answer; an empty choice, an unknown label and a skip all store "0".
     */
    public static final String Q9="q9";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_9);
        prefManager = new PrefManager(this);
        choices=(RadioGroup)findViewById(R.id.choices);
        skip9=(Button)findViewById(R.id.skip9);
        next9=(Button)findViewById(R.id.next9);
        next9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId is -1 when no button in the group is checked.
                if(choices.getCheckedRadioButtonId()!=-1) {
                    int checkedId = choices.getCheckedRadioButtonId();
                    button = (RadioButton) findViewById(checkedId);
                    // The checked button's text becomes a String for the switch in getNo;
                    // "Strongly Agree" stores "5".
                    prefManager.saveString(Q9, getNo("" + button.getText()));
                }else {
                    // Nothing checked stores "0", the same value as a skip.
                    prefManager.saveString(Q9, "0");
                }                Intent i = new Intent(Parent9.this, Parent10.class);
                // Runs after either branch; Parent10 is started while this activity stays on the
                // back stack.
                startActivity(i);
            }
        });
        skip9=(Button)findViewById(R.id.skip9);
        skip9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipp();
            }
        });

        // Colours eleven looked-up layouts from resources; each id must exist in
        // activity_parent_9, or the null view throws when its colour is set.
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
        RelativeLayout p8 = (RelativeLayout) findViewById(R.id.p8);
        p8.setBackgroundColor(getResources().getColor(R.color.green));
        RelativeLayout p9 = (RelativeLayout) findViewById(R.id.p9);
        p9.setBackgroundColor(getResources().getColor(R.color.green_teal));
        RelativeLayout p10 = (RelativeLayout) findViewById(R.id.p10);
        p10.setBackgroundColor(getResources().getColor(R.color.gold));
        // p11 receives the same pink resource already given to p3.
        RelativeLayout p11 = (RelativeLayout) findViewById(R.id.p11);
        p11.setBackgroundColor(getResources().getColor(R.color.pink));

    }
    /**
     * Exact, case-sensitive match on the five labels, from "Strongly Disagree" as "1" to "Strongly
     * Agree" as "5"; any other text leaves num at 0 and returns "0".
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

        // Stored before the dialog appears, so choosing Resume keeps "0" until Next is pressed
        // again.
        prefManager.saveString(Q9,"0");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);

// set positive button: Resume
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Resume only shows a toast; the dialog closes and the radio selection is left as
                // it was.
                Toast.makeText(Parent9.this, "Resume", Toast.LENGTH_LONG).show();
            }
        });

// set negative button: Skip to the next question
        alertDialogBuilder.setNegativeButton("Skip",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skip opens Parent10 without reading the radio group.
                Intent i = new Intent(Parent9.this, Parent10.class);
                startActivity(i);            }
        });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();
    }
}
