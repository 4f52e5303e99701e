/*
 * Builds the filter screen's five option lists and passes each one to the view action. An option
 * starts checked when its id is already in the matching id list held by FiltersActivity. Only
 * categories come from the server, fetched asynchronously through the repository. Age groups,
 * discounts, skills and vendor types are built in place from fixed ids and labels. The context
 * passed in must be a FiltersActivity, because the constructor casts it and every load reads that
 * activity's id lists.
 */
package com.quatanix.genie.funcandi.filterScreen;

import android.content.Context;
import android.util.Log;

import com.quatanix.genie.funcandi.activity.FiltersActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.filterScreen.models.Discount;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.filterScreen.models.VendorType;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Category;
import com.quatanix.genie.funcandi.service.responses.CategoryArrayResponse;
import com.quatanix.genie.funcandi.service.responses.CategoryResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterPresenter {
    FilterNavigator navigator;
    FilterViewAction viewAction;
    FilterRepository repository;
    Context context;
    /**
     * Same object as context, cast once; its id lists decide which options start checked.
     */
    FiltersActivity activity;
    PrefManager prefManager;

    public FilterPresenter(Context context, FilterNavigator filterNavigator, FilterViewAction filterViewAction,
                           FilterRepository filterRepository, PrefManager prefManager) {
        this.context = context;
        // Throws ClassCastException unless the context is a FiltersActivity.
        activity = (FiltersActivity) context;
        this.navigator = filterNavigator;
        this.repository = filterRepository;
        this.viewAction = filterViewAction;
        this.prefManager = prefManager;
    }

    public void start(){
        // Only enqueues the request, so the category list reaches the view after the other four
        // lists have been set.
        loadCategories();
        loadAgeGroups();
        loadDiscounts();
        loadSkills();
        loadVendorTypes();
    }

    protected void loadCategories() {
        // The loader covers only the category request and is hidden on both the response and the
        // failure path.
        viewAction.showLoader();
        repository.getAllCategories(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                ArrayList<Category> categories = new ArrayList<>();
                // The callback is raw, so the body comes back untyped and must be cast to the
                // response type.
                CategoryArrayResponse categoryArrayResponse = (CategoryArrayResponse) response.body();
                // An error status has no body, and the category list then stays empty.
                if (categoryArrayResponse == null) {
                    return;
                }
                for (CategoryResponse categoryResponse : categoryArrayResponse.getCategory()) {
                    Category category = new Category();
                    category.setId(categoryResponse.getCategoryId());
                    category.setName(categoryResponse.getName());
                    // Seeding from categoryIds keeps earlier choices ticked when the list is
                    // rebuilt.
                    category.setChecked(activity.categoryIds.contains(category.getId()));
                    categories.add(category);
                }
                // Reached only when a body was present, so after an error status the view gets no
                // category list.
                viewAction.setCategoryRecyclerView(categories);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Throwables that are not IOExceptions show no message to the user and are only
                // logged.
                viewAction.hideLoader();
                // SocketTimeoutException is an IOException, so it has to be checked first
                if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                } else if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                // Logs only when there is a message to log.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    protected void loadAgeGroups(){
        ArrayList<AgeGroup> ageGroups = new ArrayList<AgeGroup>();
        // Ids 1 to 4 are fixed here, so a stored age group id outside that range ticks nothing.
        ageGroups.add(new AgeGroup(1,"0-4 Years", activity.ageGroupIds.contains(1)));
        ageGroups.add(new AgeGroup(2,"4-10 Years",  activity.ageGroupIds.contains(2)));
        ageGroups.add(new AgeGroup(3,"10-14 Years",  activity.ageGroupIds.contains(3)));
        ageGroups.add(new AgeGroup(4,"14-18 Years",  activity.ageGroupIds.contains(4)));

        viewAction.setAgeGroupsRecyclerView(ageGroups);
    }

    void loadSkills(){
        ArrayList<Skill> skills = new ArrayList<Skill>();
        // Skill ids run from 1 to 6; each row is ticked only if skillIds already holds its id.
        skills.add(new Skill(1, "Creativity", activity.skillIds.contains(1)));
        skills.add(new Skill(2, "Intelligence", activity.skillIds.contains(2)));
        skills.add(new Skill(3, "Emotional", activity.skillIds.contains(3)));
        skills.add(new Skill(4, "Verbal Ability", activity.skillIds.contains(4)));
        skills.add(new Skill(5, "Social", activity.skillIds.contains(5)));
        skills.add(new Skill(6, "Spatial", activity.skillIds.contains(6)));
        viewAction.setSkillsRecyclerView(skills);
    }

    void loadDiscounts(){
        ArrayList<Discount> discounts = new ArrayList<Discount>();
        // For example, if discountIds holds 2 and 5, then "10% - 20%" and "More than 40%" start
        // checked and the rest start unchecked.
        discounts.add(new Discount(1, "Upto 10%", activity.discountIds.contains(1)));
        discounts.add(new Discount(2, "10% - 20%", activity.discountIds.contains(2)));
        discounts.add(new Discount(3, "20% - 30%", activity.discountIds.contains(3)));
        discounts.add(new Discount(4, "30% - 40%", activity.discountIds.contains(4)));
        discounts.add(new Discount(5, "More than 40%", activity.discountIds.contains(5)));
        viewAction.setDiscountRecyclerView(discounts);
    }

    void loadVendorTypes(){
        ArrayList<VendorType> vendorTypes = new ArrayList<VendorType>();
        // Vendor type ids run from 1 to 3 and are matched against vendorTypeIds in the same way.
        vendorTypes.add(new VendorType(1, "Storefront", activity.vendorTypeIds.contains(1)));
        vendorTypes.add(new VendorType(2, "Nearby Vendors", activity.vendorTypeIds.contains(2)));
        vendorTypes.add(new VendorType(3, "Online Vendors", activity.vendorTypeIds.contains(3)));
        viewAction.setVendorTypeRecyclerView(vendorTypes);
    }
}
