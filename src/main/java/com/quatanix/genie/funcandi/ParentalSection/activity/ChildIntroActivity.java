/*
 * Child section intro: Start opens the CurrentMood screen, and Exit asks for confirmation in a
 * dialog whose Exit button opens MainActivity while Resume only shows a toast.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.analysis.ChildSection.CurrentMood;

public class ChildIntroActivity extends AppCompatActivity{

    Button exit;
    Button startB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_intro);
        exit =(Button) findViewById(R.id.exit);
        startB = (Button)findViewById(R.id.start);
        // Exit goes through the confirmation dialog instead of leaving at once.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        startB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so Back from CurrentMood returns here.
                Intent i = new Intent(ChildIntroActivity.this, CurrentMood.class);
                startActivity(i);
            }
        });

    }


    /**
     * Builds and shows a new dialog on every call, with the title and message taken from string
     * resources.
     */
    void showExitDialog(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set message and title
        alertDialogBuilder.setMessage(R.string.exit_content);
        alertDialogBuilder.setTitle(R.string.exit_title);

            alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes on its own after either button is pressed; this handler
                    // only adds the toast.
                    Toast.makeText(ChildIntroActivity.this,"Resume",Toast.LENGTH_LONG).show();
                }
            });
            alertDialogBuilder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Starts MainActivity without finishing this screen, so this screen stays on
                    // the back stack beneath it.
                    Intent i = new Intent(ChildIntroActivity.this, MainActivity.class);
                    startActivity(i);

                }
            });



        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

}
