/*
 * View operations the sign-up presenter needs beyond the base set: a general error, plus setting
 * and clearing an error on each field.
 */
package com.quatanix.genie.funcandi.signUp.viewAction;

import com.quatanix.genie.funcandi.view.BaseViewAction;

public interface SignUpViewAction extends BaseViewAction {

    void showSignUpError();

    void setSignUpError(String field, String msg);

    void clearSignUpError(String field);
}
