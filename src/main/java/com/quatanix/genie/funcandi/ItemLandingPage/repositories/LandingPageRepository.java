/*
 * Wraps the Retrofit endpoint calls behind the item landing page: each method builds one call and
 * enqueues it, so results arrive asynchronously in the caller's Callback rather than as return
 * values. Credentials for the related-products call are read from PrefManager once, in the
 * constructor, and reused for the repository's lifetime.
 */
package com.quatanix.genie.funcandi.ItemLandingPage.repositories;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.LandingPageArrayResponse;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.quatanix.genie.funcandi.service.responses.TrendingProductsArrayResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class LandingPageRepository {
    APIEndPoint apiService =
            ApiClient.getClient().create(APIEndPoint.class);

    PrefManager prefManager;
    String email = "";
    String token = "";
    String loginWay = "";

    /**
     * Falls back to fixed guest values when no login response is stored, so the related-products
     * call always sends an email, token and login way; a login made after construction is not
     * picked up by this instance.
     */
    public LandingPageRepository(PrefManager prefManager) {
        this.prefManager = prefManager;
        LoginResponse response = prefManager.getLoginResponse();
        if (response != null) {
            email = response.getEmail();
            token = response.getToken();
            loginWay = response.getLoginWay();
        } else {
            // Guest credentials when nobody is logged in
            email = "noUser@store.example";
            token = "1234";
            loginWay = "API";
        }
    }

    /**
     * The only call here that sends the stored credentials; the other calls pass the caller's
     * query map or arguments as given.
     */
    public void getRelatedProducts(String productId, Callback callback) {
        Call<TrendingProductsArrayResponse> call = apiService.getRelatedProductsResponse(email, token, loginWay, productId);
        call.enqueue(callback);
    }

    public void getProduct(Map uriQuery, Callback callback) {
        Call<LandingPageArrayResponse> call = apiService.getProduct(uriQuery);
        call.enqueue(callback);
    }

    public void favoriteProduct(Map uriQuery, Callback callback) {
        Call<GenericResponse> call = apiService.favoriteProduct(uriQuery);
        call.enqueue(callback);
    }

    public void isFavorite(Map uriQuery, Callback callback) {
        Call<GenericResponse> call = apiService.isFavorite(uriQuery);
        call.enqueue(callback);
    }

    /**
     * The email parameter shadows the field, so the caller-supplied address is sent, not the
     * stored one.
     */
    public void addToCart(String gameId, String quantity, String email, Callback callback) {
        Call<AddToCart> call = apiService.addToCart(gameId, quantity, email);
        call.enqueue(callback);
    }
}
