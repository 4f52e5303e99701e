/*
 * Shows the first question of the parental survey as a radio group. It turns the chosen label into
 * a score from 1 to 5 with getNo and saves it under Q1 through PrefManager before opening Parent2.
 * When nothing is chosen, or when skipp runs, the stored value is "0" instead. Skipping writes
 * that value first and then shows a dialog that either keeps the user here or moves on to Parent2.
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

public class Parent1  extends AppCompatActivity {
    Button skip1,next1;
    RadioButton button;
    RadioGroup choices;
    PrefManager prefManager;
    RelativeLayout p1,p2,p3;


    /**
     * Preference key for this page's answer; Parent2 to Parent4 use q2 to q4 the same way, so each
     * page writes only its own key.
     */
    public static final String Q1 = "q1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_1);
        prefManager=new PrefManager(this);
        choices = (RadioGroup) findViewById(R.id.choices);
        skip1=(Button)findViewById(R.id.skip1);
        next1=(Button)findViewById(R.id.next1);



        p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(getResources().getColor(R.color.accent));
        p3 = (RelativeLayout) findViewById(R.id.p3);
        p3.setBackgroundColor(getResources().getColor(R.color.pink));




        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when no button in the group is checked, so
                // the else branch records "0" instead of looking up a view that is not there.
                if (choices.getCheckedRadioButtonId() != -1) {
                    int checkedId = choices.getCheckedRadioButtonId();
                    button = (RadioButton) findViewById(checkedId);
                    // The label text, not the view id, decides the score: a checked button reading
                    // "Agree" is stored as "4".
                    prefManager.saveString(Q1, getNo("" + button.getText()));
                }else
                    prefManager.saveString(Q1,"0");


                // Parent1 is not finished here, so it stays on the back stack beneath Parent2.
                Intent i=new Intent(Parent1.this,Parent2.class);
                startActivity(i);
            }
        });
        skip1=(Button)findViewById(R.id.skip1);
        skip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipp();

            }
        });
    }
/**
 * Compares the text exactly and case-sensitively against five labels; any other text leaves num at
 * 0, so a relabelled button would be saved as "0", the same as no answer.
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
        // The score is cleared before the user answers the dialog, so choosing Resume still leaves
        // "0" stored until Next overwrites it.
        prefManager.saveString(Q1,"0");
        // Shows the value read back under Q1 straight after writing it.
        Toast.makeText(getApplicationContext(),prefManager.getString(Q1),Toast.LENGTH_SHORT).show();
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Parent1.this,"Resume",Toast.LENGTH_LONG).show();
            }
        });
        // Only this button moves on; the positive one just shows a toast and the dialog closes,
        // leaving the user on this page.
        alertDialogBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Parent1.this, Parent2.class);
                startActivity(i);

            }
        });
        AlertDialog alertDialog=alertDialogBuilder.create();
        alertDialog.show();

    }

}
