/*
 * Holds the Retrofit endpoint and the credentials sent with each filter request. The credentials
 * are read once in the constructor from the stored login response, or set to fixed placeholder
 * values when none is stored. Each get method builds a call with these credentials and enqueues
 * it, so the method returns at once and the caller's callback runs when the call completes.
 */
package com.quatanix.genie.funcandi.filterScreen;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AgeGroupArrayResponse;
import com.quatanix.genie.funcandi.service.responses.CategoryArrayResponse;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;

public class FilterRepository {
    APIEndPoint apiService;
    PrefManager prefManager;
    String email = "";
    String token = "";
    String loginWay = "";

    public FilterRepository(PrefManager prefManager) {
        this.prefManager = prefManager;
        // The endpoint is built once per repository and reused for every request.
        apiService = ApiClient.getClient().create(APIEndPoint.class);
        LoginResponse loginResponse = prefManager.getLoginResponse();
        // Read only at construction, so a login that happens later is not seen by this instance.
        if (loginResponse != null) {
            email = loginResponse.getEmail();
            token = loginResponse.getToken();
            loginWay = loginResponse.getLoginWay();
        } else {
            email = "noUser@storefront.example";
            token = "1234";
            loginWay = "API";
        }
    }

    public void getAllCategories(Callback callback) {
        Call<CategoryArrayResponse> call = apiService.getCategoryResponse(email, token, loginWay);
        // Asynchronous; the callback receives either the response or the failure.
        call.enqueue(callback);
    }

    public void getAgeGroups(Callback callback) {
        // Sends the same email, token and login way as the category request.
        Call<AgeGroupArrayResponse> call = apiService.getAgeGroupResponse(email, token, loginWay);
        call.enqueue(callback);
    }
}
