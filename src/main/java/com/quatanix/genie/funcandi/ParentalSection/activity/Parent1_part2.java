/*
 * When Next is pressed, reads the four spinners, stores each selection as text through PrefManager
 * under the four public keys, then opens Parent1. Skip first blanks the same four keys and then
 * asks in a dialog: Skip opens Parent1 with the blanks, while Resume keeps the user on this
 * screen. The bars p1 and p2 get the fixed colors red and accent from resources.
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
import android.widget.Spinner;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;

/**
 * Second part of the child profile: favourite subject, kind of game, pastime and the skill the
 * parent most wants to grow. The chosen labels are stored for child_last, then Parent1 opens.
 */
public class Parent1_part2 extends AppCompatActivity {
    Button skip, next;
    Spinner subject, gameCategory, pastTime, skill;
    PrefManager prefManager;
    /**
     * These key strings are public, and any screen that reads the stored answers must use exactly
     * the same strings.
     */
    public static final String SUBJECT = "subject";
    public static final String GAME_CATEGORY = "gameCategory";
    public static final String PAST_TIME = "pastTime";
    public static final String SKILL = "skill";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent1_part2);
        prefManager = new PrefManager(this);
        subject = (Spinner) findViewById(R.id.subject);
        gameCategory = (Spinner) findViewById(R.id.gameCategory);
        pastTime = (Spinner) findViewById(R.id.pastTime);
        skill = (Spinner) findViewById(R.id.skill);

        RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        RelativeLayout p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(getResources().getColor(R.color.accent));

        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" stores the item's toString text. A spinner with nothing
                // selected returns null, which is stored as the text "null", not as an empty
                // string.
                prefManager.saveString(SUBJECT, "" + subject.getSelectedItem());
                prefManager.saveString(GAME_CATEGORY, "" + gameCategory.getSelectedItem());
                prefManager.saveString(PAST_TIME, "" + pastTime.getSelectedItem());
                prefManager.saveString(SKILL, "" + skill.getSelectedItem());
                // This activity is not finished, so Back from Parent1 returns here with the
                // spinners as they were.
                Intent i = new Intent(Parent1_part2.this, Parent1.class);
                startActivity(i);
            }
        });
        skip = (Button) findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipp();
            }
        });
    }

    /**
     * Like the question screens, the answers are cleared when the dialog opens, so Resume leaves
     * them empty until Next saves them.
     */
    void skipp() {
        // Empty text marks a skipped answer. Next would store the selected item text instead.
        prefManager.saveString(SUBJECT, "");
        prefManager.saveString(GAME_CATEGORY, "");
        prefManager.saveString(PAST_TIME, "");
        prefManager.saveString(SKILL, "");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);
        // The button dismisses the dialog and only shows a toast. The spinners keep their choices,
        // so pressing Next afterwards overwrites the blanks.
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Parent1_part2.this, "Resume", Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This activity is not finished here either, so Back from Parent1 shows this
                // screen again.
                Intent i = new Intent(Parent1_part2.this, Parent1.class);
                startActivity(i);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
