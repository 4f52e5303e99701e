/*
 * Third survey page, built like Parent1 and Parent2. Next scores the checked radio label with
 * getNo, saves it under Q3 and opens Parent4. Skip stores "0" and then lets the user stay or move
 * on to Parent4 through a dialog. The PrefManager and radio group are kept in fields so that the
 * click listeners created in onCreate can use them when clicks arrive later.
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

public class Parent3 extends AppCompatActivity {
    Button skip3,next3;
    PrefManager prefManager;
    RadioGroup choices;
    RadioButton button;


    /**
     * Key for this page; the score is saved as a single-digit string, not as a number.
     */
    public static final String Q3= "q3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_3);
        skip3=(Button)findViewById(R.id.skip3);
        next3=(Button)findViewById(R.id.next3);
        prefManager=new PrefManager(this);

        choices = (RadioGroup) findViewById(R.id.choices);
        next3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked id is read once to test for -1 (nothing chosen) and read again for
                // the lookup.
                if (choices.getCheckedRadioButtonId() != -1) {
                    int checkedId = choices.getCheckedRadioButtonId();
                    button = (RadioButton) findViewById(checkedId);

                    // Example: a checked "Neither Agree Or Disagree" button stores "3" under Q3.
                    prefManager.saveString(Q3, getNo("" + button.getText()));

                }else
                    prefManager.saveString(Q3,"0");

                // Parent4 is started in every case, whether or not an answer was given.
                Intent i=new Intent(Parent3.this,Parent4.class);
                startActivity(i);
            }
        });
        skip3=(Button)findViewById(R.id.skip3);
        skip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipp();
            }
        });

        // Five panels, p1 to p5, are coloured on this page.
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
    }
    /**
     * Labels are compared exactly, so a lower-case "agree" would not match and would score "0";
     * the number is turned into text before it is returned.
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
        // Q3 becomes "0" as soon as skip is tapped, before the user makes a choice in the dialog.
        prefManager.saveString(Q3,"0");
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Parent3.this,"Resume",Toast.LENGTH_LONG).show();
            }
        });
        // Skip goes on to Parent4, while Resume only shows a toast as the dialog closes.
        alertDialogBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Parent3.this, Parent4.class);
                startActivity(i);

            }
        });
        AlertDialog alertDialog=alertDialogBuilder.create();
        alertDialog.show();

    }
}
