/*
 * Declares the screen callbacks the presenter drives: replacing or appending product pages along
 * with the query that produced them, toggling the no-products message and loader, showing toasts
 * and opening the login screen.
 */
package com.quatanix.genie.funcandi.games;

import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;
import java.util.Map;

public interface RecGamesViewAction extends BaseViewAction{

    void showProductsOnSearch(String search, ArrayList<Product> products);

    void setAllProductsRecyclerView(ArrayList<Product> products, Map uriQuery);

    void addToRecyclerView(ArrayList<Product> products, Map uriQuery);

    void clearRecyclerView();

    void startLoginActivity();

    void startLandingPage(long productId);

    void showNoProductsMessage();

    void hideNoProductsMessage();

    @Override
    void showLoader();

    @Override
    void hideLoader();

    @Override
    void showToast(String message);
}
