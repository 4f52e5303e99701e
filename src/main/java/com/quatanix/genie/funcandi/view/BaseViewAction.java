package com.quatanix.genie.funcandi.view;

/**
 * Base view actions that are repeatable.
 */

public interface BaseViewAction {

    /**
     * Show the view that prevents further user actions.
     */
    void showLoader();

    /**
     * Hide the view that prevents further user actions.
     */
    void hideLoader();

    /**
     * Show a short toast when the server or network error comes.
     *
     * @param error : text message that represents the reason for failure or error.
     */
    void showToast(String error);

    /**
     * Show pop-up dialog when there is a network timeout error.
     */
    void showNetworkTimeoutError();

    /**
     * Show pop-up dialog when there is no network connectivity.
     */
    void showNoNetworkException();
}
