/*
 * Fetches orders over Retrofit: getOrders builds a call from the query map on the repository's
 * endpoint proxy and enqueues it, so the given callback receives the result asynchronously.
 */
package com.quatanix.genie.funcandi.Orders;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.OrdersArrayResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class OrderRepository {
    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);

    public void getOrders(Map uriQuery,Callback callback){
        Call<OrdersArrayResponse> call = apiService.getOrders(uriQuery);
        call.enqueue(callback);
  }
}
