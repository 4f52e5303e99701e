package com.quatanix.genie.funcandi.GiftSmile.common;

import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.List;

/**
 * Same two callbacks as DonorTabViewAction. ToyBankPresenter is typed against DonorTabViewAction.
 */
public interface ToyBankViewAction extends BaseViewAction {

    void setToyBankRecyclerView(List<ToyBank> toyBanks);
    void addToRecyclerView(List<ToyBank> toyBanks);
}
