/*
 * Fetches videos through the repository using a map of query filters and passes the results to the
 * view. loadVideos replaces the whole list through setRecyclerView. loadMore sends the same kind
 * of request but appends only the data list and hands back the query map it used. Both methods
 * treat only code 200 as success, and both report IO failures through the base view action.
 */
package com.quatanix.genie.funcandi.videos;

import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.videos.Models.VideoResponse;
import com.quatanix.genie.funcandi.videos.Repository.VideoRepository;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPresenter {

    VideoViewAction viewAction;
    VideoRepository repository;
    PrefManager prefManager;


    public VideoPresenter(VideoRepository repository, PrefManager prefManager,VideoViewAction viewAction){
        this.repository = repository;
        this.prefManager = prefManager;
        this.viewAction = viewAction;
    }

    /**
     * A null body shows a toast with the text "null", while a non-null body with a code other than
     * 200 is dropped silently.
     */
    public void loadVideos(Map filters){
        repository.getVideos(filters, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                VideoResponse videoResponse = (VideoResponse)response.body();
                if(videoResponse!=null){
                    if(videoResponse.getCode()==200){
                        viewAction.setRecyclerView(videoResponse);
                    }
                }else viewAction.showToast("null");
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failure that is not an IOException shows nothing to the user and is only
                // logged when it has a message.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if(t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }

    /**
     * uriQuery is final because the anonymous callback reads it and passes it back to the view
     * along with the new data.
     */
    public void loadMore(final Map uriQuery){
        repository.getVideos(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                VideoResponse videoResponse = (VideoResponse)response.body();
                // Unlike loadVideos, a null body here is ignored without a toast.
                if(videoResponse!=null){
                    if(videoResponse.getCode()==200){
                        viewAction.addToRecyclerView(videoResponse.getData(),uriQuery);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The failure handling matches loadVideos: IO errors go to the view, and any
                // message is logged.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if(t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }
}
