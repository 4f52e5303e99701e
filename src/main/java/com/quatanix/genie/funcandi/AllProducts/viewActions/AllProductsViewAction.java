package com.quatanix.genie.funcandi.AllProducts.viewActions;

import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;
import java.util.Map;

/**
 * View contract for the all-products screen. The set method replaces the list; the add method
 * appends a further page. Both also pass the query map the request used.
 */
public interface AllProductsViewAction extends BaseViewAction {

    void startLoginActivity();

    void setAllProductsRecyclerView(ArrayList<Product> products, Map uriQuery);

    void addToRecyclerView(ArrayList<Product> products, Map uriQuery);

    void clearRecyclerView();

    void hideLoader();

    void showToast(String message);

    void showLoader();

    void showNoProductsMessage();

    void hideNoProductsMessage();

}
