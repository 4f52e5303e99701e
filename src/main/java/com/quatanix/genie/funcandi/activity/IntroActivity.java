/*
 * Intro screen with two exits. Each exit starts the log in screen or the main screen and then
 * closes the intro.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.view.IntroNavigator;

/**
 * Shown on the first run only: opening it clears the first-launch flag. From here the user logs
 * in or explores the app as a guest.
 */
public class IntroActivity extends BaseActivity implements IntroNavigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // The flag is cleared in onCreate rather than on a button tap. The intro therefore counts
        // as seen even if the user leaves without choosing.
        prefManager.setFirstTimeLaunch(false);

        Button login = (Button) findViewById(R.id.btn_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginActivity();
            }
        });
        Button explore = (Button) findViewById(R.id.btn_explore);
        explore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });
    }

    /**
     * finish() removes the intro from the back stack, so going back from the main screen does not
     * show it again.
     */
    @Override
    public void startMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * This closes the intro the same way, so going back from log in leaves the intro behind.
     */
    @Override
    public void startLoginActivity() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }
}
