/*
 * Fourth survey page, following the same pattern. The checked radio label is turned into a score
 * of 1 to 5 by getNo, saved under Q4 through PrefManager, and Parent5 is opened. With no choice,
 * or through skipp, "0" is stored instead. The skip path writes first and then shows a two-button
 * dialog in which only Skip leaves for Parent5.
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

public class Parent4 extends AppCompatActivity {
    Button skip4,next4;
    RadioGroup choices;
    PrefManager prefManager;
    RadioButton button;


    /**
     * Key for this page's answer; the pages use q1 to q4, so each answer is stored under its own
     * key.
     */
    public static final String Q4= "q4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_4);
        skip4=(Button)findViewById(R.id.skip4);
        next4=(Button)findViewById(R.id.next4);
        choices = (RadioGroup) findViewById(R.id.choices);
        // Created before the listeners are attached, because they run later on clicks and read
        // this field.
        prefManager=new PrefManager(this);
        next4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of -1 from the group means no option is selected.
                if (choices.getCheckedRadioButtonId() != -1) {
                    int checkedId = choices.getCheckedRadioButtonId();
                    button = (RadioButton) findViewById(checkedId);

                    // The label decides the score: "Disagree" is stored as "2" and "Strongly
                    // Agree" as "5".
                    prefManager.saveString(Q4, getNo("" + button.getText()));

                }else
                    prefManager.saveString(Q4,"0");

                // Each Next press starts a new Parent5 on top of this page.
                Intent i=new Intent(Parent4.this,Parent5.class);
                startActivity(i);
            }
        });
        skip4=(Button)findViewById(R.id.skip4);
        skip4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipp();
            }
        });
        // Six panels, p1 to p6, are coloured here; p6 is purple.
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
    }public String getNo(String text){
        // Starts at 0, so any label outside the five cases, such as a retitled button, is saved as
        // "0", the same as no answer.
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
        // Overwrites any score saved on an earlier visit to this page, before the dialog is
        // answered.
        prefManager.saveString(Q4,"0");
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);
        // Resume keeps the user on this page with only a toast, as the dialog closes.
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Parent4.this,"Resume",Toast.LENGTH_LONG).show();
            }
        });
        // Skip goes to Parent5 with Q4 already set to "0".
        alertDialogBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Parent4.this, Parent5.class);
                startActivity(i);

            }
        });
        // A new dialog is built and shown each time skipp runs.
        AlertDialog alertDialog=alertDialogBuilder.create();
        alertDialog.show();

    }
}
