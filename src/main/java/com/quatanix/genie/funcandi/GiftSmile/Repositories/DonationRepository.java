/*
 * Fetches donations from the API. The query map is passed straight to the endpoint and the call is
 * enqueued, so the result arrives later through the given callback.
 */
package com.quatanix.genie.funcandi.GiftSmile.Repositories;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.DonationResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class DonationRepository {
    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);
    public DonationRepository(){
        super();
    }
    public void getDonations(Map<String, String> urlQuery, Callback callback) {
        Call<DonationResponse> call = apiService.getDonations(urlQuery);
        call.enqueue( callback);
    }
}
