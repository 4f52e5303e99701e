/*
 * Drives the favorites screen by turning view requests into repository calls and Retrofit callback
 * results into view updates. start checks for a stored login response: if there is one it calls
 * loadFavorites, which requests favorites with an empty query and maps each ProductResponse, with
 * its age groups and vendors, into Product models that replace the list. loadMore repeats that
 * request with a query from the caller and appends the results. addToCart and addRemoveFavorite
 * send one-item requests and report the outcome through toasts. Every network call is
 * asynchronous, so view updates happen only inside the callbacks.
 */
package com.quatanix.genie.funcandi.Favorites;

import android.util.Log;

import com.quatanix.genie.funcandi.AllProducts.repositories.AllProductsRepository;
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

public class FavoritePresenter {

    FavoriteNavigator navigator;
    FavoriteViewAction viewAction;
    PrefManager prefManager;
    AllProductsRepository repository;
    /**
     * Reassigned to the caller's own map on each addToCart call, a plain reference assignment
     * rather than a copy, so later changes the caller makes to that map show up here.
     */
    Map<String, String> cartData = new HashMap<>();
    /**
     * gameId, quantity and email hold the values of the latest addToCart call and are overwritten
     * on every call.
     */
    String gameId;
    String quantity;
    String email;

    /**
     * Only stores the collaborators; no request is made until start or another public method is
     * called.
     */
    public FavoritePresenter(FavoriteViewAction viewAction, FavoriteNavigator navigator,
                             AllProductsRepository repository, PrefManager prefManager) {
        this.navigator = navigator;
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }

    /**
     * Login state is judged only by whether PrefManager returns a stored login response; when
     * logged out, the list is cleared before the logged-out interface is shown, so no stale
     * favorites stay visible.
     */
    public void start() {
        if (prefManager.getLoginResponse() != null){
            loadFavorites();
        }
        else {
            viewAction.clearRecyclerView();
            viewAction.showLoggedOutInterface();
        }
    }

