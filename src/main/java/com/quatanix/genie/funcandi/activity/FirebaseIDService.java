/*
 * Registers the device for push messages whenever Firebase reports a new instance token.
 * onTokenRefresh reads the token, subscribes to the "news" topic and, once a token exists, saves
 * it in preferences and calls the backend's fcmRegister with the logged-in user's email. Each
 * failed step is retried on a Handler after 5000 ms: a null token reruns onTokenRefresh, and a
 * non-200 reply or network failure reruns sendRegistrationToServer.
 */
package com.quatanix.genie.funcandi.activity;

import android.os.Handler;
import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.FCMRegisterResponse;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FirebaseIDService";

    public static final String TOKEN = "token";

    /**
     * Written by onTokenRefresh; getToken does not read this field but asks FirebaseInstanceId
     * each time.
     */
    private static String token = null;



    @Override
    public void onTokenRefresh() {
        token = FirebaseInstanceId.getInstance().getToken();
        // The subscribe call runs on every pass, including each 5-second retry while the token is
        // null.
        FirebaseMessaging.getInstance().subscribeToTopic("news");


        Log.d("FirebaseIDService", "Refreshed token: " + token);

        if(token != null){
            sendRegistrationToServer(token);
        }
        else{
            // Token not ready yet, try again shortly
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry reruns the whole method, so the token is read again from Firebase
                    // rather than reused.
                    onTokenRefresh();
                }
            }, 5000);


        }

    }

    public static String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    private void sendRegistrationToServer(final String token) {

        PrefManager prefManager = new PrefManager(getApplicationContext());
        if(token != null) {
            prefManager.saveString(FirebaseIDService.TOKEN,"" + token);
            Log.d("savedToken",prefManager.getString(FirebaseIDService.TOKEN));
        }

        // Stays empty when no login response is saved, so registration is sent with an empty
        // email.
        String email = "";
        LoginResponse loginResponse = prefManager.getLoginResponse();
        if(loginResponse != null){
            email = loginResponse.getEmail();
        }


        APIEndPoint apiService =
                ApiClient.getClient().create(APIEndPoint.class);

        // Only the email is passed to fcmRegister; the token is kept in preferences above.
        Call<FCMRegisterResponse> call = apiService.fcmRegister(email);
        call.enqueue(new Callback<FCMRegisterResponse>() {
            @Override
            public void onResponse(Call<FCMRegisterResponse> call, Response<FCMRegisterResponse> response) {

                FCMRegisterResponse fcmRegisterResponse = response.body();
                // A non-200 code or a network failure retries 5 seconds later, without limit. A
                // null body, for example from an HTTP error, ends the attempt.
                if(fcmRegisterResponse!=null){
                    if(fcmRegisterResponse.getCode() == 200){
                        Log.d(TAG, "FCM Client registered successfully!");
                    }
                    else
                        retryLater(token);
                }
            }

            @Override
            public void onFailure(Call<FCMRegisterResponse> call, Throwable t) {
                retryLater(token);
            }
        });

    }

    /**
     * Retries with the same token captured at the first attempt rather than reading a new one.
     */
    private void retryLater(final String token) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRegistrationToServer(token);
            }
        }, 5000);
    }


}
