/*
 * Declares callbacks that open either the main or the login activity.
 */
package com.quatanix.genie.funcandi.view;

public interface IntroNavigator {

    void startMainActivity();

    void startLoginActivity();
}
