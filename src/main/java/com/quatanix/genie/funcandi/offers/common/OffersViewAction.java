/*
 * Contract through which the offers presenter hands the loaded offer list to the screen; the
 * loader, toast and error callbacks come from BaseViewAction.
 */
package com.quatanix.genie.funcandi.offers.common;

import com.quatanix.genie.funcandi.models.OffersModel;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;

public interface OffersViewAction extends BaseViewAction{
    void setOffersRecyclerView(ArrayList<OffersModel> arrayList);
}
