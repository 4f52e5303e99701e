/*
 * Screen navigation the order flow needs beyond the BaseViewAction methods.
 */
package com.quatanix.genie.funcandi.Cart;

import com.quatanix.genie.funcandi.view.BaseViewAction;

public interface OrderViewAction extends BaseViewAction {

    void startPaymentResultActivity();

    void startMainActivity();

}
