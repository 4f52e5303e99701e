/*
 * The calls the presenter uses to hand lists to the home screen and to open login. showToast and
 * the error views come from BaseViewAction.
 */
package com.quatanix.genie.funcandi.homepage.viewActions;

import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;

public interface HomepageViewAction extends BaseViewAction {
    public void setAgeGroupRecyclerView(ArrayList<AgeGroup> ageGroups);
    public void setTrendingProductsRecyclerView(ArrayList<Product> products);
    void startLoginActivity();
}
