/*
 * Callbacks the gift-form presenter uses to flag form fields by key and to show the thank-you
 * dialog and donation center list.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonateNow;

import com.quatanix.genie.funcandi.view.BaseViewAction;

public interface TBFormViewAction extends BaseViewAction {



    void clearFormError(String field);

    void setFormError(String field, String error);
    void showDonationCenterList();
    void showThankYouDialog();

}
