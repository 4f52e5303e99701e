/*
 * Callbacks a landing-page screen implements so a presenter can push product details, tag, vendor
 * and related-product lists, favorite state and loader visibility into the UI.
 */
package com.quatanix.genie.funcandi.ItemLandingPage.viewActions;

import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.models.Tag;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains methods which have to be implemented by Activities.
 */

public interface LandingPageViewAction extends BaseViewAction {
    void setTagsRecyclerView(List<Tag> tags);

    void setVendorRecyclerView(ArrayList<Vendor> vendors);

    void setLandingPageData(Product trendingProduct);

    void setRelatedProductsRecyclerView(ArrayList<Product> product);

    @Override
    void hideLoader();

    @Override
    void showLoader();

    /**
     * Receives the favorite state of the product being shown.
     */
    void setFavorited(Boolean favorited);

}
