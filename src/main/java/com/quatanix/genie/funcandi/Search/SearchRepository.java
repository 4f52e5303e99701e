/*
 * Builds the Retrofit APIEndPoint from ApiClient's client once, then enqueues each request
 * asynchronously with the caller's callback. Only product searches are tracked: the call field
 * keeps the latest search so the next one can cancel it first. Cart and favorite requests are
 * independent and never cancelled.
 */
package com.quatanix.genie.funcandi.Search;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.AllProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class SearchRepository {
    APIEndPoint apiService;
    /**
     * Holds the most recent search request. It is null until the first search, then replaced on
     * each later one.
     */
    Call<AllProductsArrayResponse> call;

    public SearchRepository() {
        apiService = ApiClient.getClient().create(APIEndPoint.class);
    }

    public void addToCart(String gameId, String quantity, String email, Callback callback) {
        Call<AddToCart> call = apiService.addToCart(gameId, quantity, email);
        call.enqueue(callback);
    }

    /**
     * Cancels the previous search before enqueuing the new one, so at most one tracked search is
     * pending. The cancelled callback then sees a failure whose call reports isCanceled.
     */
    public void getProductsOnSearch(Map uriQuery, Callback callback) {
        if (call != null) {
            call.cancel();
        }
        call = apiService.getProducts(uriQuery);
        call.enqueue(callback);
    }

    /**
     * The query map goes to the endpoint unchanged, and the reply type is GenericResponse.
     */
    public void isFavorite(Map uriQuery, Callback callback){
        Call<GenericResponse> call = apiService.isFavorite(uriQuery);
        call.enqueue(callback);
    }

    public void favoriteProduct(Map uriQuery, Callback callback){
        Call<GenericResponse> call = apiService.favoriteProduct(uriQuery);
        call.enqueue(callback);
    }

}
