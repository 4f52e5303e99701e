/*
 * Lets the filter screen be driven from outside: each option list arrives through its own setter
 * once it has loaded, and showLoader and hideLoader bracket the loading.
 */
package com.quatanix.genie.funcandi.games;

import com.quatanix.genie.funcandi.filterScreen.models.Discount;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.filterScreen.models.VendorType;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Category;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;

public interface RecGamesFilterViewAction extends BaseViewAction {
    void setCategoryRecyclerView(ArrayList<Category> categories);
    void setAgeGroupsRecyclerView(ArrayList<AgeGroup> ageGroups);
    void setDiscountRecyclerView(ArrayList<Discount> discounts);
    void setVendorTypeRecyclerView(ArrayList<VendorType> vendorTypes);
    void setSkillsRecyclerView(ArrayList<Skill> skills);
    /**
     * Shown while option lists are being fetched.
     */
    void showLoader();
    void hideLoader();
}
