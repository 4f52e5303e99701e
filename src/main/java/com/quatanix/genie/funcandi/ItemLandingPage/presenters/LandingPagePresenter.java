/*
 * Drives the item landing page. It asks the repository for a product, its related products and its
 * favorite state, sends cart and favorite changes, and answers the view from Retrofit callbacks.
 * Replies are copied field by field into Product, Vendor, Location, Tag and AgeGroup objects
 * before they reach the view. start sends the product and related-product requests together, and
 * either reply hides the loader that loadProduct shows. Every onFailure follows one pattern: hide
 * the loader, show a network message for I/O errors, and log the message if there is one.
 */
package com.quatanix.genie.funcandi.ItemLandingPage.presenters;

import android.util.Log;

import com.quatanix.genie.funcandi.ItemLandingPage.navigators.LandingPageNavigator;
import com.quatanix.genie.funcandi.ItemLandingPage.repositories.LandingPageRepository;
import com.quatanix.genie.funcandi.ItemLandingPage.viewActions.LandingPageViewAction;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Location;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.models.Tag;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.AgeGroupResponse;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.LandingPageArrayResponse;
import com.quatanix.genie.funcandi.service.responses.ProductResponse;
import com.quatanix.genie.funcandi.service.responses.TagResponse;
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

public class LandingPagePresenter {
    /**
     * These are set by the constructor. None is checked for null, so a null collaborator fails at
     * first use.
     */
    LandingPageNavigator navigator;
    LandingPageViewAction viewAction;
    LandingPageRepository repository;
    PrefManager prefManager;
    /**
     * Filled from the map by each addToCart call, so they hold only the most recent request.
     */
    String gameId;
    String quantity;
    String email;
    Map<String, String> cartData;

    public LandingPagePresenter(LandingPageNavigator navigator, LandingPageViewAction viewAction, LandingPageRepository repository, PrefManager prefManager) {
        this.navigator = navigator;
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }

    /**
     * Both loads are sent at once, and their replies may arrive in either order.
     */
    public void start(String productId) {
        loadProduct(productId);
        loadRelatedProducts(productId);
        // The favorite state is requested only when a login response is stored. Without one,
        // setFavorited is never called.
        if(prefManager.getLoginResponse() != null) {
            isFavorite(productId);
        }
    }