    /**
     * Expects the keys "gameId", "quantity" and "email"; a missing key yields null, and that null
     * is passed on to the repository as is.
     */
    public void addToCart(Map<String, String> params){
        viewAction.showLoader();
        cartData = params;
        gameId = cartData.get("gameId");
        quantity = cartData.get("quantity");
        email = cartData.get("email");
        Log.d("datacoming1", gameId+quantity+email);
        // The raw Callback type means response.body() comes back as Object and must be cast to the
        // expected response class.
        repository.addToCart(gameId, quantity, email, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The loader is hidden first, so it goes away whichever branch below runs.
                viewAction.hideLoader();
                // HTTP 403 is treated as a duplicate add and is checked before the body, because
                // Retrofit leaves body() null for unsuccessful statuses.
                if (response.code() == 403)
                    viewAction.showToast("Already Added To Cart");
                else {
                    AddToCart cartUpdateResponse = (AddToCart) response.body();

                    // A null body covers the other non-2xx statuses and empty bodies; otherwise
                    // the outcome depends on the code field inside the body, not on the HTTP
                    // status.
                    if (cartUpdateResponse == null) {
                        viewAction.showToast("Problem Encountered.. Try Again");
                    } else if (cartUpdateResponse.getCode() == 200) {
                        viewAction.showToast("Toy Added To Cart");
                    } else if (cartUpdateResponse.getCode() != 200) {
                        viewAction.showToast("problem encountered!!");
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                // The throwable's type chooses which network error the view shows; the message is
                // logged only when it is non-null, because getMessage can return null.
                viewAction.hideLoader();
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }
    /**
     * Builds an empty query map and later hands that same instance to setAllProductsRecyclerView,
     * so the view receives the query that produced this first page.
     */
    private void loadFavorites() {
        viewAction.showLoader();
        final Map<String, String> params = new HashMap<>();
        repository.getFavorites(params, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                // A fresh list is built for each response, so the view gets a complete replacement
                // rather than an addition.
                ArrayList<Product> productList = new ArrayList<>();

                AllProductsArrayResponse allProductsArrayResponse = (AllProductsArrayResponse) response.body();
                if (allProductsArrayResponse == null) {
                    viewAction.showToast("no favorites");
                } else if (!allProductsArrayResponse.getCode().equals("200")) {
                    if(allProductsArrayResponse.getMessage().equals("No games found"))
                    {
                        viewAction.showNoProductsMessage();
                    }
                    else
                    {
                        viewAction.showToast("Something's wrong! Please try again. Message : " + allProductsArrayResponse.getMessage());
                    }
                } else {
                    // Each ProductResponse becomes one Product in server order; age groups and
                    // vendors are converted into model lists attached to it.
                    for (ProductResponse responseProduct : allProductsArrayResponse.getGames()) {

                        Product product = new Product();
                        product.setRating(responseProduct.getRating());
                        product.setToy(responseProduct.getName());
                        product.setStock(responseProduct.getStock());
                        product.setId(responseProduct.getId());
                        product.setLiked(responseProduct.getLiked());
                        product.setImageUrl(responseProduct.getImagePath());

                        ArrayList<AgeGroup> ageGroupList = new ArrayList<>();

                        for (AgeGroupResponse ageGroupResponse : responseProduct.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroupList.add(ageGroup);
                        }

                        ArrayList<Vendor> vendorArrayList = new ArrayList<>();

                        // Vendor entries whose nested vendor is null are skipped, so the vendor
                        // list can be shorter than the response; for example, three entries with
                        // one null vendor give two Vendor objects.
                        for (VendorArrayResponse vendorArray : responseProduct.getVendors()){

                            Vendor vendor = new Vendor();
                            Location location = new Location();

                            if (vendorArray.getVendor() != null) {
                                // The location comes from the first account alone; any further
                                // accounts of the vendor are ignored.
                                location.setFullAddress(vendorArray.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorArray.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorArray.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorArray.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorArray.getVendor().getAccounts().get(0).getLng());

                                vendor.setLocation(location);

                                vendor.setId(vendorArray.getVendor().getVendorId());
                                vendor.setContact(vendorArray.getVendor().getContactNumber());
                                vendor.setFirstName(vendorArray.getVendor().getFirstName());
                                vendor.setLastName(vendorArray.getVendor().getLastName());


                                // Price, discount price and discount percentage come from the
                                // outer entry rather than the nested vendor, so each vendor
                                // carries its own offer for this product.
                                vendor.setDiscountPercentage(vendorArray.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorArray.getDiscountPrice());
                                vendor.setPrice(vendorArray.getPrice());

                                vendorArrayList.add(vendor);
                            }
                        }
                        product.setDiscountPrice(responseProduct.getDiscountedPrice());
                        product.setDiscountPercentage(responseProduct.getDiscountPercent());
                        product.setVendors(vendorArrayList);
                        product.setAgeGroups(ageGroupList);

                        productList.add(product);
                    }
                    // The empty-state message is hidden before the list is set, so a "No games
                    // found" message from an earlier load does not stay on screen over new
                    // results.
                    viewAction.hideNoProductsMessage();
                    viewAction.setAllProductsRecyclerView(productList, params);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();

                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    /**
     * A single endpoint toggles the favorite, sending the game under the key "id"; the server's
     * message says whether it was added or removed. No loader is shown, and success updates
     * nothing.
     */
    public void addRemoveFavorite(String gameId) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", gameId);
        repository.favoriteProduct(params, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GenericResponse favoriteResponse = (GenericResponse) response.body();
                // Only unexpected outcomes reach the user: a null body, a non-200 code, or a 200
                // whose message is neither of the two known strings.
                if (null != favoriteResponse) {
                    if (favoriteResponse.getCode()==200) {
                        if (!favoriteResponse.getMessage().equals("Added to favorites")
                                && !favoriteResponse.getMessage().equals("Removed from favorites")) {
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
                public void onFailure (Call call, Throwable t){
                    viewAction.hideLoader();

                    if (t instanceof IOException) {
                        viewAction.showNoNetworkException();
                    } else if (t instanceof SocketTimeoutException) {
                        viewAction.showNetworkTimeoutError();
                    }
                    if (t != null && t.getMessage() != null) {
                        Log.e("API Error ", t.getMessage());
                    }
                }
            });
        }

    /**
     * Forwards the caller's query unchanged to the same favorites request and shows no loader, so
     * pagination can run while the existing list stays in place.
     */
    public void loadMore(final Map uriQuery) {
        Log.d("Load More uriQuery", uriQuery.toString());
        repository.getFavorites(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                AllProductsArrayResponse allProductsArrayResponse = (AllProductsArrayResponse) response.body();
                if (allProductsArrayResponse == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!allProductsArrayResponse.getCode().equals("200")) {

                    // A non-200 result first shows one toast, then either the empty-state view or
                    // a second toast with the server message, and the message is logged as well.
                    viewAction.showToast("no err");
                    if(allProductsArrayResponse.getMessage().equals("No games found"))
                    {
                        viewAction.showNoProductsMessage();

                    }
                    else
                    {
                        viewAction.showToast("Something's wrong! Please try again. Message : " + allProductsArrayResponse.getMessage());

                    }
                    Log.e("AllProductsPresenter", allProductsArrayResponse.getMessage());

                } else {
                    ArrayList<ProductResponse> allProductsResponses = (ArrayList<ProductResponse>) allProductsArrayResponse.getGames();

                    ArrayList<Product> productsWithOutFilter = new ArrayList<>();

                    // Same mapping as loadFavorites, except that product price is also set here,
                    // from responseProduct.getPrice.
                    for (ProductResponse responseProduct : allProductsResponses) {
                        Product product = new Product();

                        product.setImageUrl(responseProduct.getImagePath());
                        product.setToy(responseProduct.getName());
                        product.setStock(responseProduct.getStock());
                        product.setId(responseProduct.getId());
                        product.setLiked(responseProduct.getLiked());

                        ArrayList<AgeGroup> ageGroupArrayList = new ArrayList<>();

                        for (AgeGroupResponse ageGroupResponse : responseProduct.getAgeGroup()){
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroupArrayList.add(ageGroup);
                        }

                        product.setAgeGroups(ageGroupArrayList);

                        ArrayList<Vendor> vendorArrayList = new ArrayList<>();

                        for (VendorArrayResponse vendorArray : responseProduct.getVendors()){

                            Vendor vendor = new Vendor();
                            Location location = new Location();

                            if (vendorArray.getVendor() != null) {
                                location.setFullAddress(vendorArray.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorArray.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorArray.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorArray.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorArray.getVendor().getAccounts().get(0).getLng());

                                vendor.setLocation(location);

                                vendor.setId(vendorArray.getVendor().getVendorId());
                                vendor.setContact(vendorArray.getVendor().getContactNumber());
                                vendor.setFirstName(vendorArray.getVendor().getFirstName());
                                vendor.setLastName(vendorArray.getVendor().getLastName());


                                vendor.setDiscountPercentage(vendorArray.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorArray.getDiscountPrice());
                                vendor.setPrice(vendorArray.getPrice());

                                vendorArrayList.add(vendor);
                            }
                        }

                        product.setDiscountPercentage(responseProduct.getDiscountPercent());
                        product.setDiscountPrice(responseProduct.getDiscountedPrice());
                        product.setPrice(responseProduct.getPrice());
                        product.setRating(responseProduct.getRating());


                        product.setVendors(vendorArrayList);
                        productsWithOutFilter.add(product);
                    }
                    // New products go to addToRecyclerView together with the query that fetched
                    // them, in contrast to the replacing call in loadFavorites.
                    viewAction.addToRecyclerView(productsWithOutFilter, uriQuery);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // hideLoader is called even though loadMore never showed the loader; this only
                // affects the view if another call still has it showing.
                viewAction.hideLoader();

                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());

                }
            }
        });
    }
}
