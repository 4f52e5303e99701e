/*
 * Wraps the Retrofit APIEndPoint service. Each method builds a Call from the given map and
 * enqueues it, so the caller's Callback receives the result asynchronously; addParental first
 * converts the map's strings into multipart bodies. The constructor reads the saved login from
 * PrefManager into email, token and loginWay, and uses fixed guest values when none is stored.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity.repositories;

import android.util.Log;

import com.quatanix.genie.funcandi.ParentalSection.AnalysisResponse;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.AllProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.quatanix.genie.funcandi.service.responses.ParentalResponse;
import com.quatanix.genie.funcandi.videos.Models.VideoResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class ParentalRepository {

    APIEndPoint apiService;
    PrefManager prefManager;
    String email;
    String token;
    String loginWay;

    public ParentalRepository(PrefManager prefManager){

        // A service proxy is created for each repository from ApiClient.getClient().
        apiService =
                ApiClient.getClient().create(APIEndPoint.class);

        email = "";
        token = "";
        loginWay = "";
        this.prefManager = prefManager;
        LoginResponse loginResult = prefManager.getLoginResponse();
        // With no saved login, the three fields take a fixed guest identity instead.
        if(loginResult != null) {
            email = loginResult.getEmail();
            token = loginResult.getToken();
            loginWay = loginResult.getLoginWay();
        }
        else {
            email = "guest@mail.example";
            token = "1234";
            loginWay = "API";
        }

    }

    public void getVideos(Map<String, String> map, Callback callback) {
        Call<VideoResponse> call =  apiService.getVideos(map);
        // enqueue returns at once, and the callback runs when the response or the failure arrives;
        // the same holds for the other request methods.
        call.enqueue(callback);
    }

    public void getTrendingProducts(Map<String, String> map, Callback callback) {
        Call<AllProductsArrayResponse> call =  apiService.getProducts(map);
        call.enqueue(callback);
    }

    public void getAnalysisResponse(Map<String, String> map, Callback callback) {
        Call<AnalysisResponse> call =  apiService.getAnalysisResponse(map);
        call.enqueue(callback);
    }

    public void addParental(MultipartBody.Part file, Map<String, String> map, Callback callback) {

        // Null values become empty strings, so every key in the input map is sent as a part; for
        // example, a null childName is sent as an empty childName field.
        HashMap<String, RequestBody> newMap = new HashMap<>();
        for(String key : map.keySet()){
            String value = map.get(key);
            if(value == null)
                value = "";
            newMap.put(key,createPartFromString(value));
        }
        Log.d("map", ""+newMap);
        Call<ParentalResponse> call =  apiService.addParental(file, newMap);
        call.enqueue(callback);
    }

    /**
     * Wraps a plain string as a request body typed multipart/form-data, the form used for each
     * text field in addParental.
     */
    public RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse("multipart/form-data"), descriptionString);
    }

}
