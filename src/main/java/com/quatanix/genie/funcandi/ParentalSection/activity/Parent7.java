/*
 * Records one answer from a single-choice radio group and moves on to Parent8. Next maps the
 * checked button's label to "1" through "5" with getNo, or stores "0" when nothing is checked,
 * under key Q7, and then starts Parent8. Skip writes "0" at once, then shows a dialog whose Skip
 * button opens Parent8 and whose Resume button only shows a toast. The flow matches the other
 * single-choice screens, with its own layout and key.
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

public class Parent7 extends AppCompatActivity {
    PrefManager prefManager;
    RadioGroup choices;
    RadioButton button;
    Button next7;
    Button skip7;
    /**
     * Key for this screen's answer; both an empty choice and a skip store "0" here.
     */
    public static final String Q7="q7";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_7);
        prefManager = new PrefManager(this);
        choices=(RadioGroup)findViewById(R.id.choices);
        skip7=(Button)findViewById(R.id.skip7);
        next7=(Button)findViewById(R.id.next7);
        next7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no button in the group is checked.
                if(choices.getCheckedRadioButtonId()!= -1) {
                    int checkedId = choices.getCheckedRadioButtonId();
                    button = (RadioButton) findViewById(checkedId);
                    // The label is turned into a String and matched in getNo; "Disagree" stores
                    // "2".
                    prefManager.saveString(Q7, getNo("" + button.getText()));
                }else {
                    // No selection stores "0", which getNo also returns for an unknown label.
                    prefManager.saveString(Q7, "0");
                }                Intent i = new Intent(Parent7.this, Parent8.class);
                // Runs after either branch above; Parent8 is started without finishing this
                // activity, so Back returns here.
                startActivity(i);
            }
        });
        skip7=(Button)findViewById(R.id.skip7);
        skip7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            skipp();
            }
        });

        // Colours nine looked-up layouts from resources; each id must exist in activity_parent_7,
        // or the null view throws when its colour is set.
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

    }
    /**
     * Exact, case-sensitive match on the label: "Neither Agree Or Disagree" gives "3", while
     * "neither agree or disagree" matches no case and gives "0".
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

        // Stored before the dialog shows, so pressing Resume keeps "0" until Next overwrites it.
        prefManager.saveString(Q7,"0");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);

// set positive button: Resume
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Toast.makeText(Parent7.this, "Resume", Toast.LENGTH_LONG).show();
            }
        });

// set negative button: Skip to the next question
        alertDialogBuilder.setNegativeButton("Skip",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skip leaves for Parent8 without reading the radio group.
                Intent i = new Intent(Parent7.this, Parent8.class);
                startActivity(i);            }
        });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();
    }
}
