/*
 * Fetches donations through DonationRepository for the donations tab and passes the results to its
 * view. loadDonations requests the first page with no query, showing the loader first and hiding
 * it on any reply or failure, and hands the list to setDonationsRecyclerView only when the body's
 * code is 200. loadmore sends an offset query and appends the page through addToRecyclerView under
 * the same code check. Failed calls are turned into no-network or timeout view calls and logged.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationsTab;

import android.util.Log;

import com.quatanix.genie.funcandi.GiftSmile.Repositories.DonationRepository;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.DonationResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonationsTabPresenter {
    DonationTabViewAction viewAction;
    PrefManager prefManager;
    DonationRepository repository;
    Boolean value;
    String likes = "";
    List<Boolean> isLiked;


    public DonationsTabPresenter(DonationTabViewAction viewAction, DonationRepository repository,PrefManager prefManager) {
        this.viewAction = viewAction;
        this.prefManager = prefManager;
        this.repository = repository;
    }


    void loadDonations(){
        viewAction.showLoader();
        // An empty query map sends no offset, which is how a full reload differs from a load-more
        // request.
        repository.getDonations(new HashMap<String, String>(), new Callback<DonationResponse>() {
            @Override
            public void onResponse(Call<DonationResponse> call, Response<DonationResponse> response) {
                Log.d("DonationsPresenter",response.message()+response.code());
                viewAction.hideLoader();

                // Retrofit leaves body() null for a non-2xx HTTP status or an empty body, which is
                // the first branch.
                DonationResponse donationResponse =response.body();
                if(donationResponse ==null){
                    viewAction.showToast("null");
                }
                else if(donationResponse .getCode()==200) {
                    viewAction.setDonationsRecyclerView(donationResponse.getDonations());
                }else{
                    viewAction.showToast("code not 200");
                }

            }

            @Override
            public void onFailure(Call<DonationResponse> call, Throwable t) {
                viewAction.hideLoader();
                if(t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if(t instanceof SocketTimeoutException){
                    viewAction.showNetworkTimeoutError();
                }

                // Logs only when there is a message, so a Throwable without one adds no log line.
                if(t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());

            }
        });

    }

    public  void loadmore(int offset){
        viewAction.showToast("called"+offset);
        Map<String, String> uriQuery = new HashMap<>();
        // The offset goes out as a decimal string, for example 20 becomes "20".
        uriQuery.put("offset",""+offset);
        repository.getDonations(uriQuery, new Callback<DonationResponse>() {
            @Override
            public void onResponse(Call<DonationResponse> call, Response<DonationResponse> response) {

                DonationResponse donationResponse =response.body();
                if(donationResponse ==null){
                    viewAction.showToast("No moments here!");
                    return;
                }else{
                    // After a non-200 code the toast is shown and the list is left as it is.
                    if(donationResponse.getCode()!= 200) {
                        viewAction.showToast("Error Loading Moments!");
                        return;
                    }
                }
                // Reached only when the body is present and its code is 200.
                viewAction.addToRecyclerView(donationResponse.getDonations());
            }

            @Override
            public void onFailure(Call<DonationResponse> call, Throwable t) {
                viewAction.hideLoader();
                if(t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if(t instanceof SocketTimeoutException){
                    viewAction.showNetworkTimeoutError();
                }

                if(t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());

            }
        });

    }
}
