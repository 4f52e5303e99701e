/*
 * start shows the loader and asks the repository for notifications with an empty query map. The
 * Retrofit callback then hides the loader in every outcome and hands the list to the view only
 * when the response is successful, has a body, and carries code 200. Other outcomes are logged and
 * leave the view unchanged, while transport failures map to the view's network error messages.
 */
package com.quatanix.genie.funcandi.Notifications;

import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.NotificationResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads notifications through {@link NotificationRespository} and passes them to {@link NotificationViewAction}
 */

public class NotificationPresenter {
    NotificationViewAction viewAction;
    NotificationRespository repository;
    PrefManager prefManager;

    public NotificationPresenter(NotificationViewAction viewAction, NotificationRespository repository, PrefManager prefManager) {
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }

    public void start() {
        this.viewAction.showLoader();
        repository.getNotifications(new HashMap(), new Callback(){
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                if (response.isSuccessful()) {
                    NotificationResponse notificationResponse = (NotificationResponse) response.body();
                    if (notificationResponse == null) {
                        Log.d("offer","null");
                        return;
                    }
                    // The HTTP status and the body's own code are checked separately; an HTTP
                    // success whose body code is not 200 still shows nothing.
                    if (notificationResponse.getCode() != 200) {
                        Log.d("offer","!200");
                        return;
                    }
                    viewAction.setNotificationsRecyclerView(notificationResponse.getNotifications());
                } else {
                    Log.d("offer","!success");
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();
                // Any IOException, including its subclasses, is reported as no network; the
                // message is logged whenever one is present.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }
}
