/*
 * Contract the presenter uses to drive the donor tab: replace the whole toy-bank list, or append
 * one more page.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonorTab;

import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.List;

public interface DonorTabViewAction extends BaseViewAction {

    void setToyBankRecyclerView(List<ToyBank> toyBanks);
    void addToRecyclerView(List<ToyBank> toyBanks);
}
