/*
 * Sends a forgot-password request for an email through the repository and turns the asynchronous
 * reply into feedback for the user. The preferences manager is handed to the repository unchanged.
 * Every reply is reported as a toast through the view action, and only a response whose code
 * equals "200" moves on to the login screen through the navigator.
 */
package com.quatanix.genie.funcandi.presenter;

import com.quatanix.genie.funcandi.ForgotPassword.ForgotPasswordNavigator;
import com.quatanix.genie.funcandi.ForgotPassword.ForgotPasswordRepository;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.ForgotPasswordResponse;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenter {

    PrefManager prefManager;
    ForgotPasswordRepository repository;
    BaseViewAction viewAction;
    ForgotPasswordNavigator navigator;

    public ForgotPasswordPresenter(PrefManager prefManager, ForgotPasswordRepository forgotPasswordRepository, BaseViewAction viewAction, ForgotPasswordNavigator navigator) {
        this.prefManager = prefManager;
        this.repository = forgotPasswordRepository;
        this.viewAction = viewAction;
        this.navigator = navigator;
    }

    public void sendRequest(String email) {
        repository.sendForgotPasswordRequest(email, prefManager, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The callback is raw, so the body has to be cast. Retrofit gives a null body for
                // error statuses, and that case falls to the generic toast.
                ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse) response.body();
                if (forgotPasswordResponse == null) {
                    viewAction.showToast("Something is not well.. Try after some time.");
                } else if (forgotPasswordResponse.getCode().equals("200")) {
                    viewAction.showToast("An email was sent with a new password!");
                    navigator.startLoginActivity();
                } else {
                    // Any other code shows the server's own message unchanged.
                    viewAction.showToast(forgotPasswordResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

}
