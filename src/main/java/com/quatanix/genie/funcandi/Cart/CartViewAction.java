/*
 * Methods CartPresenter calls to drive the cart screen: loaders, toasts, loading, loaded and empty
 * cart states, list updates and the login redirect.
 */
package com.quatanix.genie.funcandi.Cart;

import com.quatanix.genie.funcandi.models.CartProduct;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;
import java.util.Map;

public interface CartViewAction extends BaseViewAction {
    void showToast(String message);


     void initUi();

     void showLoader();

     void hideLoader();

    void showLoadingCart();

    /**
     * CartPresenter always passes an empty map as uriQuery.
     */
    void setAllProductsRecyclerView(ArrayList<CartProduct> CartProductList,Map uriQuery);

    void showEmptyCart();

    void clearRecyclerView();

    void startLoginActivity();

    void addToRecyclerView(ArrayList<CartProduct> CartProductList,Map uriQuery);
}
