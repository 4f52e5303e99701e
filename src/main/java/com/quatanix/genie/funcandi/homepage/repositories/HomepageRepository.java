/*
 * Wraps the Retrofit endpoint calls that the home screen needs. The credentials are read from
 * PrefManager once, in the constructor, and sent with the age group and trending requests. Each
 * method queues its call and returns at once; the result arrives only through the given callback.
 */
package com.quatanix.genie.funcandi.homepage.repositories;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AgeGroupArrayResponse;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.quatanix.genie.funcandi.service.responses.TrendingProductsArrayResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class HomepageRepository {
    /**
     * A new endpoint service is created for each repository instance when its fields are
     * initialised.
     */
    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);
    PrefManager prefManager;

    String email = "";
    String token = "";
    String loginWay = "";

    public HomepageRepository(PrefManager prefManager) {
        this.prefManager = prefManager;

        // Credentials are captured here only. A login that happens later is not seen until a new
        // repository is built.
        LoginResponse loginResponse = prefManager.getLoginResponse();

        if(loginResponse != null){
            email = loginResponse.getEmail();
            token = loginResponse.getToken();
            loginWay = loginResponse.getLoginWay();
        }
        else{
            // guest credentials when nobody is logged in
            email = "noUser@app.example";
            token = "1234";
            loginWay = "API";
        }
    }

    /**
     * Sends only the query map; email, token and login way are not passed to this call.
     */
    public void favoriteProduct(Map uriQuery, Callback callback){
        Call<GenericResponse> call = apiService.favoriteProduct(uriQuery);
        call.enqueue(callback);
    }

    public void getAgeGroups(Callback callback) {
        Call<AgeGroupArrayResponse> call = apiService.getAgeGroupResponse(email, token, loginWay);
        call.enqueue(callback);
    }

    public void getTrendingProducts(Callback callback) {
        Call<TrendingProductsArrayResponse> call = apiService.getTrendingProductsResponse(email, token, loginWay);
        call.enqueue(callback);
    }
}
