/*
 * Requests the toy-bank list from the API with caller-supplied query parameters and hands the
 * response asynchronously to the callback. The presenter sends an empty map for a full reload and
 * an offset entry for later pages.
 */
package com.quatanix.genie.funcandi.GiftSmile.Repositories;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AllToyBankArrayResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class ToyBankRepository {

    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);
    public ToyBankRepository(){
        super();
    }
    public void showAllToyBanks(Map<String, String> urlQuery, Callback callback) {
        Call<AllToyBankArrayResponse> call = apiService.showAllToyBanks(urlQuery);
        call.enqueue( callback);
    }

}
