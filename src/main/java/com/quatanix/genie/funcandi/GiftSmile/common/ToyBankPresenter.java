/*
 * Connects the donor tab to the toy-bank repository. It shows a loader, issues an asynchronous
 * list request, then hides the loader and passes the result to the view. showAll fetches with no
 * query and replaces the whole list, while loadmore sends an offset and appends the page. Failures
 * go to the view's error callbacks and are logged.
 */
package com.quatanix.genie.funcandi.GiftSmile.common;

import android.util.Log;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonorTab.DonorTabViewAction;
import com.quatanix.genie.funcandi.GiftSmile.Repositories.ToyBankRepository;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.AllToyBankArrayResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToyBankPresenter {
    DonorTabViewAction viewAction;
    ToyBankRepository repository;
    PrefManager prefManager;
    public ToyBankPresenter(DonorTabViewAction viewAction, ToyBankRepository repository, PrefManager prefManager) {
        this.prefManager = prefManager;
        this.viewAction =  viewAction;
        this.repository = repository;
    }

    /**
     * DonorTab calls this from onCreateView to run the initial full load.
     */
    public void start(){
        showAll();
    }
    public void showAll(){
        viewAction.showLoader();
        repository.showAllToyBanks(new HashMap<>(), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                // The raw Callback means the body has to be cast. A null body, as Retrofit gives
                // for a non-2xx status, just hides the loader and leaves the list unchanged.
                AllToyBankArrayResponse toyBankArrayResponse =(AllToyBankArrayResponse)response.body();
                if (toyBankArrayResponse != null) {
                    viewAction.setToyBankRecyclerView(toyBankArrayResponse.getToyBank());
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();
                // Connection-level failures, which Retrofit reports as IOException, go to
                // showNoNetworkException.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if(t instanceof SocketTimeoutException){
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null)
                    Log.e("API Error ",t.getMessage() );
            }
        });
    }
    public void loadmore(int offset){
        viewAction.showLoader();
        Map<String,String> uriQuery = new HashMap<String,String>();
        // The offset is sent as a decimal string; for example, 9 becomes "9".
        uriQuery.put("offset",offset+"");
        repository.showAllToyBanks( uriQuery,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                // Unlike showAll, this path also checks the body's own code field, not just the
                // HTTP status.
                AllToyBankArrayResponse toyBankArrayResponse =(AllToyBankArrayResponse)response.body();
                // A null body or a code other than 200 toasts and appends nothing.
                if (toyBankArrayResponse == null) {
                    viewAction.showToast("Nothing here!");
                } else if (toyBankArrayResponse.getCode() != 200) {
                    viewAction.showToast("Error Loading Moments!");
                }
                if (toyBankArrayResponse != null && toyBankArrayResponse.getCode() == 200) {
                    // The page goes to addToRecyclerView, which uses its size to decide whether
                    // more pages may be requested.
                    viewAction.addToRecyclerView(toyBankArrayResponse.getToyBank());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if(t instanceof SocketTimeoutException){
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null)
                Log.e("API Error ",t.getMessage() );
            }
        });
    }

}
