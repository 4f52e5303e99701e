/*
 * Wraps the REST endpoints the cart flow uses. Each method builds a Retrofit call from the
 * APIEndPoint service and enqueues it, so results arrive later in the caller's callback and never
 * as a return value.
 */
package com.quatanix.genie.funcandi.Cart;

import android.util.Log;

import com.quatanix.genie.funcandi.Payments.TokenResponse;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class OrderRepository {

    /**
     * Created once per repository instance from the shared ApiClient, when the object is
     * constructed.
     */
    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);


    /**
     * Requests an access token for userEmail.
     */
    public void getAccessToken(String userEmail, Callback callback) {
        Call<TokenResponse> call = apiService.getAccessToken(userEmail);

        call.enqueue(callback);
    }

    public void getOrderResponse(Map<String,String> map, Callback callback){
        Log.d("ordermap",""+map);
        // Reads eleven fixed map keys into positional arguments in the order the endpoint takes
        // them; a missing key passes null.
        Call<GenericResponse>call=apiService.getOrderResponse(map.get("nameDelivery"),map.get("postalAddress"),map.get("landMark"),map.get("pinCode"),
                map.get("mobileNumber"),map.get("totalPrice"),map.get("type"),map.get("paymentMode"),map.get("paymentId"),map.get("transactionID"),map.get("orderID"));
        call.enqueue(callback);
    }
}
