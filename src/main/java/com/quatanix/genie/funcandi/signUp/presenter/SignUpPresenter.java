/*
 * Drives sign-up by first validating the form map locally. Only when every field passes does it
 * send the form through the repository, then it handles the asynchronous result by updating the
 * view, saving the login response in preferences and opening the login screen. The view,
 * navigator, repository and preference manager all come in through the constructor. signUp must
 * run before validated, because validated reads the map that signUp stores in a field.
 */
package com.quatanix.genie.funcandi.signUp.presenter;

import android.util.Log;
import android.util.Patterns;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.quatanix.genie.funcandi.signUp.navigator.SignUpNavigator;
import com.quatanix.genie.funcandi.signUp.repository.SignUpRepository;
import com.quatanix.genie.funcandi.signUp.viewAction.SignUpViewAction;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpPresenter {

    SignUpViewAction signUpViewAction;
    PrefManager prefManager;
    SignUpRepository repository;
    /**
     * Set by each signUp call and read by validated; it stays null until the first signUp call.
     */
    Map<String, String> signUpData;
    SignUpNavigator signUpNavigator;

    public SignUpPresenter(SignUpViewAction signUpViewAction, SignUpNavigator signUpNavigator, SignUpRepository repository, PrefManager prefManager) {
        this.signUpNavigator = signUpNavigator;
        this.signUpViewAction = signUpViewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }


    /**
     * The loader is shown first, and every path hides it again: right away when validation fails,
     * or at the start of either network callback.
     */
    public void signUp(Map<String, String> signUpData) {
        signUpViewAction.showLoader();
        this.signUpData = signUpData;
        if (validated()) {
            repository.startSignUp(signUpData, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    signUpViewAction.hideLoader();
                    // The raw Callback gives an untyped body, so it is cast; Retrofit gives a null
                    // body for non-2xx answers, which lands in the first branch.
                    LoginResponse registerResponse = (LoginResponse) response.body();
                    if (registerResponse == null) {
                        signUpViewAction.showToast("Something is not well.. Try after some time.");
                    } else if (registerResponse.getCode().equals("200")) {
                        signUpViewAction.showToast("Signed Up Successfully");
                        // The response is tagged with login way "API" and the logged-in flag is
                        // written before the response is persisted and navigation starts.
                        registerResponse.setLoginWay("API");
                        prefManager.setIsNotLogin(false);
                        prefManager.putLoginResponse(registerResponse);
                        signUpNavigator.startLoginActivity();
                    } else if (registerResponse.getCode().equals("202")) {

                        // When the account already exists, the user is also sent to the login
                        // screen, with a different message.
                        signUpNavigator.startLoginActivity();
                        signUpViewAction.showToast("User already exists with same email address/ mobile number.");
                    }
                }
                @Override
                public void onFailure(Call call, Throwable t) {
                    signUpViewAction.hideLoader();
                    // For a failure that is not an IOException, the user sees nothing, and only
                    // the log line below may run.
                    if (t instanceof IOException) {
                        signUpViewAction.showNoNetworkException();

                    } else if (t instanceof SocketTimeoutException) {
                        signUpViewAction.showNetworkTimeoutError();
                    }
                    if (t != null && t.getMessage() != null) {
                        Log.e("API Error ", t.getMessage());
                    }
                }
            });
        } else {
            signUpViewAction.showSignUpError();
            signUpViewAction.hideLoader();
        }
    }

    /**
     * Runs all five checks instead of stopping at the first failure, so every field has its error
     * set or cleared in one pass. It returns true only if all five pass. Each key must be present
     * in the map, because a missing key gives null and isEmpty() then throws.
     */
    public boolean validated() {
        boolean valid = true;
        String name = signUpData.get("name");
        String email = signUpData.get("email");
        String mobile = signUpData.get("mobile");
        String password = signUpData.get("password");
        String reEnterPassword = signUpData.get("confirmPassword");
        // A length below 3 already covers the empty case: "Al" fails and "Ali" passes.
        if (name.isEmpty() || name.length() < 3) {
            signUpViewAction.setSignUpError("name","Name should be at least 3 characters!");
            valid = false;
        } else {
            signUpViewAction.clearSignUpError("name");
        }
        // Matches against Android's built-in email address pattern.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            signUpViewAction.setSignUpError("email","Enter a valid email address!");
            valid = false;
        } else {
            signUpViewAction.clearSignUpError("email");
        }
        // Only the length is checked: exactly 10 characters passes, and 9 or 11 fails.
        if (mobile.isEmpty() || mobile.length() != 10) {
            signUpViewAction.setSignUpError("mobile","Enter a valid 10 digit mobile number!");
            valid = false;
        } else {
            signUpViewAction.clearSignUpError("mobile");
        }
        // Accepts lengths 4 to 10 inclusive, so "abc" fails, "abcd" passes and an 11-character
        // value fails.
        if (password.isEmpty() || password.length() < 4 || password.length() > 10) {
            signUpViewAction.setSignUpError("password","Password should be between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            signUpViewAction.clearSignUpError("password");
        }
        // The confirmation must meet the same length bounds and equal the password exactly; any of
        // these failures shows the single mismatch message.
        if (reEnterPassword.isEmpty() || reEnterPassword.length() < 4 || reEnterPassword.length() > 10 || !(reEnterPassword.equals(password))) {
            signUpViewAction.setSignUpError("confirmPassword","Passwords do not match");
            valid = false;
        } else {
            signUpViewAction.clearSignUpError("confirmPassword");
        }
        return valid;
    }

}
