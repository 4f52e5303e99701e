/*
 * Declares the two network-failure callbacks an implementing view must handle.
 */
package com.quatanix.genie.funcandi.activity;

public interface ReccommViewAction {

    void showNetworkTimeoutError();

    void showNoNetworkException();
}
