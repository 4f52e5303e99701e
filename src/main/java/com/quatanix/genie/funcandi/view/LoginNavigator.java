package com.quatanix.genie.funcandi.view;

public interface LoginNavigator extends BaseViewAction {

    /**
     * Redeclared from BaseViewAction; an implementer still writes a single showToast method.
     */
    @Override
    void showToast(String error);


    /**
     * Start main activity
     */
    void startMainActivity();

    /**
     * Start offers activity
     */
    void startOffersActivity();

    /**
     * Start sign up activity
     * Create account
     */
    void startSignUpActivity();

}
