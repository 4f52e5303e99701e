/*
 * Collects email and password and passes them to LoginPresenter. The presenter also gets the
 * repository and prefManager, and calls back into this activity as both navigator and view action.
 * Those callbacks show the loader and move to the main, sign up or offers screens. Skip and sign
 * up go through the presenter, while forgot password and offers are started directly.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.login.presenter.LoginPresenter;
import com.quatanix.genie.funcandi.login.repository.LoginRepository;
import com.quatanix.genie.funcandi.view.LoginNavigator;

/**
 * Log in with email and password, or skip and go on as a guest. Also leads to sign up, reset
 * password and the offers.
 */
public class LoginActivity extends BaseActivity implements LoginNavigator, LoginViewAction {

    /**
     * The presenter receives this activity twice, once as LoginNavigator and once as
     * LoginViewAction.
     */
    LoginPresenter presenter;
    EditText emailView, passwordView;
    CustomLoader progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // progress is created before presenter, so any showLoader or hideLoader call from the
        // presenter already has a loader to work on.
        progress = new CustomLoader(this);
        presenter = new LoginPresenter(new LoginRepository(), this, this, prefManager);

        emailView = (EditText) findViewById(R.id.input_email);
        passwordView = (EditText) findViewById(R.id.input_password);

        Button login = (Button) findViewById(R.id.btn_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read at tap time and passed untrimmed. An empty field arrives as ""
                // rather than null. prefManager is passed again here as well as in the
                // constructor.
                presenter.startLogin(emailView.getText().toString(), passwordView.getText().toString(), prefManager);
            }
        });
        Button skip = (Button) findViewById(R.id.btn_skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startMainActivity();
            }
        });
        TextView signUp = (TextView) findViewById(R.id.link_signup);
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startSignup();
            }
        });
        TextView forgotPassword = (TextView) findViewById(R.id.link_forgot_password);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without finishing, so log in stays underneath and going back returns to
                // it.
                startActivity(new Intent(LoginActivity.this, ForgotPassword.class));
            }
        });
        TextView offers = (TextView) findViewById(R.id.link_offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOffersActivity();
            }
        });
    }

    @Override
    public void showLoader() {
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    /**
     * The main screen is started afresh, because its repositories read the login only when they
     * are built.
     */
    @Override
    public void startMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        // Together the two flags empty the current task before the main screen starts. Going back
        // from it then leaves the app instead of reaching log in or an older main screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void startOffersActivity() {
        // Neither offers nor sign up finishes this screen, so both return to log in on back.
        startActivity(new Intent(this, OffersActivity.class));
    }

    @Override
    public void startSignUpActivity() {
        startActivity(new Intent(this, SignUpActivity.class));
    }
}
