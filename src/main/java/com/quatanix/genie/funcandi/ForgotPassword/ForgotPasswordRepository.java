/*
 * Sends a forgot-password request for an email address through a Retrofit service built once per
 * repository instance, and leaves all handling of the response to the caller's callback.
 */
package com.quatanix.genie.funcandi.ForgotPassword;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.ForgotPasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;

public class ForgotPasswordRepository {

    APIEndPoint apiService;

    public ForgotPasswordRepository() {
        apiService = ApiClient.getClient().create(APIEndPoint.class);
    }

    public void sendForgotPasswordRequest(final String email, final PrefManager prefManager, Callback callback) {

        final Call<ForgotPasswordResponse> call = apiService.getForgotPasswordResponse(email);
        // Enqueue runs the call asynchronously, so this method returns at once and the callback
        // receives the result or the failure later.
        call.enqueue(callback);

    }
}
