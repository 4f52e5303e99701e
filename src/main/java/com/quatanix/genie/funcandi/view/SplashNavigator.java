/*
 * Declares callbacks that open the main, intro or login activity.
 */
package com.quatanix.genie.funcandi.view;

public interface SplashNavigator {

    void startMainActivity();

    void startIntroActivity();

    void startLoginActivity();

}
