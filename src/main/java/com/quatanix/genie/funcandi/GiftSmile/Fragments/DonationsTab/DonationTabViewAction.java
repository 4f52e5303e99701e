package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationsTab;

import com.quatanix.genie.funcandi.models.ToyBankModels.Donations;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.List;

/**
 * Contract for the donations tab. setDonationsRecyclerView replaces the list; addToRecyclerView
 * appends a page.
 */
public interface DonationTabViewAction extends BaseViewAction{

    void clearRecyclerView();

    void fragmentBecameVisible();

    void showLoggedOutInterface();

    void setDonationsRecyclerView(List<Donations> donations);

    void addToRecyclerView(List<Donations> donations);

    void startLoginActivity();


}
