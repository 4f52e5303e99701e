/*
 * Thin wrapper over the Retrofit APIEndPoint service: each method builds a call and enqueues it,
 * so the request runs in the background and the given raw Callback gets the result or failure.
 */
package com.quatanix.genie.funcandi.Cart;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class CartRepository {

     APIEndPoint apiService;
     public CartRepository() {
          // The service is created once per repository from the client that ApiClient.getClient()
          // returns.
          apiService  = ApiClient.getClient().create(APIEndPoint.class);
     }
     public void getCartProducts(String email, Callback callback) {
          Call<AddToCart> call = apiService.getCartProducts(email);
          call.enqueue(callback);
     }
     public void  deleteCartProduct(String id, String quantity, Callback callback) {
          Call<CartDeleteProductResponse> call = apiService.deleteCartProduct(id,quantity);
          call.enqueue(callback);
     }
     /**
      * The query map goes straight to the endpoint; CartPresenter puts the product id under "id".
      */
     public void favoriteProduct(Map uriQuery,Callback callback) {
          Call<GenericResponse> call = apiService.favoriteProduct(uriQuery);
          call.enqueue(callback);
     }
}
