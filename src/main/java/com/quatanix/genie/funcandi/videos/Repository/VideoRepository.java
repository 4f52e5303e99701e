/*
 * Sends a video request through a Retrofit service that each repository instance creates once,
 * passing the caller's query map unchanged.
 */
package com.quatanix.genie.funcandi.videos.Repository;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.videos.Models.VideoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class VideoRepository {

    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);

    public void getVideos(Map<String,String> params,Callback callback){

        Call<VideoResponse> responseCall = apiService.getVideos(params);

        // enqueue returns at once; the result or failure arrives later through the given callback.
        responseCall.enqueue(callback);
    }
}
