/*
 * Fills the filter screen's five lists and marks each entry checked when its id is already in the
 * activity's matching id list, so the activity must restore its selection before calling start.
 * Categories and age groups come from repository calls answered through Retrofit callbacks.
 * Skills, discounts and vendor types are fixed lists built in place and handed over at once.
 * Results go to the view through RecGamesFilterViewAction, and the activity reference is used only
 * to read the id lists.
 */
package com.quatanix.genie.funcandi.games;

import android.content.Context;
import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.filterScreen.models.Discount;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.filterScreen.models.VendorType;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Category;
import com.quatanix.genie.funcandi.service.responses.AgeGroupArrayResponse;
import com.quatanix.genie.funcandi.service.responses.AgeGroupResponse;
import com.quatanix.genie.funcandi.service.responses.CategoryArrayResponse;
import com.quatanix.genie.funcandi.service.responses.CategoryResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecToysFilterPresenter {
    RecToysFilterActivity activity;
    FilterRepository repository;
    PrefManager prefManager;
    RecGamesFilterViewAction viewAction;
    Context context;
    /**
     * When built by RecToysFilterActivity, the activity, the context and viewAction are the same
     * object.
     */
    public RecToysFilterPresenter(RecToysFilterActivity activity, Context context,
                            RecGamesFilterViewAction viewAction,
                              FilterRepository repository, PrefManager prefManager){
        this.context = context;
        this.activity = activity;
        this.repository = repository;
        this.viewAction = viewAction;
        this.prefManager = prefManager;
    }

    /**
     * The calls are made in this order, but the two network lists fill in only when their
     * callbacks fire, so the sections may appear in a different order.
     */
    public void start(){
        loadCategories();
        loadAgeGroups();
        loadDiscounts();
        loadSkills();
        loadVendorTypes();
    }

    protected void loadCategories(){
        // Only the category request shows the loader, and both callback paths hide it.
        viewAction.showLoader();
        repository.getAllCategories(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();


                ArrayList<Category> categories = new ArrayList<Category>();
                CategoryArrayResponse categoryArrayResponse = (CategoryArrayResponse)response.body();
                // A null body, which Retrofit gives for a non-success response, leaves the section
                // empty; the loader is already hidden by then.
                if(categoryArrayResponse == null) return;
                List<CategoryResponse> categoriesResponses = categoryArrayResponse.getCategory();
                Category category;

                for(CategoryResponse categoryResponse:categoriesResponses){
                    category = new Category();
                    category.setId(categoryResponse.getCategoryId());
                    category.setName(categoryResponse.getName());
                    // Checked when the restored categoryIds contain this id, so a saved selection
                    // shows again on reopening.
                    category.setChecked(activity.categoryIds.contains(category.getId()));
                    categories.add(category);
                }

                viewAction.setCategoryRecyclerView(categories);

            }

            @Override
            public void onFailure(Call call, Throwable t) {

                viewAction.hideLoader();
                // Network failures are passed to the view; any failure that carries a message is
                // also logged.
                if(t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if(t!=null && t.getMessage()!=null)
                    Log.e("API Error ",t.getMessage());
            }

        });

    }
    void loadAgeGroups(){
        repository.getAgeGroups(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                AgeGroupArrayResponse arrayResponse = (AgeGroupArrayResponse) response.body();
                // This request has no loader, so a null body just returns and a failure is only
                // logged; nothing is shown to the user.
                if(arrayResponse == null) return;
                List<AgeGroupResponse> ageGroupsResponses = arrayResponse.getAgeGroup();
                ArrayList<AgeGroup> ageGroups = new ArrayList<AgeGroup>();
                AgeGroup ageGroup;
                for(AgeGroupResponse responseObject: ageGroupsResponses){
                    ageGroup = new AgeGroup();
                    ageGroup.setId(responseObject.getAgeGroupId());
                    ageGroup.setImageUrl(responseObject.getImgUrl());
                    ageGroup.setTagText(responseObject.getTagText());
                    ageGroup.setLabel(responseObject.getLabel());
                    ageGroup.setSubLabel(responseObject.getSubLabel());
                    // Checked when the restored ageGroupIds contain this id.
                    ageGroup.setChecked(activity.ageGroupIds.contains(ageGroup.getId()));
                    ageGroups.add(ageGroup);
                }
                viewAction.setAgeGroupsRecyclerView(ageGroups);
                Log.d("FilterPresenter", ""+ageGroups.size());

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(t!=null && t.getMessage()!=null)
                    Log.e("Filter API Error ",t.getMessage());
            }
        });
    }
    void loadSkills(){
        ArrayList<Skill> skills = new ArrayList<>();
        // Ids 1 to 6 are the values the activity stores in skillIds; a restored id marks its skill
        // checked.
        skills.add(new Skill(1, "Creativity", activity.skillIds.contains(1)));
        skills.add(new Skill(2, "Intelligence", activity.skillIds.contains(2)));
        skills.add(new Skill(3, "Emotional", activity.skillIds.contains(3)));
        skills.add(new Skill(4, "Verbal Ability", activity.skillIds.contains(4)));
        skills.add(new Skill(5, "Social", activity.skillIds.contains(5)));
        skills.add(new Skill(6, "Spatial", activity.skillIds.contains(6)));
        viewAction.setSkillsRecyclerView(skills);
    }
    void loadDiscounts(){
        ArrayList<Discount> discounts = new ArrayList<>();
        // Ids 1 to 5 name the bands in rising order; a restored id marks its band checked.
        discounts.add(new Discount(1,"Upto 10%",activity.discountIds.contains(1)));
        discounts.add(new Discount(2,"10% - 20%",activity.discountIds.contains(2)));
        discounts.add(new Discount(3,"20% - 30%",activity.discountIds.contains(3)));
        discounts.add(new Discount(4,"30% - 40%",activity.discountIds.contains(4)));
        discounts.add(new Discount(5,"More than 40%",activity.discountIds.contains(5)));
        viewAction.setDiscountRecyclerView(discounts);
    }
    void loadVendorTypes(){
        ArrayList<VendorType> vendorTypes = new ArrayList<>();
        // Ids 1 to 3 are the values stored in vendorTypeIds; a restored id marks its type checked.
        vendorTypes.add(new VendorType(1,"Funcandi",activity.vendorTypeIds.contains(1)));
        vendorTypes.add(new VendorType(2,"Nearby Vendors",activity.vendorTypeIds.contains(2)));
        vendorTypes.add(new VendorType(3,"Online Vendors",activity.vendorTypeIds.contains(3)));
        viewAction.setVendorTypeRecyclerView(vendorTypes);
    }
}
