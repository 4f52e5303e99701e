/*
 * Wraps a LoginModel and returns its user id unchanged through getReadableUserId.
 */
package com.quatanix.genie.funcandi.login.viewmodel;

import com.quatanix.genie.funcandi.models.LoginModel;

public class LoginViewModel {
    private LoginModel loginModel;

    public LoginViewModel(LoginModel model) {
        this.loginModel = model;
    }

    public String getReadableUserId() {
        return loginModel.getUserId();
    }
}
