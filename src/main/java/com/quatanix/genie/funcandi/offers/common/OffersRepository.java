/*
 * Sends the offers request through the Retrofit API interface, using the email, token and login
 * method of the stored login, or fixed fallback values when none is stored.
 */
package com.quatanix.genie.funcandi.offers.common;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.quatanix.genie.funcandi.service.responses.OffersArrayResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class OffersRepository {

    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);

    PrefManager prefManager;

    String email = "";
    String token = "";
    String loginWay = "";

    public OffersRepository(PrefManager prefManager) {
        this.prefManager = prefManager;

        // Credentials are read once here, so a login or logout after construction is not seen by
        // this instance; a new repository is needed to pick it up.
        LoginResponse loginResponse = prefManager.getLoginResponse();

        if(loginResponse != null) {
            email = loginResponse.getEmail();
            token = loginResponse.getToken();
            loginWay = loginResponse.getLoginWay();
        }
        else{
            // guest credentials when nobody is logged in
            email = "noUser@demo.example";
            token = "1234";
            loginWay = "API";
        }
    }


    public void getOffers(Map map, Callback callback){
        Call<OffersArrayResponse> call = apiService.getOffers(email, token, loginWay);
        // enqueue returns at once; the result reaches callback later, on Android on the main
        // thread.
        call.enqueue(callback);

    }
}
