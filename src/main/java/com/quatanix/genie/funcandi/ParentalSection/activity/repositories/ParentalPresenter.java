/*
 * Connects a TabFragmentViewAction screen to ParentalRepository. Each public method builds the
 * request data, enqueues it through the repository and, in the callback, turns the Retrofit
 * response into view calls such as hideLoader, setProgressBarData or showToast. start uploads a
 * profile with an optional compressed image, and getMyAnalysisResponse fetches an existing
 * analysis. loadVideos and loadTrendingProducts fetch recommended lists, and the product path
 * converts response objects into model objects. Successful analysis calls store Analysis_Done as
 * "true" in PrefManager.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity.repositories;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.quatanix.genie.funcandi.ParentalSection.AnalysisResponse;
import com.quatanix.genie.funcandi.Recommendation.TabFragmentViewAction;
import com.quatanix.genie.funcandi.common.ImageCompressor;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Location;
import com.quatanix.genie.funcandi.models.ParentalAnalysis;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.service.responses.AccountsResponse;
import com.quatanix.genie.funcandi.service.responses.AgeGroupResponse;
import com.quatanix.genie.funcandi.service.responses.AllProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.ParentalResponse;
import com.quatanix.genie.funcandi.service.responses.ProductResponse;
import com.quatanix.genie.funcandi.service.responses.VendorArrayResponse;
import com.quatanix.genie.funcandi.videos.Models.VideoResponse;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentalPresenter {

     /**
      * Held for the presenter's lifetime; the callbacks read viewAction and prefManager after the
      * calling method has returned.
      */
     ParentalRepository repository;
    TabFragmentViewAction viewAction;
    Context context;
    PrefManager prefManager;

    public ParentalPresenter(TabFragmentViewAction viewAction, Context context, ParentalRepository repository,PrefManager prefManager) {
        this.prefManager = prefManager;
        this.viewAction = viewAction;
        this.repository = repository;
        this.context = context;
    }

    /**
     * Uploads the profile map. With a null bitmap the request is sent with no file part. If
     * compression yields no Uri, it shows a toast, hides the loader and returns without sending
     * anything.
     */
    public void start(Bitmap bitmap, Map<String, String> map) {
        // The loader is shown before any work, so each exit below calls hideLoader: the null-Uri
        // return and both callbacks.
        viewAction.showLoader();

        ImageCompressor compressor = new ImageCompressor(context);
        MultipartBody.Part body = null;
        if(bitmap == null){
            Log.d("Bitmap", "null");
        }
        else {

            // compress is expected to return a file Uri, since its path is opened below as a plain
            // File.
            Uri uri = compressor.compress(bitmap);

            Log.d("uri",""+uri);
            if(uri==null){
                Toast.makeText(context,"Unable to save image to internal storage for upload. Please check Write Permissions for Funcandi in Settings. ",Toast.LENGTH_SHORT).show();
                viewAction.hideLoader();
                return;
            }
            File file = new File(uri.getPath());

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

            // MultipartBody.Part is used to send also the actual file name
            body = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestFile);
        }
        // Counts and logs every key. Null values are only kept out of the log line, and the map is
        // sent unchanged. With the map from child_last the count is 34.
        int count = 0;
        for(String key : map.keySet()){
            count++;
            // Log.d throws on a null message, so null values take this separate branch.
            if(map.get(key) == null) {
                Log.d("Map_"+key, "null");
                continue;
            }
            Log.d("Map_"+key, map.get(key));
        }
        Log.d("Map_Count", ""+count);
        // body stays null when no bitmap was given, and Retrofit leaves a null multipart part out
        // of the request.
        repository.addParental( body, map, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                Log.d("ParentalPresenter", "" + response.code() +response.message());

                // Retrofit returns a null body() for non-2xx responses, so a server error also
                // ends in startAnalysisNotDone.
                ParentalResponse body = (ParentalResponse) response.body();
                if (body == null){
                    viewAction.startAnalysisNotDone();
                }
                else {
                    // The flag is stored only after a parsed success, as the string "true".
                    prefManager.saveString("Analysis_Done","true");
                    viewAction.setProgressBarData(body.getParentalAnalysis());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failure hides the loader and only logs; the view gets no error call.
                viewAction.hideLoader();
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });

    }

    /**
     * Fetches an existing analysis with an empty query map. The success path uses the first list
     * entry; an empty list is taken as no analysis.
     */
    public void getMyAnalysisResponse(){

        viewAction.showLoader();
        // The query map is empty, so the request carries no extra parameters.
        Map<String, String> map = new HashMap<>();


        repository.getAnalysisResponse( map, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                Log.d("ParentalPresenter", "" + response.code() +response.message());

                AnalysisResponse body = (AnalysisResponse) response.body();
                // Unlike start, a null body first shows a "null" toast and then takes the not-done
                // path.
                if (body == null){
                    viewAction.showToast("null");
                    viewAction.startAnalysisNotDone();
                }
                else if (body.getParentalAnalysis().isEmpty()){
                    viewAction.startAnalysisNotDone();
                }
                else {
                    prefManager.saveString("Analysis_Done","true");
                    // Only the first analysis is shown; any further entries are ignored.
                    viewAction.setProgressBarData(body.getParentalAnalysis().get(0));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();
                viewAction.showToast("failure");
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });

    }

    /**
     * Requests up to 20 recommended videos with no loader around the request. A parsed body with
     * any code other than 200 produces no view call, while a missing body shows a "null" toast.
     */
    public void loadVideos() {
        Map<String, String> map = new HashMap<>();
        map.put("recommended", "1");
        map.put("limit", "20");
        repository.getVideos(map, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                VideoResponse body = (VideoResponse) response.body();
                if (body != null) {
                    if(body.getCode() == 200){
                        viewAction.setRecyclerView(body.getData());
                    }
                } else {
                    viewAction.showToast("null");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Every failure, including a timeout, is reported as no network.
                viewAction.showNoNetworkException();
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    /**
     * Requests up to 20 recommended products, maps each ProductResponse into a Product with its
     * age groups and vendors, and hands the whole list to the view in one call.
     */
    public void loadTrendingProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("recommended", "1");
        map.put("limit", "20");

        repository.getTrendingProducts(map, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                ArrayList<Product> productArrayList = new ArrayList<>();
                AllProductsArrayResponse productsArrayResponse = (AllProductsArrayResponse) response.body();
                // A missing body or games list shows one toast and stops; an empty games list
                // still reaches the view as an empty list.
                if (productsArrayResponse == null || productsArrayResponse.getGames() == null) {
                    viewAction.showToast("Server Error");
                    return;
                }
                Log.d("Home", "" + response.code());

                for(ProductResponse productsResponse : productsArrayResponse.getGames()){
                    Product product = new Product();

                    product.setRating(productsResponse.getRating());
                    product.setToy(productsResponse.getName());
                    product.setId(productsResponse.getId());
                    product.setLiked(productsResponse.getLiked());
                    product.setImageUrl(productsResponse.getImagePath());
                    ArrayList<AgeGroup> ageGroupArrayList = new ArrayList<>();
                    // getAgeGroup() and getVendors() are iterated directly, so each product needs
                    // non-null lists.
                    for(AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()){
                        AgeGroup ageGroup = new AgeGroup();
                        ageGroup.setId(ageGroupResponse.getAgeGroupId());
                        ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                        ageGroup.setLabel(ageGroupResponse.getLabel());
                        ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                        ageGroup.setTagText(ageGroupResponse.getTagText());
                        ageGroupArrayList.add(ageGroup);
                    }
                    ArrayList<Vendor> vendorArrayList = new ArrayList<>();
                    for(VendorArrayResponse vendorResponse : productsResponse.getVendors()){
                        Vendor vendor = new Vendor();
                        Location location = new Location();
                        // Vendor entries with no vendor object are dropped. The location comes
                        // from the first account only, so each vendor needs at least one account.
                        if(vendorResponse.getVendor()!=null){
                            location.setFullAddress(vendorResponse.getVendor().getAccounts().get(0).getFullAddress());
                            location.setPinCode(vendorResponse.getVendor().getAccounts().get(0).getZipCode());
                            location.setId(vendorResponse.getVendor().getAccounts().get(0).getLocationId());
                            location.setLat(vendorResponse.getVendor().getAccounts().get(0).getLat());
                            location.setLng(vendorResponse.getVendor().getAccounts().get(0).getLng());
                            vendor.setLocation(location);
                            vendor.setId(vendorResponse.getVendor().getVendorId());
                            vendor.setContact(vendorResponse.getVendor().getContactNumber());
                            vendor.setFirstName(vendorResponse.getVendor().getFirstName());
                            // Price and discounts come from the vendor entry, while id, contact
                            // and names come from the nested vendor object.
                            vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                            vendor.setDiscountPercentage(vendorResponse.getDiscountPercentage());
                            vendor.setLastName(vendorResponse.getVendor().getLastName());
                            vendor.setPrice(vendorResponse.getPrice());
                            vendorArrayList.add(vendor);
                        }

                    }
                    // Product-level discounts come from the product response and are set apart
                    // from each vendor's own discounts.
                    product.setDiscountPercentage(productsResponse.getDiscountPercent());
                    product.setDiscountPrice(productsResponse.getDiscountedPrice());
                    product.setVendors(vendorArrayList);
                    product.setAgeGroups(ageGroupArrayList);
                    productArrayList.add(product);
                }
                viewAction.setTrendingProductsRecyclerView(productArrayList);
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                // SocketTimeoutException is an IOException, so it is checked first
                if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                else if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                // A throwable that is neither a timeout nor an IOException reaches no view method
                // and is only logged.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });

    }
}
