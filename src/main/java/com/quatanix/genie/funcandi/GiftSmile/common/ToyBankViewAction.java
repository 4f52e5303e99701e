package com.quatanix.genie.funcandi.GiftSmile.common;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonorTab.DonorTabViewAction;
import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;

import java.util.List;

/**
 * Same two callbacks as DonorTabViewAction, which it extends so that ToyBankPresenter, typed
 * against DonorTabViewAction, can drive it.
 */
public interface ToyBankViewAction extends DonorTabViewAction {

    void setToyBankRecyclerView(List<ToyBank> toyBanks);
    void addToRecyclerView(List<ToyBank> toyBanks);
}
