/*
 * Declares the single navigation callback, which opens the login screen.
 */
package com.quatanix.genie.funcandi.ForgotPassword;

public interface ForgotPasswordNavigator {
    void startLoginActivity();
}
