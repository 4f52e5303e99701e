/*
 * Builds the activity-box API call from four query values held in a map and enqueues it, so the
 * result reaches the caller's callback asynchronously.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityBoxRepository {
    APIEndPoint apiService= ApiClient.getClient().create(APIEndPoint.class);


    public void getActivityBox(Map<String,String> uriQuery, Callback callback){
        // A key absent from the map yields null for that argument.
        Call<GenericResponse> call = apiService.getActivityBox(uriQuery.get("ageGroupId"),
                uriQuery.get("analysis"),uriQuery.get("subscriptionPackage"),uriQuery.get("skillIds"));
        call.enqueue(callback);
    }
}
