/*
 * Enqueues the notifications request with the caller's query map and returns immediately; the
 * result or failure reaches the given Callback asynchronously.
 */
package com.quatanix.genie.funcandi.Notifications;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.NotificationResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Fetches notifications from the API for {@link NotificationPresenter}
 */
public class NotificationRespository {
    /**
     * Endpoint proxy created from the shared client when the repository is constructed.
     */
    APIEndPoint apiService =
            ApiClient.getClient().create(APIEndPoint.class);

    public void getNotifications(Map uriQuery, Callback callback) {
        Call<NotificationResponse> call = apiService.getNotifications(uriQuery);
        call.enqueue(callback);
    }

   }
