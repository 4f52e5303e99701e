/*
 * Requests an access token for a user email through a Retrofit endpoint built once per repository,
 * and passes the asynchronous success or failure to the caller's callback.
 */
package com.quatanix.genie.funcandi.Payments;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class PaymentsRepository {

    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);

    public void getAccessToken(String userEmail, Callback callback){
        Call<TokenResponse> call = apiService.getAccessToken(userEmail);
        call.enqueue(callback);
    }
}
