package com.quatanix.genie.funcandi.models;

/**
 * Holds the id of a logged-in user for LoginViewModel.
 */
public class LoginModel {

    String userId;

    public String getUserId() {
        return userId;
    }
}
