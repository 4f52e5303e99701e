package com.quatanix.genie.funcandi.activity;

import android.content.Intent;

import com.quatanix.genie.funcandi.Search.SearchPresenter;

/**
 * Host named by Adapters/SearchActivityAdapter, the activity form of the Search tab: the adapter's
 * heart and bag buttons go to presenter, and its rows open the product page or the login screen.
 */
public class SearchActivity extends BaseActivity {

    public SearchPresenter presenter;

    public void startLandingPage(long productId) {
        Intent i = new Intent(this, ItemLandingPage.class);
        i.putExtra("productId", "" + productId);
        startActivity(i);
    }

    public void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
