/*
 * Lets the user toggle six skill tiles, then turns the picks into a list of skill numbers, saves
 * it to preferences and opens SupriseBox4. Each tile click flips its flag, f1 to f6, through
 * myfun, which also repaints the matching RelativeLayout. The try-now button runs check on every
 * flag to fill p by position. It then packs the chosen positions into pstring with inttostring and
 * stores them both one by one and as one comma-joined string. pindex is the shared write cursor
 * for both arrays and has to be 0 before each pass.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;

public class SupriseBox2 extends AppCompatActivity {
    int i = 0;
    int p[] = new int[6]; // Chosen skill indexes, 0 when not chosen
    int array[] = {1,2,3,4,5,6};

    PrefManager prefManager;
    public static final String ANALYSIS_DONE = "Analysis_Done";
    public static final String SKILLIDS = "Skill_Ids";
    public static final String SKILL_CHOICE_1 = "Skill_Choice_1";
    public static final String SKILL_CHOICE_2 = "Skill_Choice_2";
    public static final String SKILL_CHOICE_3 = "Skill_Choice_3";
    public static final String SKILL_CHOICE_4 = "Skill_Choice_4";
    public static final String SKILL_CHOICE_5 = "Skill_Choice_5";
    public static final String SKILL_CHOICE_6 = "Skill_Choice_6";
    Button trynow,trynow2;

    //flags
    int f1 = 0, f2= 0, f3=0, f4 =0,f5=0,f6=0;
    RelativeLayout r1,r2,r3,r4,r5,r6;
    ImageView e1,e2,e3,e4,e5,e6;
    int pindex=0;
    String pstring[] = new String[6];

    TextView analysis;


    /**
     * Steps i through 0 to 5, wrapping from 5 back to 0.
     */
    public void inc(){
        if(i==5)
            i=0;
        else
            i++;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suprise_box2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Funcandi Activity Box");



        prefManager = new PrefManager(this);
        e1 = (ImageView) findViewById(R.id.e1);
        e2 = (ImageView) findViewById(R.id.e2);
        e3 = (ImageView) findViewById(R.id.e3);
        e4 = (ImageView) findViewById(R.id.e4);
        e5 = (ImageView) findViewById(R.id.e5);
        e6 = (ImageView) findViewById(R.id.e6);

        r1 = (RelativeLayout) findViewById(R.id.r1);
        r2 = (RelativeLayout) findViewById(R.id.r2);
        r3 = (RelativeLayout) findViewById(R.id.r3);
        r4 = (RelativeLayout) findViewById(R.id.r4);
        r5 = (RelativeLayout) findViewById(R.id.r5);
        r6 = (RelativeLayout) findViewById(R.id.r6);


        // The returned flag must be stored back into the field because myfun only receives a copy
        // of the int.
        e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f1 = myfun(f1, r1);

            }
        });

        e2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f2 = myfun(f2, r2);
            }
        });

        e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f3 = myfun(f3, r3);
            }
        });

        e4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f4 = myfun(f4, r4);
            }
        });

        e5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f5 = myfun(f5, r5);
            }
        });

        e6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f6 = myfun(f6, r6);
            }
        });

        trynow = (Button)findViewById(R.id.trynow);
        trynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each call writes one slot and advances pindex. After these six calls, p holds 1
                // to 6 in the slots of selected tiles and 0 elsewhere, and pindex is 6.
                check(f1,1);
                check(f2,2);
                check(f3,3);
                check(f4,4);
                check(f5,5);
                check(f6,6);
                // The reset is needed here because check left pindex at 6, and inttostring would
                // otherwise write past the end of pstring.
                pindex = 0;
                // Example: with tiles 2 and 5 selected, p is {0,2,0,0,5,0}, so pstring becomes
                // {"2","5",null,null,null,null} and pindex ends at 2.
                for(int i=0; i<6; i++){
                    if(p[i] != 0)
                        inttostring(p[i],i+1);

                }
                // Joining with "" turns unfilled slots into the text "null", so with two picks,
                // choices 3 to 6 are saved as "null".
                prefManager.saveString(SKILL_CHOICE_1,""+pstring[0]);
                prefManager.saveString(SKILL_CHOICE_2,""+pstring[1]);
                prefManager.saveString(SKILL_CHOICE_3,""+pstring[2]);
                prefManager.saveString(SKILL_CHOICE_4,""+pstring[3]);
                prefManager.saveString(SKILL_CHOICE_5,""+pstring[4]);
                prefManager.saveString(SKILL_CHOICE_6,""+pstring[5]);
                String newString = "";
                // Joins only the filled slots, each followed by a comma. The example above gives
                // "2,5,", and with no tile selected the saved string is empty.
                for(int i=0; i< pindex; i++)
                {
                    if(pstring[i] != null)
                        newString += pstring[i] + ",";
                }

                Log.d("saved String", ""+newString);
                Log.d("saved string new",newString);

                prefManager.saveString(SKILLIDS,newString);
                // Fresh arrays and a zero cursor let the next press start again from slot 0. The
                // flags f1 to f6 are kept, so pressing again after returning rebuilds the same
                // selection.
                p = new int[6];
                pstring = new String[6];
                pindex = 0;
                Intent i = new Intent(SupriseBox2.this, SupriseBox4.class);
                startActivity(i);
            }
        });


    }
    /**
     * Appends l at the cursor only when the stored value p equals its position l, which holds for
     * every nonzero slot that check writes.
     */
    public void inttostring(int p, int l ){
        if(p == l)
            pstring[pindex++] = String.valueOf(l);
    }

    /**
     * A flag of 0 becomes 1 with a grey circle; any other value becomes 0 with a white circle.
     */
    int myfun(int f, RelativeLayout r)
    {

        if(f== 0) {
            f = 1;
            r.setBackground(getResources().getDrawable(R.drawable.circle_grey));
        }
        else{
            f=0;
            r.setBackground(getResources().getDrawable(R.drawable.circle_white));
        }

        return f;
    }
    /**
     * Writes index when the flag is 1 and 0 otherwise, then advances the cursor. A seventh call
     * without resetting pindex would run past the end of p.
     */
    public void check(int f, int index){
        if(f==1 )
            p[pindex++] =index;
        else
            p[pindex++] = 0;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow acts like Back, and returning true marks the event as handled.
                onBackPressed(); return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
