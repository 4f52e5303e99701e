/*
 * Second survey page. The checked radio label is scored by getNo and saved under Q2 before Parent3
 * opens. Skipping stores "0" and shows a dialog whose Skip button also goes to Parent3; unlike
 * Parent1, skipp here shows no toast of the stored value.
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

public class Parent2 extends AppCompatActivity {
    Button skip2,next2;
    PrefManager prefManager;
    RadioButton button;
    RadioGroup choices;

    /**
     * Key under which this page's score is saved; each page writes only its own key, so Next here
     * does not change q1.
     */
    public static final String Q2= "q2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_2);
        prefManager=new PrefManager(this);
        choices = (RadioGroup) findViewById(R.id.choices);

        skip2=(Button)findViewById(R.id.skip2);
        next2=(Button)findViewById(R.id.next2);
        next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means nothing is checked; "0" is saved then, so every Next press writes some
                // value for Q2.
                if (choices.getCheckedRadioButtonId() != -1) {
                    int checkedId = choices.getCheckedRadioButtonId();
                    // The button is looked up across the whole activity by the id the group
                    // reported, and its text then decides the score.
                    button = (RadioButton) findViewById(checkedId);
                    prefManager.saveString(Q2, getNo("" + button.getText()));
                }else
                    prefManager.saveString(Q2,"0");

                // Parent3 opens whether or not a choice was made, and this page stays on the back
                // stack.
                Intent i=new Intent(Parent2.this,Parent3.class);
                startActivity(i);
            }
        });
        skip2=(Button)findViewById(R.id.skip2);
        skip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipp();
            }
        });
        // Four panels are coloured on this page, one more than on Parent1.
        RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        RelativeLayout p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(getResources().getColor(R.color.accent));
        RelativeLayout p3 = (RelativeLayout) findViewById(R.id.p3);
        p3.setBackgroundColor(getResources().getColor(R.color.pink));
        RelativeLayout p4 = (RelativeLayout) findViewById(R.id.p4);
        p4.setBackgroundColor(getResources().getColor(R.color.lime));
    }
    /**
     * Same label-to-score table as the other pages: "Strongly Disagree" gives "1" and "Strongly
     * Agree" gives "5", while text matching none of the five cases returns "0".
     */
    public String getNo(String text){
        int num=0;
        switch(text){
            case "Strongly Disagree":
                num=1;break;
            case "Disagree":
                num=2;break;
            case "Neither Agree Or Disagree":
                num=3;break;
            case "Agree":
                num=4;break;
            case "Strongly Agree":
                num=5;break;

        }
        return ""+num;
    }
    void skipp(){
        // Cleared before the dialog is answered, so Resume does not bring back an earlier score;
        // pressing Next afterwards writes a new one.
        prefManager.saveString(Q2,"0");
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);
        // Resume only shows a toast; the dialog closes and the user stays on this page.
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Parent2.this,"Resume",Toast.LENGTH_LONG).show();
            }
        });
        // Skip opens Parent3 without writing Q2 again, since it was already set to "0" above.
        alertDialogBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Parent2.this, Parent3.class);
                startActivity(i);

            }
        });
        AlertDialog alertDialog=alertDialogBuilder.create();
        alertDialog.show();

    }

}
