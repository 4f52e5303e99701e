/*
 * Intro screen for the parental section with two buttons. Start opens the Parent activity. Exit
 * shows a confirmation dialog, where Resume only shows a toast and the dialog closes, while Exit
 * opens MainActivity on top of this screen without finishing it.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quatanix.genie.funcandi.ParentalSection.activity.Parent;
import com.quatanix.genie.funcandi.R;

public class ParentalIntro extends BaseActivity {
    Button startB,exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_intro);
        exit=(Button)findViewById(R.id.exit);
        startB=(Button)findViewById(R.id.start);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        startB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // This screen stays on the back stack, so pressing back from Parent returns here.
            Intent i = new Intent(ParentalIntro.this, Parent.class);
            startActivity(i);
            }
        });


    }
    void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.exit_content);
        alertDialogBuilder.setTitle(R.string.exit_title);
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The button closes the dialog by itself, so this toast is the only visible effect
                // and the user stays on this screen.
                Toast.makeText(ParentalIntro.this, "Resume", Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Starts MainActivity without flags or finish(), so this intro remains beneath it.
                Intent i = new Intent(ParentalIntro.this, MainActivity.class);
                startActivity(i);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
}
