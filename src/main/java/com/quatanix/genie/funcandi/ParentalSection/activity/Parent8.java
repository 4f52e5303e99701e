/*
 * Records a value from a BubbleSeekBar and moves on to Parent9. Next converts the bar's current
 * progress to a decimal string and hands it to prefManager under key Q8 before starting Parent9.
 * Unlike the radio screens there is no empty case, so whatever position the bar shows is stored.
 * Skip writes "0" at once, then shows a dialog whose Skip button opens Parent9 and whose Resume
 * button only shows a toast.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.xw.repo.BubbleSeekBar;

public class Parent8 extends AppCompatActivity {
    PrefManager prefManager;
    Button next8;
    Button skip8;
    /**
     * Bound from R.id.seek in onCreate; Next reads it only when clicked, so the stored value is
     * the position at that moment.
     */
    BubbleSeekBar seekBar;
    public static final String Q8="q8";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_8);
        prefManager = new PrefManager(this);
        seekBar=(BubbleSeekBar)findViewById(R.id.seek);
        skip8=(Button)findViewById(R.id.skip8);
        next8=(Button)findViewById(R.id.next8);
        next8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getProgress returns an int, so a progress of 7 stores "7"; a progress of 0
                // stores the same "0" that Skip writes.
                prefManager.saveString(Q8,""+seekBar.getProgress());
                // This activity is not finished, so Back returns here and a second Next replaces
                // the stored value.
                Intent i = new Intent(Parent8.this, Parent9.class);
                startActivity(i);
            }
        });
        skip8=(Button)findViewById(R.id.skip8);
        skip8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            skipp();
            }
        });

        // Colours ten looked-up layouts from resources; each id must exist in activity_parent_8,
        // or the null view throws on setBackgroundColor.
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

    }
    void skipp(){

        // Stored before the dialog shows, so pressing Resume keeps "0" even though the bar may
        // show another position.
        prefManager.saveString(Q8,"0");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);

// set positive button: Resume
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Toast.makeText(Parent8.this, "Resume", Toast.LENGTH_LONG).show();
            }
        });

// set negative button: Skip to the next question
        alertDialogBuilder.setNegativeButton("Skip",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Skip opens Parent9 without reading the seek bar.
                Intent i = new Intent(Parent8.this, Parent9.class);
                startActivity(i);            }
        });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();
    }
}
