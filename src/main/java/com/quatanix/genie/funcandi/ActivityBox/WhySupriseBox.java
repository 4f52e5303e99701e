/*
 * Shows the static activity_why_suprise_box layout, with no toolbar setup or listeners of its own.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quatanix.genie.funcandi.R;

public class WhySupriseBox extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_why_suprise_box);
    }
}
