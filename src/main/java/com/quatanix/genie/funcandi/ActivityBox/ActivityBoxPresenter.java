/*
 * Sends an activity-box request through the repository and turns its outcome into view feedback.
 * sendResponse shows the loader and hands a Retrofit callback to the repository. Each callback
 * path hides the loader before reporting: a reply shows its status message as a toast, and a
 * failure shows a timeout or no-network error and logs the message.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.content.Context;
import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityBoxPresenter {
    ActivityBoxViewAction viewAction;
    ActivityBoxRepository repository;
    Context context;
    PrefManager prefManager;

    public ActivityBoxPresenter(ActivityBoxViewAction viewAction, Context context, ActivityBoxRepository repository, PrefManager prefManager) {
        this.context = context;
        this.repository = repository;
        this.prefManager = prefManager;
        this.viewAction = viewAction;
    }

    /**
     * The map is passed through unchanged; the repository reads its query values by key.
     */
    void sendResponse(Map<String,String> map){
        viewAction.showLoader();
        repository.getActivityBox(map, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                // A null reply still gets a toast, with the text "null".
                if(response!=null)
                    viewAction.showToast(response.message());
                else viewAction.showToast("null");
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();

                // SocketTimeoutException is an IOException, so it is checked first
                if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                } else if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                // Failures that are not IOExceptions get no view message, only this log line.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }
}
