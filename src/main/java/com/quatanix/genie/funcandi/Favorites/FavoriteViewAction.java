/*
 * Declares what FavoritePresenter needs from the favorites screen: the loader and toasts,
 * replacing or appending product lists along with their query, and switching between the
 * empty-state and logged-out views.
 */
package com.quatanix.genie.funcandi.Favorites;

import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;
import java.util.Map;

public interface FavoriteViewAction extends BaseViewAction {
    void showLoader();
    void hideLoader();
    void showToast(String message);
    void setAllProductsRecyclerView(ArrayList<Product> productList, Map params);
    void addToRecyclerView(ArrayList<Product> toysList, Map uriQuery);

    void showNoProductsMessage();
    void hideNoProductsMessage();
    void clearRecyclerView();

    void startLoginActivity();

    void showLoggedOutInterface();
}
