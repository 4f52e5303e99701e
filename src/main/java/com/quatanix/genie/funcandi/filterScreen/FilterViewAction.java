/*
 * Operations the filter presenter calls on its view: showing and hiding the loader, and handing
 * each of the five option lists to its list widget.
 */
package com.quatanix.genie.funcandi.filterScreen;

import com.quatanix.genie.funcandi.filterScreen.models.Discount;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.filterScreen.models.VendorType;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Category;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;

public interface FilterViewAction extends BaseViewAction {

    void showLoader();

    void hideLoader();

    /**
     * Called only when the category response has a body.
     */
    void setCategoryRecyclerView(ArrayList<Category> categories);

    void setAgeGroupsRecyclerView(ArrayList<AgeGroup> ageGroups);

    void setSkillsRecyclerView(ArrayList<Skill> skills);

    void setDiscountRecyclerView(ArrayList<Discount> discounts);

    void setVendorTypeRecyclerView(ArrayList<VendorType> vendorTypes);
}
