/*
 * Screen callbacks driven by BookPresenter; the network error methods it also calls come from
 * BaseViewAction.
 */
package com.quatanix.genie.funcandi.Books;

import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;
import java.util.Map;

public interface BookViewAction extends BaseViewAction {
    public void showProductsOnSearch(String toyName, ArrayList<Product> products);
    /**
     * Receives the first filtered page together with the filter map that produced it.
     */
    void setAllProductsRecyclerView(ArrayList<Product> products, Map uriQuery);
    void clearRecyclerView();
    public void showToast(String message);
    public void startLandingPage(long productId);
    void showNoProductsMessage();
    void hideNoProductsMessage();

    void showLoader();
    void hideLoader();
    void addToRecyclerView(ArrayList<Product> products);
}
