/*
 * Maps five form field names to their EditTexts. On sign up, it copies each field's text into a
 * new map and passes that map to SignUpPresenter. The presenter answers through the loader,
 * per-field errors under the same keys, a general error toast and navigation. Because one map
 * serves both input and error display, a key here must match the name the presenter uses.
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
import com.quatanix.genie.funcandi.signUp.navigator.SignUpNavigator;
import com.quatanix.genie.funcandi.signUp.presenter.SignUpPresenter;
import com.quatanix.genie.funcandi.signUp.repository.SignUpRepository;
import com.quatanix.genie.funcandi.signUp.viewAction.SignUpViewAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates an account. The form's fields are keyed by the names SignUpPresenter checks and
 * reports errors under: name, email, mobile, password, confirmPassword.
 */
public class SignUpActivity extends BaseActivity implements SignUpViewAction, SignUpNavigator {

    SignUpPresenter presenter;
    /**
     * The keys are the only link between the presenter's field names and the views. A name missing
     * from this map makes fields.get return null.
     */
    Map<String, EditText> fields = new HashMap<>();
    CustomLoader progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        progress = new CustomLoader(this);
        // progress is created before presenter, so the loader exists before any presenter callback
        // can use it.
        presenter = new SignUpPresenter(this, this, new SignUpRepository(), prefManager);

        fields.put("name", (EditText) findViewById(R.id.input_name));
        fields.put("email", (EditText) findViewById(R.id.input_email));
        fields.put("mobile", (EditText) findViewById(R.id.input_mobile));
        fields.put("password", (EditText) findViewById(R.id.input_password));
        fields.put("confirmPassword", (EditText) findViewById(R.id.input_confirm_password));

        Button signUp = (Button) findViewById(R.id.btn_signup);
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new map is built on every tap, with each of the five keys appearing once.
                // HashMap iteration order is not fixed, but that does not matter here. Empty
                // fields are sent as "".
                Map<String, String> signUpData = new HashMap<>();
                for (Map.Entry<String, EditText> field : fields.entrySet()) {
                    signUpData.put(field.getKey(), field.getValue().getText().toString());
                }
                presenter.signUp(signUpData);
            }
        });
        TextView login = (TextView) findViewById(R.id.link_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginActivity();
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

    @Override
    public void showSignUpError() {
        // This reports a failure that is not tied to one field. Field problems go through
        // setSignUpError instead.
        showToast(getString(R.string.account_signup_error));
    }

    @Override
    public void setSignUpError(String field, String msg) {
        // The message appears on the EditText named by field, which must be one of the five keys.
        fields.get(field).setError(msg);
    }

    @Override
    public void clearSignUpError(String field) {
        // Setting the error to null removes the field's error mark.
        fields.get(field).setError(null);
    }

    /**
     * Sign up is opened from log in only, so closing it goes back there.
     */
    @Override
    public void startLoginActivity() {
        // Because log in is left beneath this screen, finishing here is enough to return to it.
        finish();
    }

    @Override
    public void finishActivity() {
        // Closes sign up without starting anything, returning to the screen underneath.
        finish();
    }

    @Override
    public void startMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        // Together the flags empty the task, including the log in screen beneath, so going back
        // from the main screen leaves the app.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
