package com.quatanix.genie.funcandi.activity;

import com.quatanix.genie.funcandi.view.BaseViewAction;

/**
 * The view actions of the log in screen.
 */
public interface LoginViewAction extends BaseViewAction {
}
