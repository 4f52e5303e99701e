/*
 * Screen transitions that a sign-up screen provides so its presenter can switch screens.
 */
package com.quatanix.genie.funcandi.signUp.navigator;

public interface SignUpNavigator {

    void startLoginActivity();

    void finishActivity();

    void startMainActivity();
}
