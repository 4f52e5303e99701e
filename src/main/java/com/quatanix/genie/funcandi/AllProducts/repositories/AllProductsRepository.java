/*
 * Sends asynchronous product, cart and favorite requests through the Retrofit client. Each method
 * builds a Call from the shared APIEndPoint and enqueues it, so results arrive only through the
 * caller's Callback, off the calling thread's flow.
 */
package com.quatanix.genie.funcandi.AllProducts.repositories;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.AllProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class AllProductsRepository {

    /**
     * The endpoint proxy is built once for each repository instance, when the instance is created.
     */
    APIEndPoint apiService =
            ApiClient.getClient().create(APIEndPoint.class);

    /**
     * Writes limit=20 into the caller's own map before sending, so the map passed in is changed
     * and every filtered request carries that limit.
     */
    public void getFilteredProducts(Map uriQuery, Callback cb) {
        uriQuery.put("limit", "20");
        Call<AllProductsArrayResponse> call = apiService.getProducts(uriQuery);
        call.enqueue(cb);
    }

    public void addToCart(String gameId, String quantity, String email, Callback cb) {
        Call<AddToCart> call = apiService.addToCart(gameId, quantity, email);
        call.enqueue(cb);
    }

    /**
     * Hits the same endpoint as getFilteredProducts but sends the query map unchanged, with no
     * limit added.
     */
    public void getProductsOnSearch(Map uriQuery, Callback cb) {
        Call<AllProductsArrayResponse> call = apiService.getProducts(uriQuery);
        call.enqueue(cb);
    }
    public void favoriteProduct(Map uriQuery, Callback cb) {
        Call<GenericResponse> call = apiService.favoriteProduct(uriQuery);
        call.enqueue(cb);
    }

    public void isFavorite(Map uriQuery, Callback cb) {
        Call<GenericResponse> call = apiService.isFavorite(uriQuery);
        call.enqueue(cb);
    }

    public void getFavorites(Map uriQuery, Callback cb) {
        Call<AllProductsArrayResponse> call = apiService.getfavorites(uriQuery);
        call.enqueue(cb);
    }

}
