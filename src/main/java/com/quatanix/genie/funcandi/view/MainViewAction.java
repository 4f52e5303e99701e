package com.quatanix.genie.funcandi.view;

/**
 * Main screen state changes, plus the loader, toast and error dialogs inherited from
 * BaseViewAction.
 */
public interface MainViewAction extends BaseViewAction {


    /**
     * Set LOG out options on navigation draw or options window when user logged out
     */
    void setLoggedOutInterface();

    /**
     * If user logged in, then he will Log OUT on menu title else it shows LOG in on it
     *
     * @param logged_in
     */
    void setLoginLogoutButton(boolean logged_in);


    /**
     * This method is used for update items count of notification icon
     */
    void updateItemCount();
}
