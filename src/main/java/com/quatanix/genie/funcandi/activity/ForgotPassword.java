/*
 * Collects an email address and passes it to the forgot-password presenter when the button is
 * pressed. The presenter receives this activity as its navigator, and startLoginActivity just
 * finishes the screen, returning to whichever screen lies beneath.
 */
package com.quatanix.genie.funcandi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quatanix.genie.funcandi.ForgotPassword.ForgotPasswordNavigator;
import com.quatanix.genie.funcandi.ForgotPassword.ForgotPasswordRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.presenter.ForgotPasswordPresenter;

public class ForgotPassword extends BaseActivity implements ForgotPasswordNavigator {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        PrefManager prefManager;
        ForgotPasswordRepository forgotPasswordRepository;
        ForgotPasswordPresenter forgotPasswordPresenter;



        prefManager = new PrefManager(this);
        forgotPasswordRepository = new ForgotPasswordRepository();
        // The activity is passed twice, once as a context and once as the navigator.
        forgotPasswordPresenter = new ForgotPasswordPresenter(prefManager,forgotPasswordRepository,this,this);
        EditText emailView = (EditText) findViewById(R.id.input_email);
        Button sendEmailbutton = (Button) findViewById(R.id.btn_signup);

        sendEmailbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the button is clicked, so the text sent is whatever the
                // user typed by then.
                forgotPasswordPresenter.sendRequest(emailView.getText().toString());
            }
        });

    }

    @Override
    public void startLoginActivity() {
        // No new screen is started; finishing uncovers the one that opened this activity.
        finish();
    }
}
