/*
 * Builds the register call from the sign-up map and runs it asynchronously, handing the result to
 * the caller's Callback.
 */
package com.quatanix.genie.funcandi.signUp.repository;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class SignUpRepository {
    /**
     * The service proxy is created once for each repository instance from the shared client.
     */
    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);

    public void startSignUp(Map signUpData, Callback callback) {
        // The four values are trimmed before sending, and confirmPassword is not sent. A missing
        // key throws NullPointerException on toString().
        Call<LoginResponse> call = apiService.getRegisterResponse(signUpData.get("name").toString().trim(),
                signUpData.get("email").toString().trim(), signUpData.get("password").toString().trim(),
                signUpData.get("mobile").toString().trim());
        // enqueue returns at once, and the callback runs later when the request completes or
        // fails.
        call.enqueue(callback);
    }


}
