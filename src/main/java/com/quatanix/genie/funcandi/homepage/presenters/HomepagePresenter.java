/*
 * Drives the home screen. start() sends two asynchronous requests through the repository, one for
 * age groups and one for trending products. Each Retrofit callback turns the response objects into
 * model objects and passes the finished list to the view action in one call. Favorite toggling
 * first checks for a stored login in PrefManager, and sends the user to login instead of calling
 * the server when there is none. In all three callbacks, a request failure is reported through the
 * view and its message is logged.
 */
package com.quatanix.genie.funcandi.homepage.presenters;

import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.homepage.navigators.HomepageNavigator;
import com.quatanix.genie.funcandi.homepage.repositories.HomepageRepository;
import com.quatanix.genie.funcandi.homepage.viewActions.HomepageViewAction;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Location;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.service.responses.AgeGroupArrayResponse;
import com.quatanix.genie.funcandi.service.responses.AgeGroupResponse;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.ProductResponse;
import com.quatanix.genie.funcandi.service.responses.TrendingProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.VendorArrayResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomepagePresenter {
    /**
     * Shown whenever response.body() is null. Retrofit returns a null body for non-2xx HTTP
     * statuses and for empty bodies.
     */
    private static final String serverErrorMessage = "Oops! There's some glitch on our end. If something seems broken, it shall be fixed soon.";
    HomepageViewAction viewAction;
    HomepageNavigator navigator;
    HomepageRepository repository;
    PrefManager prefManager;

    /**
     * Only stores the collaborators; no request is made until start() is called.
     */
    public HomepagePresenter(HomepageViewAction viewAction, HomepageNavigator navigator, HomepageRepository repository, PrefManager prefManager) {
        this.navigator = navigator;
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }

    /**
     * Both requests are queued without waiting for each other. Their callbacks can arrive in
     * either order, and each one fills its own recycler view.
     */
    public void start() {
        loadAgeGroups();
        loadTrendingProducts();
    }

    /**
     * One endpoint handles both adding and removing. The message in the reply tells which one
     * happened, so the caller does not choose.
     */
    public void addRemoveFavorite(String id){
        // With no saved login response, the request is never sent: the user gets a toast and is
        // sent to the login screen.
        if(prefManager.getLoginResponse() == null){
            viewAction.showToast("Login to add to favorites");
            viewAction.startLoginActivity();
            return;
        }

        // The product id travels as the single query entry "id".
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("id", id);

        repository.favoriteProduct(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GenericResponse genericResponse = (GenericResponse) response.body();
                if (genericResponse != null) {
                    // This is the status code inside the JSON body, not the HTTP status. Any value
                    // other than 200 shows "no response".
                    if (genericResponse.getCode() == 200) {
                        // Only these two exact messages leave the screen unchanged. Any other
                        // message with code 200 shows the "error" toast.
                        if (genericResponse.getMessage().equals("Added to favorites")) {
                        } else if (genericResponse.getMessage().equals("Removed from favorites")) {
                        } else {
                            viewAction.showToast("error");
                        }
                    } else {
                        viewAction.showToast("no response");
                    }
                } else {
                    viewAction.showToast(serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The loader is hidden before the failure is reported.
                viewAction.hideLoader();
                // Throwables of neither type are only logged below.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException(); // showing error message
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }

                // Logging is skipped when there is no throwable or it carries no message.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });

    }

    /**
     * Copies id, image URL, tag text, label and sub-label from each response entry into an
     * AgeGroup, in server order. The view then receives the whole list in one call.
     */
    void loadAgeGroups() {
        repository.getAgeGroups(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A new list is built for every response, so the view never receives a list that
                // is still being filled.
                ArrayList<AgeGroup> ageGroups = new ArrayList<AgeGroup>();
                AgeGroupArrayResponse responseAgeGroup = (AgeGroupArrayResponse) response.body();
                if(responseAgeGroup == null){
                    viewAction.showToast(serverErrorMessage);
                }
                else{
                    // An empty age group list from the server still reaches the view as an empty
                    // list.
                    List<AgeGroupResponse> ageGroupsResponses = responseAgeGroup.getAgeGroup();
                    for(AgeGroupResponse responseObject: ageGroupsResponses){
                        AgeGroup ageGroup = new AgeGroup();
                        ageGroup.setId(responseObject.getAgeGroupId());
                        ageGroup.setImageUrl(responseObject.getImgUrl());
                        ageGroup.setTagText(responseObject.getTagText());
                        ageGroup.setLabel(responseObject.getLabel());
                        ageGroup.setSubLabel(responseObject.getSubLabel());
                        ageGroups. add(ageGroup);
                    }
                    viewAction.setAgeGroupRecyclerView(ageGroups);
                }

            }

            // Same reporting as the favorite callback, except that no loader is hidden here.
            @Override
            public void onFailure(Call call, Throwable t) {
                if(t instanceof IOException) {
                    viewAction.showNoNetworkException() ; // showing error message
                }
                else if(t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }

                if(t != null && t.getMessage() != null){
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    /**
     * Builds one Product per game in the response, each with its own nested age groups and
     * vendors, and hands all of them to the view together.
     */
    void loadTrendingProducts(){
        repository.getTrendingProducts(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                ArrayList<Product> products = new ArrayList<Product>();
                TrendingProductsArrayResponse arrayResponse = (TrendingProductsArrayResponse) response.body();
                // Both the body and its games list must be present. If either is null, only the
                // server error toast is shown.
                if(arrayResponse != null && arrayResponse.getGames() != null)
                {
                    Product product;
                    // Logs the HTTP status code at debug level, only on this success path.
                    Log.d("Home", "" + response.code());

                    for (ProductResponse productsResponse : arrayResponse.getGames()) {
                        product = new Product();
                        product.setRating(productsResponse.getRating());
                        product.setToy(productsResponse.getName());
                        product.setId(productsResponse.getId());
                        product.setLiked(productsResponse.getLiked());
                        product.setImageUrl(productsResponse.getImagePath());
                        product.setImageFolder(productsResponse.getImageFolder());
                        product.setImageList(productsResponse.getImageList());

                        // Each product gets its own age group list, filled with the same five
                        // fields that loadAgeGroups copies.
                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        AgeGroup ageGroup;
                        for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
                            ageGroup = new AgeGroup();
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroups.add(ageGroup);
                        }

                        ArrayList<Vendor> vendors = new ArrayList<>();
                        Vendor vendor;
                        Location location;

                        // Entries whose vendor object is null are skipped. A product with three
                        // entries, one of them without a vendor, ends up with two vendors.
                        for (VendorArrayResponse vendorResponse : productsResponse.getVendors()) {
                            vendor = new Vendor();
                            location = new Location();
                            if(vendorResponse.getVendor() != null) {
                                // Address, zip code, location id and coordinates all come from the
                                // vendor's first account only.
                                location.setFullAddress(vendorResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);
                                vendor.setId(vendorResponse.getVendor().getVendorId());
                                vendor.setContact(vendorResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorResponse.getVendor().getFirstName());
                                // Price and discount come from the outer entry, while id, contact
                                // and names come from the nested vendor object.
                                vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                vendor.setDiscountPercentage(vendorResponse.getDiscountPercentage());
                                vendor.setLastName(vendorResponse.getVendor().getLastName());
                                vendor.setPrice(vendorResponse.getPrice());
                                vendors.add(vendor);
                            }
                        }
                        // The product-level discount is set separately from the per-vendor prices
                        // above.
                        product.setDiscountPercentage(productsResponse.getDiscountPercent());
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        product.setVendors(vendors);
                        product.setAgeGroups(ageGroups);

                        products.add(product);
                    }

                    // The list is handed over only after every game is converted, so the view sees
                    // all products at once.
                    viewAction.setTrendingProductsRecyclerView(products);
                }
                else{
                    viewAction.showToast(serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if(t instanceof IOException) {
                    viewAction.showNoNetworkException() ; // showing error message
                }
                else if(t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }

                if(t != null && t.getMessage() != null){
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }
}
