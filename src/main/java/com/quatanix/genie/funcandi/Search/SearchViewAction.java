/*
 * Lists the screen actions SearchPresenter calls. The others it uses, such as showToast,
 * showLoader and hideLoader, are inherited from BaseViewAction.
 */
package com.quatanix.genie.funcandi.Search;

import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;

public interface SearchViewAction extends BaseViewAction {
    /**
     * Replaces the visible results; addToRecyclerView instead appends a further page.
     */
    void showProductsOnSearch(String query, ArrayList<Product> products);

    void showLoading();

    void hideLoading();

    void showNoProductsMessage();

    void startLoginActivity();

    void clearRecyclerView();

    void startGridActivity(String keyword);

    void addToRecyclerView(String keyword, ArrayList<Product> products);

}
