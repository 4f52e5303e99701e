package com.quatanix.genie.funcandi.view;

import android.content.Intent;

/**
 * Navigation for the main screen. Unlike LoginNavigator and MainViewAction, it does not extend
 * BaseViewAction, so it has no loader or error callbacks. The caller builds the notification
 * Intent.
 */
public interface MainNavigator {

    /**
     * Start login activity with options to login or create account
     */
    void startLoginActivity();


    /**
     * Start Notification activity to view all notification and select one..
     */
    void startNotificationActivity(Intent notificationIntent);


    /**
     * Start Grid view when there is sub category of top categories exist
     *
     * @param category_id
     * @param title
     */
    void startGridActivity(long category_id, String title);

    /**
     * Start Items list activity
     *
     * @param category_id
     * @param title
     */
    void startItemListPage(long category_id, String title);


    /**
     * Start Items landing activity
     *
     * @param itemId
     */
    void startItemLandingPage(long itemId);


    /**
     * Whenever user logged in, this method is used to set the interface according to logged in details provided
     */
    void setLoggedInInterface();

}
