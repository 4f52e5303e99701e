/*
 * Thin wrapper over the API: a Retrofit service is built from ApiClient for each Repository. Each
 * method creates the endpoint call and enqueues it asynchronously with the caller's Callback,
 * which receives the GenericResponse.
 */
package com.quatanix.genie.funcandi.TaskWorkFlow;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

public class Repository {


    APIEndPoint apiService =
            ApiClient.getClient().create(APIEndPoint.class);


    public void playandwinscore(String scorefinal,Callback callback) {

        Call<GenericResponse> call = apiService.playandwinscore(scorefinal);
        call.enqueue(callback);
    }

    public void addTaskImage(MultipartBody.Part multipartBody, Callback callback) {

        Call<GenericResponse> call = apiService.addTaskImage(multipartBody);
        call.enqueue(callback);
    }

}
