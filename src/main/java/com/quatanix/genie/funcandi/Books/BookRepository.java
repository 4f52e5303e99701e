/*
 * Enqueues product, cart and favourite requests on APIEndPoint and passes the replies to the
 * caller's Callback without reading them.
 */
package com.quatanix.genie.funcandi.Books;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.AllProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class BookRepository {

    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);

    /**
     * Does the same as getFilteredProducts: both pass the map unchanged to apiService.getProducts,
     * so search and filtering differ only in the keys the caller puts in.
     */
    public void getProductsOnSearch(Map uriQuery, Callback callback ) {
        Call<AllProductsArrayResponse> call = apiService.getProducts(uriQuery);
        call.enqueue(callback);
    }

    /**
     * All three values go to the service as strings, so the quantity must already be text such as
     * "1".
     */
    public void addToCart(String gameId, String quantity, String email, Callback callback) {
        Call<AddToCart> call = apiService.addToCart(gameId,quantity,email);
        call.enqueue(callback);
    }

    public void favoriteProduct(Map uriQuery, Callback callback) {
        Call<GenericResponse> call = apiService.favoriteProduct(uriQuery);
        call.enqueue(callback);
    }

    public void getFilteredProducts(Map uriQuery, Callback allProductsArrayResponseCallback) {
        Call<AllProductsArrayResponse> call = apiService.getProducts(uriQuery);
        call.enqueue(allProductsArrayResponseCallback);
    }
}
