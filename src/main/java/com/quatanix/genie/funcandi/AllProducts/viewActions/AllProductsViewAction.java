package com.quatanix.genie.funcandi.AllProducts.viewActions;

import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;
import java.util.Map;

/**
 * View contract for the all-products screen. The set method replaces the list; the add method
 * appends a further page. Both also pass the user's product map.
 */
public interface AllProductsViewAction extends BaseViewAction {

    void startLoginActivity();

    void setAllProductsRecyclerView(ArrayList<Product> products, Map userProducts);

    void addToRecyclerView(ArrayList<Product> products, Map userProducts);

    void clearRecyclerView();

    void hideLoader();

    void showToast(String id);

    void showLoader();

    void showNoProductsMessage();

    void hideNoProductsMessage();

}
