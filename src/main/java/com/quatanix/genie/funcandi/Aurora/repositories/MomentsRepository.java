/*
 * Wraps each moment operation (likes, like toggling, upload, single and list fetches, deletion,
 * the user's own moments) in a Retrofit call on APIEndPoint and enqueues it with the caller's
 * Callback. Every method returns at once and its result arrives only through that callback. The
 * only state is the service proxy, so the calls are independent and need no particular order.
 */
package com.quatanix.genie.funcandi.Aurora.repositories;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.MomentArrayResponse;
import com.quatanix.genie.funcandi.service.responses.MomentResponse;
import com.quatanix.genie.funcandi.service.responses.MomentsArrayResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

public class MomentsRepository {
    /**
     * Built once per repository instance from ApiClient's client; every method below sends its
     * request through this proxy.
     */
    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);

    public MomentsRepository(PrefManager pm) {
    }

    /**
     * The Callback is raw, so the caller must pass one typed for this call's response, here
     * GenericResponse; a mismatched type fails only when the handler reads the body.
     */
    public void getLikes(Map params, Callback callback) {
        Call<GenericResponse> call = apiService.getLikes(params);
        call.enqueue(callback);
    }

    public void isliked(String momentId, Callback callback) {
        Call<GenericResponse> call = apiService.isliked(momentId);
        call.enqueue(callback);
    }

    public void likeDislikeMoment(String momentId, Callback callback) {
        Call<GenericResponse> call = apiService.likeDislikeMoment(momentId);
        call.enqueue(callback);
    }

    public void addMoment(MultipartBody.Part file, Callback callback) {
        Call<MomentArrayResponse> call = apiService.addMoment(file);
        call.enqueue(callback);
    }

    public void getMoment(Map<String, String> params, Callback callback) {
        Call<MomentResponse> call = apiService.getMoment(params);
        call.enqueue(callback);
    }

    public void getMoments(Map<String, String> params, Callback callback) {
        Call<MomentsArrayResponse> call = apiService.getMomentsResponse(params);
        call.enqueue(callback);
    }

    public void deleteMoment(String momentId, Callback callback) {
        Call<GenericResponse> call = apiService.deleteMoment(momentId);
        call.enqueue(callback);
    }

    public void getMyMoments(Map<String, String> params, Callback callback) {
        Call<MomentsArrayResponse> call = apiService.getMyMoments(params);
        call.enqueue(callback);
    }
}