    /**
     * Sends a single request for the id and lets the server decide whether to add or remove the
     * favorite. The outcome is judged from the reply text.
     */
    public void addRemoveFavorite(String id) {
        Map<String, String> uriQuery = new HashMap<String, String>();
        uriQuery.put("id", id);
        // The raw Callback leaves response.body() as Object, so each handler casts it to the type
        // it expects.
        repository.favoriteProduct(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GenericResponse genericResponse = (GenericResponse) response.body();
                // Success is silent: code 200 with either known message shows nothing. Code 200
                // with any other message toasts "error", any other code toasts "no response", and
                // an empty body toasts "null".
                if (genericResponse != null) {
                    if (genericResponse.getCode() == 200) {
                        if (genericResponse.getMessage().equals("Added to favorites") || genericResponse.getMessage().equals("Removed from favorites")){

                        } else {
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
                // Hides the loader even though this request never showed it.
                viewAction.hideLoader();

                // Only I/O errors reach the user; any other throwable is only logged.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                // The message is logged only when present, under one tag shared by all requests.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    public void isFavorite(String id) {
        Map<String, String> uriQuery = new HashMap<String, String>();
        uriQuery.put("id", id);
        repository.isFavorite(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GenericResponse genericResponse = (GenericResponse) response.body();
                // Only a 200 reply whose message is the text "true" or "false" changes the view.
                // Any other reply is ignored.
                if (genericResponse != null && genericResponse.getCode() == 200) {
                    if (genericResponse.getMessage().equals("true"))
                        viewAction.setFavorited(true);
                    else if (genericResponse.getMessage().equals("false"))
                        viewAction.setFavorited(false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed check leaves the favorite state as it was and only reports the network
                // error.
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
     * Shows the loader and requests the product by id. The reply is mapped to one Product that
     * goes to the view.
     */
    void loadProduct(String productId) {
        viewAction.showLoader();

        Map<String, String> map = new HashMap<>();
        map.put("id", productId);
        repository.getProduct(map, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                LandingPageArrayResponse arrayResponse = (LandingPageArrayResponse) response.body();
                // A missing body and a body without a game both end in the "null" toast, after the
                // loader is hidden.
                ProductResponse productResponse = arrayResponse != null ? arrayResponse.getGame() : null;
                if (productResponse == null) {
                    viewAction.showToast("null");
                } else {
                    Product product = new Product();
                    product.setImageUrl(productResponse.getImagePath());
                    product.setImageFolder(productResponse.getImageFolder());
                    product.setImageList(productResponse.getImageList());
                    product.setToy(productResponse.getName());
                    product.setLiked(productResponse.getLiked());
                    product.setId(productResponse.getId());
                    product.setImageFolder(productResponse.getImageFolder());
                    product.setImageList(productResponse.getImageList());
                    ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                    // Each age-group entry becomes an AgeGroup with its label, sub-label, tag
                    // text, image and id.
                    for(AgeGroupResponse ageGroupResponse : productResponse.getAgeGroup()){
                        AgeGroup ageGroup = new AgeGroup();
                        ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                        ageGroup.setLabel(ageGroupResponse.getLabel());
                        ageGroup.setTagText(ageGroupResponse.getTagText());
                        ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                        ageGroup.setId(ageGroupResponse.getAgeGroupId());

                        ageGroups.add(ageGroup);
                    }
                    product.setAgeGroups(ageGroups);
                    // The eight score fields are copied unchanged.
                    product.setIntelligence(productResponse.getIntelligence());
                    product.setCreativity(productResponse.getCreativity());
                    product.setEmotion(productResponse.getEmotion());
                    product.setNaturalistic(productResponse.getNaturalistic());
                    product.setVerbal(productResponse.getVerbal());
                    product.setSocial(productResponse.getSocial());
                    product.setSpatial(productResponse.getSpatial());
                    product.setSpiritual(productResponse.getSpiritual());
                    ArrayList<Vendor> vendors = new ArrayList<>();
                    // One Vendor is built per entry, and its location comes from the first account
                    // of that vendor.
                    for(VendorArrayResponse vendorResponse : productResponse.getVendors()){
                        Vendor vendor = new Vendor();
                        Location location = new Location();
                        // Entries without vendor details are dropped. For example, three entries
                        // with one empty vendor give two vendor cards.
                        if(vendorResponse.getVendor()!= null){
                            location.setFullAddress(vendorResponse.getVendor().getAccounts().get(0).getFullAddress());
                            location.setPinCode(vendorResponse.getVendor().getAccounts().get(0).getZipCode());
                            location.setId(vendorResponse.getVendor().getAccounts().get(0).getLocationId());
                            location.setLat(vendorResponse.getVendor().getAccounts().get(0).getLat());
                            location.setLng(vendorResponse.getVendor().getAccounts().get(0).getLng());
                            vendor.setLocation(location);
                            vendor.setId(vendorResponse.getVendor().getVendorId());
                            vendor.setContact(vendorResponse.getVendor().getContactNumber());
                            vendor.setFirstName(vendorResponse.getVendor().getFirstName());
                            vendor.setLastName(vendorResponse.getVendor().getLastName());
                            vendor.setPrice(vendorResponse.getPrice());
                            vendor.setProductUrl(vendorResponse.getUrl());
                            vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                            vendor.setDiscountPercentage(vendorResponse.getDiscountPercentage());
                            vendor.setLastName("");
                            vendors.add(vendor);
                        }

                    }
                    ArrayList<Tag> tags = new ArrayList<>();
                    // Tags keep only their id and name.
                    for(TagResponse tagResponse : productResponse.getTagResponse()){
                        Tag tag = new Tag();
                        tag.setId(tagResponse.getTagId());
                        tag.setName(tagResponse.getTagName());
                        tags.add(tag);
                    }
                    product.setTags(tags);
                    // Price, discount, rating, description and stock come straight from the
                    // product reply.
                    product.setDiscountPrice(productResponse.getDiscountedPrice());
                    product.setPrice(productResponse.getPrice());
                    product.setRating(productResponse.getRating());
                    product.setDescription(productResponse.getDescription());
                    product.setStock(productResponse.getStock());
                    product.setVendors(vendors);
                    // The vendor list is handed over before the full product.
                    viewAction.setVendorRecyclerView(product.getVendors());
                    viewAction.setLandingPageData(product);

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
     * Requests the related products. It shows no loader of its own but hides it on both outcomes,
     * so a fast reply here can end the loader before the product itself arrives.
     */
    void loadRelatedProducts(String productId) {
        repository.getRelatedProducts(productId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                ArrayList<Product> products = new ArrayList<>();
                TrendingProductsArrayResponse arrayResponse = (TrendingProductsArrayResponse) response.body();
                // The code is compared as the string "200", and calling equals on the literal
                // keeps a null code from throwing. Any other code, or an empty body, leaves the
                // related list untouched.
                if(arrayResponse != null && "200".equals(arrayResponse.getCode())) {
                    List<ProductResponse> productResponseList=  arrayResponse.getGames();
                    // Related products get a summary mapping: price, rating, name, images,
                    // discount, age groups and vendors, but no tags, description, stock or scores.
                    for(ProductResponse productsResponse : productResponseList){
                        Product product = new Product();
                        product.setPrice(productsResponse.getPrice());
                        product.setRating(productsResponse.getRating());
                        product.setToy(productsResponse.getName());
                        product.setId(productsResponse.getId());
                        product.setLiked(productsResponse.getLiked());
                        product.setImageUrl(productsResponse.getImagePath());
                        product.setImageFolder(productsResponse.getImageFolder());
                        product.setImageList(productsResponse.getImageList());
                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        for(AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()){
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroups.add(ageGroup);
                        }
                        ArrayList<Vendor> vendors = new ArrayList<>();
                        for(VendorArrayResponse vendorResponse : productsResponse.getVendors()){
                            Vendor vendor = new Vendor();
                            Location location = new Location();
                            // As for the main product, vendors without details are skipped and the
                            // location is read from the first account.
                            if(vendorResponse.getVendor()!= null){
                                location.setFullAddress(vendorResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);
                                vendor.setId(vendorResponse.getVendor().getVendorId());
                                vendor.setDiscountPercentage(vendorResponse.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                vendor.setContact(vendorResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorResponse.getVendor().getFirstName());
                                vendor.setLastName(vendorResponse.getVendor().getLastName());
                                vendor.setPrice(vendorResponse.getPrice());
                                vendor.setProductUrl(vendorResponse.getUrl());
                                vendor.setLastName("");
                                vendors.add(vendor);
                            }
                        }
                        // Only related products carry the discount percentage; the main product
                        // mapping sets just the discounted price.
                        product.setDiscountPercentage(productsResponse.getDiscountPercent());
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        product.setVendors(vendors);
                        product.setAgeGroups(ageGroups);
                        products.add(product);
                    }
                    // Sent even when the list is empty, so a 200 reply with no games gives the
                    // view an empty list.
                    viewAction.setRelatedProductsRecyclerView(products);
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
     * Shows the loader and adds a product to the cart using the map's gameId, quantity and email
     * entries. A missing key yields null, which is passed on unchanged.
     */
    public void addToCart(Map<String, String> map) {
        viewAction.showLoader();
        cartData = map;
        gameId = cartData.get("gameId");
        quantity = cartData.get("quantity");
        email = cartData.get("email");
        // Logs the three values joined without separators. For example, gameId 12 and quantity 3
        // give "123" followed by the email.
        Log.d("datacoming", gameId + quantity + email);
        // The request takes its arguments from the fields just set. A second addToCart before this
        // reply replaces the stored values but not this request's arguments.
        repository.addToCart(gameId,quantity,email, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                // A 403 is read as the item already being in the cart. It is checked before the
                // body, since Retrofit returns no body for unsuccessful codes.
                if (response.code() == 403) {
                        viewAction.showToast("Already Added To Cart");
                }
                else {
                    AddToCart cartResponse = (AddToCart) response.body();
                    // Any other failing HTTP code arrives here with a null body and gets the
                    // generic retry message.
                    if (cartResponse == null) {
                        viewAction.showToast("Problem Encountered.. Try Again");
                    } else {
                        // A body counts as success only when its own code is 200. Other codes are
                        // logged and get the same retry message.
                        if (cartResponse.getCode() == 200) {
                            viewAction.showToast("Toy Added To Cart");
                        } else {
                            Log.d("cart code",""+cartResponse.getCode());
                            viewAction.showToast("Problem Encountered.. Try Again");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The same failure handling as the other requests: the loader shown by addToCart
                // is hidden first.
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
