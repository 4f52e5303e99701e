/*
 * Wraps the Retrofit APIEndPoint that ApiClient builds once in the constructor. Each method trims
 * its string inputs, builds the matching call and enqueues it with the caller's callback. If
 * building the service threw, apiService stays null, every method returns without enqueuing, and
 * the callback never runs.
 */
package com.quatanix.genie.funcandi.login.repository;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginRepository {

    APIEndPoint apiService;


    public LoginRepository() {
        try {
            apiService = ApiClient.getClient().create(APIEndPoint.class);
        } catch (Exception e) {

        }
    }

    /**
     * The PrefManager argument is not used here. The callback is raw-typed, so the caller must
     * expect a LoginResponse.
     */
    public void startLogin(String userName, String password, PrefManager pref, Callback callback) {
        if (apiService != null) {
            // trim() removes surrounding whitespace, so " bob " is sent as "bob".
            Call<LoginResponse> call = apiService.getLoginResponse(userName.trim(), password.trim());
            call.enqueue(callback);
        }
    }

    public void getCartProducts(String email, Callback callback) {
        if (apiService != null) {
            Call<AddToCart> call = apiService.getCartProducts(email);
            call.enqueue(callback);
        }
    }

    /**
     * The callback receives a GenericResponse.
     */
    public void logoutUser(Callback callback) {
        if (apiService != null) {
            Call<GenericResponse> call = apiService.logout();
            call.enqueue(callback);
        }
    }

    public void startLoginWithFacebook(String accessToken, PrefManager prefManager, Callback callback) {
        if (apiService != null) {
            Call<LoginResponse> call = apiService.getFacebookLoginResponse(accessToken.trim());
            call.enqueue(callback);
        }
    }

    public void startLoginWithGoogle(String accessToken, PrefManager prefManager, Callback callback) {
        if (apiService != null) {
            Call<LoginResponse> call = apiService.getGoogleLoginResponse(accessToken.trim());
            call.enqueue(callback);
        }
    }

}
