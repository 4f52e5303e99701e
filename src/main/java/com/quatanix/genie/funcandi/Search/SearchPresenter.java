/*
 * Connects a search screen to the network. Each public method sends a request through
 * SearchRepository with an anonymous Retrofit callback, then turns the reply into toasts,
 * navigation or product lists on SearchViewAction. applySearch and loadmore convert the response
 * into Product objects in the same way: applySearch replaces the shown results and may open the
 * grid screen, while loadmore appends a page fetched at an offset. Both go through the
 * repository's single tracked search call, so starting either one cancels a search still in
 * flight. addRemoveFavorite needs a stored login response before it sends a request; otherwise it
 * sends the user to login.
 */
package com.quatanix.genie.funcandi.Search;

import android.os.Handler;
import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Location;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.AgeGroupResponse;
import com.quatanix.genie.funcandi.service.responses.AllProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.ProductResponse;
import com.quatanix.genie.funcandi.service.responses.VendorArrayResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter {
    SearchViewAction viewAction;
    SearchNavigator navigator;
    SearchRepository repository;
    SearchAdapter adapter;
    PrefManager prefManager;
    /**
     * addToCart overwrites these from its map on every call, so they hold the values of the most
     * recent cart request.
     */
    String gameId, quantity, email;

    /**
     * addToCart replaces this with the caller's own map object, so this empty map is only seen
     * before the first call.
     */
    Map<String, String> cartData = new HashMap<>();

    public SearchPresenter(SearchViewAction viewAction, SearchNavigator navigator, SearchRepository repository, PrefManager prefManager) {
        this.navigator = navigator;
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }

    /**
     * Reads the keys "gameId", "quantity" and "email" from the map; a missing key gives null for
     * that argument. showLoading here is paired with hideLoading in both callbacks, so the
     * indicator is cleared on success and on failure.
     */
    public void addToCart(Map<String, String> data) {
        viewAction.showLoading();
        this.cartData = data;
        gameId = cartData.get("gameId");
        quantity = cartData.get("quantity");
        email = cartData.get("email");


        // The three values are joined with no separator, so "12", "1" and "a@b" log as "121a@b".
        Log.d("datacoming", gameId + quantity + email);
        repository.addToCart(gameId,quantity,email, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoading();
                // HTTP 403 is checked before the body because Retrofit gives a null body for
                // non-2xx responses. This status therefore has its own message rather than the
                // generic retry toast below.
                if(response.code()==403)
                    viewAction.showToast("Already Added To Cart");
                else {
                    // A null body covers any other unsuccessful status and an empty reply, and
                    // both lead to the retry toast.
                    AddToCart addToCart = (AddToCart) response.body();
                    if (addToCart == null) {
                        viewAction.showToast("Problem Encountered.. Try Again");
                    } else if (addToCart.getCode() == 200) {
                        viewAction.showToast("Toy Added To Cart");
                    } else if (addToCart.getCode() != 200) {
                        viewAction.showToast("problem encountered!!");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoading();
                if (t instanceof IOException)
                    viewAction.showNoNetworkException();

                else if (t instanceof SocketTimeoutException)
                    viewAction.showNetworkTimeoutError();

                // Log.e rejects a null message, so the log call runs only when a message exists.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    /**
     * Sends only "keyword" with no offset, so the server returns the first page. When direct is
     * false, the grid screen is also opened after the results are shown. direct is unboxed at the
     * end, so it must not be null.
     */
    public void applySearch(String keyword, final Boolean direct) {
        viewAction.showLoader();
        Log.d("Keyword", keyword);
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("keyword", keyword);
        Log.d("uriQuery", uriQuery.toString());
        repository.getProductsOnSearch(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {


                // A Handler built with no arguments posts to the current thread's Looper; Retrofit
                // on Android calls onResponse on the main thread. The loader is hidden at once on
                // the next statement and again 200 ms later.
                Handler mUiHandler = new Handler();
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewAction.hideLoader();
                    }
                }, 200);
                viewAction.hideLoader();
                // A null body, from an unsuccessful HTTP status or an empty reply, shows only a
                // toast and leaves the current list in place.
                AllProductsArrayResponse allProductsArrayResponse = (AllProductsArrayResponse) response.body();
                if (allProductsArrayResponse == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!allProductsArrayResponse.getCode().equals("200")) {
                    if (allProductsArrayResponse.getGames() == null)
                        viewAction.showNoProductsMessage();
                    else
                        viewAction.showToast("Something's wrong! Please try again. Message : " + allProductsArrayResponse.getMessage());
                    Log.e("AllProductsPresenter", "" + allProductsArrayResponse.getMessage());
                    viewAction.clearRecyclerView();
                } else {
                    Log.e("SearchPresenter", "else case");
                    // The cast requires getGames to return an ArrayList instance; any other List
                    // type throws ClassCastException.
                    ArrayList<ProductResponse> productResponseArrayList = (ArrayList<ProductResponse>) allProductsArrayResponse.getGames();
                    ArrayList<Product> productArrayList = new ArrayList<>();
                    // Each ProductResponse becomes one Product in the same order, so five games
                    // give a five-item list.
                    for (ProductResponse item : productResponseArrayList) {
                        Product product = new Product();
                        product.setImageUrl(item.getImagePath());
                        product.setToy(item.getName());
                        product.setStock(item.getStock());
                        product.setId(item.getId());
                        product.setLiked(item.getLiked());
                        product.setDiscountPrice(item.getDiscountedPrice());

                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        // getAgeGroup must be non-null, because the loop iterates it directly; an
                        // empty list gives a product with no age groups.
                        for (AgeGroupResponse ageGroupResponse : item.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroups.add(ageGroup);
                        }
                        product.setAgeGroups(ageGroups);
                        ArrayList<Vendor> vendors = new ArrayList<>();
                        // getVendors must be non-null. Entries whose nested vendor is null are
                        // skipped, so three entries with one null vendor produce two Vendor
                        // objects.
                        for (VendorArrayResponse vendorResponse : item.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();
                            if (vendorResponse.getVendor() != null) {
                                // Only the first account supplies the location, and any others are
                                // ignored. A vendor with an empty accounts list throws
                                // IndexOutOfBoundsException here.
                                location.setFullAddress(vendorResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);
                                vendor.setId(vendorResponse.getVendor().getVendorId());
                                vendor.setContact(vendorResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorResponse.getVendor().getFirstName());
                                // Price and discount price come from the outer entry, while the
                                // name, contact and id come from the nested vendor object.
                                vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                vendor.setLastName(vendorResponse.getVendor().getLastName());
                                vendor.setPrice(vendorResponse.getPrice());

                                vendors.add(vendor);
                            }
                        }
                        product.setPrice(item.getPrice());
                        product.setRating(item.getRating());
                        product.setVendors(vendors);
                        productArrayList.add(product);

                    }

                    Log.d("SearchPresenter", productArrayList.size() + "");

                    // This replaces the shown results with the new list, under the keyword that
                    // was searched.
                    viewAction.showProductsOnSearch(keyword, productArrayList);

                    if (!direct) {
                        viewAction.startGridActivity(keyword);
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                viewAction.hideLoader();
                // A cancelled call reaches onFailure when the repository replaces it with a newer
                // search. In that case only the loader is hidden, and no error message or log is
                // shown.
                if (!call.isCanceled()) {
                    if (t instanceof IOException)
                        viewAction.showNoNetworkException();
                    else if (t instanceof SocketTimeoutException)
                        viewAction.showNetworkTimeoutError();

                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    /**
     * A null login response from PrefManager means the user is not signed in, so no request is
     * sent and the login screen is opened. Otherwise the product id goes as the single "id" entry.
     */
    public void addRemoveFavorite(final String id) {
        if (prefManager.getLoginResponse() == null) {
            viewAction.showToast("Login to add to favorites");
            viewAction.startLoginActivity();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            repository.favoriteProduct(map, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    GenericResponse genericResponse = (GenericResponse) response.body();
                    if (genericResponse != null) {
                        // With body code 200 and a message that is neither of the two expected
                        // strings, an "error" toast is shown. The expected messages show nothing.
                        // getMessage must be non-null when the code is 200. Any other code shows
                        // "no response", and a null body shows "null".
                        if (genericResponse.getCode() == 200) {
                            if (!genericResponse.getMessage().equals("Added to favorites") && !genericResponse.getMessage().equals("Removed from favorites")) {
                                viewAction.showToast("error");
                            }
                        } else {
                            viewAction.showToast("no response");
                        }
                    } else {
                        viewAction.showToast("null");
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    viewAction.hideLoader();
                    if (t instanceof IOException)
                        viewAction.showNoNetworkException();
                    else if (t instanceof SocketTimeoutException)
                        viewAction.showNetworkTimeoutError();

                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            });
        }
    }


    /**
     * Builds the same query as applySearch plus the page start: offset 20 sends {"keyword": k,
     * "offset": "20"}. No loader is shown before the request. The results are appended through
     * addToRecyclerView rather than replacing the list.
     */
    public void loadmore(String keyword, int offset) {
        Log.d("Keyword", keyword);
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("keyword", keyword);
        uriQuery.put("offset", offset + "");
        Log.d("uriQuery", uriQuery.toString());
        repository.getProductsOnSearch(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                AllProductsArrayResponse allProductsArrayResponse = (AllProductsArrayResponse) response.body();
                if (allProductsArrayResponse == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!allProductsArrayResponse.getCode().equals("200")) {
                    if (allProductsArrayResponse.getGames() == null)
                        viewAction.showNoProductsMessage();
                    else
                        viewAction.showToast("Something's wrong! Please try again. Message : " + allProductsArrayResponse.getMessage());
                    Log.e("AllProductsPresenter", "" + allProductsArrayResponse.getMessage());
                    // A non-200 page clears the whole list, not just the page that failed.
                    viewAction.clearRecyclerView();
                } else {
                    Log.e("SearchPresenter", "else case");
                    // This repeats applySearch's conversion step for step, so a change to how a
                    // Product is built must be made in both methods.
                    ArrayList<ProductResponse> productResponseArrayList = (ArrayList<ProductResponse>) allProductsArrayResponse.getGames();
                    ArrayList<Product> productArrayList = new ArrayList<>();
                    for (ProductResponse item : productResponseArrayList) {
                        Product product = new Product();
                        product.setImageUrl(item.getImagePath());
                        product.setToy(item.getName());
                        product.setStock(item.getStock());
                        product.setId(item.getId());
                        product.setLiked(item.getLiked());
                        product.setDiscountPrice(item.getDiscountedPrice());

                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        for (AgeGroupResponse ageGroupResponse : item.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroups.add(ageGroup);
                        }
                        product.setAgeGroups(ageGroups);
                        ArrayList<Vendor> vendors = new ArrayList<>();
                        for (VendorArrayResponse vendorResponse : item.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();
                            if (vendorResponse.getVendor() != null) {
                                location.setFullAddress(vendorResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);
                                vendor.setId(vendorResponse.getVendor().getVendorId());
                                vendor.setContact(vendorResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorResponse.getVendor().getFirstName());
                                vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                vendor.setLastName(vendorResponse.getVendor().getLastName());
                                vendor.setPrice(vendorResponse.getPrice());

                                vendors.add(vendor);
                            }
                        }
                        product.setPrice(item.getPrice());
                        product.setRating(item.getRating());
                        product.setVendors(vendors);
                        productArrayList.add(product);

                    }

                    Log.d("SearchPresenter", productArrayList.size() + "");

                    // Appends this page after the rows already shown.
                    viewAction.addToRecyclerView(keyword, productArrayList);

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // This handler does not check isCanceled. A page request cancelled by a newer
                // search still runs it, and Retrofit reports that cancel as an IOException.
                viewAction.hideLoader();
                if (t instanceof IOException)
                    viewAction.showNoNetworkException();
                else if (t instanceof SocketTimeoutException)
                    viewAction.showNetworkTimeoutError();

                if (t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }
}
