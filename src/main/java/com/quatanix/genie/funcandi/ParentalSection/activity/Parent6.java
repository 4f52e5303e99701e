/*
 * Records a multiple-choice answer from eight check boxes and moves on to Parent7. Next walks the
 * boxes in the order they were added and builds a comma-separated list of the 1-based positions of
 * the checked ones. It hands that list to prefManager under key Q6, or "0" when none are checked,
 * then starts Parent7. Skip writes "0" at once, then shows a dialog whose Skip button opens
 * Parent7 and whose Resume button only shows a toast.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;

import java.util.ArrayList;

public class Parent6 extends AppCompatActivity {
    PrefManager prefManager;
    RadioGroup choices;
    RadioButton button;
    Button next6;
    Button skip6;
    /**
     * List order fixes the numbers stored: the first box added is 1 and the eighth is 8.
     */
    ArrayList<CheckBox> checkboxes;
    public static final String Q6="q6";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_6);
        prefManager = new PrefManager(this);
        choices=(RadioGroup)findViewById(R.id.choices);
        skip6=(Button)findViewById(R.id.skip6);
        next6=(Button)findViewById(R.id.next6);
        checkboxes=new ArrayList<>();

        // The add order, checkBox through checkBox8, defines the numbering used by Next;
        // reordering these calls changes what the saved answers mean.
        checkboxes.add((CheckBox)findViewById(R.id.checkBox));checkboxes.add((CheckBox)findViewById(R.id.checkBox2));
        checkboxes.add((CheckBox)findViewById(R.id.checkBox3));checkboxes.add((CheckBox)findViewById(R.id.checkBox4));
        checkboxes.add((CheckBox)findViewById(R.id.checkBox5));checkboxes.add((CheckBox)findViewById(R.id.checkBox6));
        checkboxes.add((CheckBox)findViewById(R.id.checkBox7));checkboxes.add((CheckBox)findViewById(R.id.checkBox8));

        next6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the second and fifth boxes checked this grows to "2,5,"; counter is raised
                // before the check, so positions start at 1.
                String choicesSelected="";
                int counter=0;
                for(CheckBox checkBox:checkboxes){
                    counter++;
                    if(checkBox.isChecked()){
                        choicesSelected+=counter+",";
                    }
                }
                // Drops the trailing comma, turning "2,5," into "2,5"; the guard skips an empty
                // string, where substring(0,-1) would throw.
                if(!choicesSelected.equals("")) choicesSelected=choicesSelected.substring(0,choicesSelected.length()-1);
                Log.d("Parent6",choicesSelected);
                // An empty selection is stored as "0", the same value Skip writes; real answers
                // never contain 0 because positions start at 1.
                if(choicesSelected.equals(""))prefManager.saveString(Q6,"0");
                else prefManager.saveString(Q6,choicesSelected);
                // This activity stays on the back stack, so returning and pressing Next again
                // replaces the stored list.
                Intent i = new Intent(Parent6.this, Parent7.class);
                startActivity(i);
            }
        });
        skip6=(Button)findViewById(R.id.skip6);
        skip6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            skipp();
            }
        });

        // Colours eight looked-up layouts from resources; each id must be present in
        // activity_parent_6, or the null view throws on setBackgroundColor.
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
    }

    void skipp(){

        // Stored before the dialog shows, so Resume leaves "0" in place, and the box states are
        // ignored, until Next is pressed.
        prefManager.saveString(Q6,"0");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);

// set positive button: Resume
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Toast.makeText(Parent6.this, "Resume", Toast.LENGTH_LONG).show();
            }
        });

// set negative button: Skip to the next question
        alertDialogBuilder.setNegativeButton("Skip",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skip opens Parent7 without reading the check boxes.
                Intent i = new Intent(Parent6.this, Parent7.class);
                startActivity(i);            }
        });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();
    }
}
