/*
 * Submits a new toy-bank entry as a multipart upload, pairing an image part with four text fields
 * read from a map.
 */
package com.quatanix.genie.funcandi.GiftSmile.Repositories;

import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.service.responses.ToyBankArrayResponse;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class TBFormRepository {

    APIEndPoint apiService = ApiClient.getClient().create(APIEndPoint.class);
    public TBFormRepository(){
        super();
    }
    /**
     * Expects the keys contactName, mobile, address and description. Each value becomes its own
     * form-data part, in that order, and the response is delivered asynchronously to the callback.
     */
    public void addToToyBank(MultipartBody.Part image, Map<String, String> data, Callback callback) {
        Call<ToyBankArrayResponse> call = apiService.addToToyBank(image,
                RequestBody.create(MediaType.parse("multipart/form-data"),data.get("contactName")),
                RequestBody.create(MediaType.parse("multipart/form-data"),data.get("mobile")),
                RequestBody.create(MediaType.parse("multipart/form-data"),data.get("address")),
                RequestBody.create(MediaType.parse("multipart/form-data"),data.get("description")));
        call.enqueue(callback);
    }
}
