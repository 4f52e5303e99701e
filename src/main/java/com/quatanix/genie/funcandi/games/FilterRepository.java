/*
 * Fetches the filter option lists, categories and age groups, from the API using the credentials
 * of whoever is logged in. The constructor reads those credentials from PrefManager once and sends
 * them with each request. Results arrive asynchronously in the Retrofit callback the caller
 * supplies.
 */
package com.quatanix.genie.funcandi.games;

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
    String email = "",token = "",loginWay = "";
    PrefManager prefManager;

    /**
     * Values are captured here, so a login after construction only takes effect in a new
     * repository.
     */
    public FilterRepository(PrefManager prefManager) {
        this.apiService = ApiClient.getClient().create(APIEndPoint.class);
        this.prefManager = prefManager;
        LoginResponse loginResponse = prefManager.getLoginResponse();
        if(loginResponse != null) {
            email = loginResponse.getEmail();
            token = loginResponse.getToken();
            loginWay = loginResponse.getLoginWay();
        }
        else {
            // guest credentials when nobody is logged in
            email = "guest@app.example";
            token = "1234";
            loginWay = "API";
        }
    }

    public void getAllCategories(Callback callback) {
        // enqueue runs the request off the calling thread and hands the response or failure to
        // callback. The raw Callback type leaves the caller to cast the body to
        // CategoryArrayResponse.
        Call<CategoryArrayResponse> call = apiService.getCategoryResponse(email,token,loginWay);
        call.enqueue(callback);
    }

    public void getAgeGroups(Callback callback) {
        // The body here is an AgeGroupArrayResponse, sent with the same three credential values.
        Call<AgeGroupArrayResponse> call = apiService.getAgeGroupResponse(email,token,loginWay);
        call.enqueue(callback);
    }
}
