/*
 * Sends product grid actions to the backend through the repository and reports every result back
 * through the view interface. Each list loader builds a string-to-string query map, shows the
 * loader and passes a Retrofit callback. When the body's code is "200", the callback turns every
 * ProductResponse into a Product with its AgeGroup and Vendor lists. It then hands that list and
 * the same query map to the view: setAllProductsRecyclerView for a fresh load, addToRecyclerView
 * for loadMore. Cart and favorite actions read their inputs from the caller's map or the stored
 * login response and report outcomes as toasts. Every failure callback hides the loader and logs
 * the throwable's message.
 */
package com.quatanix.genie.funcandi.AllProducts.presenters;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quatanix.genie.funcandi.AllProducts.navigators.GridNavigator;
import com.quatanix.genie.funcandi.AllProducts.repositories.AllProductsRepository;
import com.quatanix.genie.funcandi.AllProducts.viewActions.AllProductsViewAction;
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

/**
 * Keeps no product data between calls. The only fields a method writes after construction are the
 * cart fields set by addToCart. Every loader except loadMore builds a new local query map, so a
 * load never changes another load's map.
 */
public class AllProductsPresenter {

    /**
     * Every network call in this class goes through this repository, which receives either a query
     * map or plain arguments together with a callback that gets the outcome.
     */
    AllProductsRepository repository;
    /**
     * All outcomes the user sees pass through this interface: the loader, toasts, the empty-state
     * message, list updates and the login screen.
     */
    AllProductsViewAction viewAction;
    GridNavigator navigator;
    /**
     * Read only by addRemoveFavorite, where a null login response stops the favorite request
     * before it is sent.
     */
    PrefManager prefManager;
    /**
     * Starts as an empty map and is then replaced, not merged, by whatever map addToCart receives.
     */
    Map<String, String> cartData = new HashMap<>();
    /**
     * Holds the values last read from the cart map. Each addToCart call overwrites all three, and
     * a key missing from the map leaves its field null.
     */
    String gameId, quantity, email;

    /**
     * Only stores the collaborators; nothing is requested until a method such as start or
     * applyFilters is called.
     */
    public AllProductsPresenter(AllProductsViewAction viewAction, GridNavigator navigator,
                                AllProductsRepository repository, PrefManager prefManager) {
        this.navigator = navigator;
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }

    /**
     * Reads gameId, quantity and email from the given map and sends them to the repository as
     * three separate arguments; other keys are ignored. The result is reported only as a toast,
     * and both an HTTP 403 and a body code of 403 are shown as the toy already being in the cart.
     */
    public void addToCart(Map<String, String> data) {
        viewAction.showLoader();
        // The field keeps a reference to the caller's map, not a copy, so changes the caller makes
        // later are visible through cartData.
        cartData = data;
        gameId = cartData.get("gameId");
        quantity = cartData.get("quantity");
        email = cartData.get("email");
        Log.d("datacoming", gameId + quantity + email);
        repository.addToCart(gameId, quantity, email, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                // The loader is hidden before any branch runs, so every outcome below leaves the
                // screen idle, including a missing body.
                viewAction.hideLoader();

                // Retrofit leaves body() null for non-2xx statuses, so a 403 has to be recognised
                // from the HTTP status itself rather than from a converted AddToCart.
                if (response.code() == 403) {
                    viewAction.showToast("Already Added To Cart");
                } else {
                    // For any other status the body is cast to AddToCart. It is null for an
                    // unsuccessful status or an empty reply, and both cases fall to the generic
                    // retry toast.
                    AddToCart addToCart = (AddToCart) response.body();

                    if (addToCart == null) {
                        viewAction.showToast("Problem Encountered.. Try Again ");
                    } else {
                        // Inside a converted reply, the body's own numeric code decides the
                        // message: 200 means added, 403 means already present, and any other value
                        // asks the user to try again.
                        if (addToCart.getCode() == 200) {
                            viewAction.showToast("Toy Added To Cart");
                        } else if (addToCart.getCode() == 403) {
                            viewAction.showToast("Already Added To Cart");
                        } else {
                            viewAction.showToast("Problem Encountered.. Try Again");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed call never reaches onResponse, so the loader has to be hidden here as
                // well; otherwise it would stay on screen.
                viewAction.hideLoader();
                // Failures that are IOExceptions are reported through the view's no-network
                // message.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }

                // Only a throwable with a non-null message is logged.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });

    }

    /**
     * Starting point for the first grid load. A null or zero age id both become age id 0, which
     * loadProductsByAgeGroup turns into a query with no ageGroups key. For example, start(null)
     * and start(0) both send an empty map, while start(4) sends ageGroups=4.
     */
    public void start(Integer ageId) {

        Log.e("SS", String.valueOf(ageId));
        if (ageId != null && !ageId.equals(0))
            loadProductsByAgeGroup(ageId);
        else
            loadProductsByAgeGroup(0);
    }

    /**
     * Loads products for a single vendor. A null or zero id leaves the query empty, so the request
     * carries no vendor filter; for vendorId 12 the map is {vendors=12}.
     */
    public void loadProductsByVendor(Integer vendorId) {
        viewAction.showLoader();
        // Declared final because the anonymous callback reads it when it passes the query back to
        // the view along with the results.
        final Map<String, String> uriQuery = new HashMap<>();

        if (vendorId != null && !vendorId.equals(0))
            uriQuery.put("vendors", vendorId.toString());

        repository.getFilteredProducts(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The loader is hidden before the body is examined, so a null body or an error
                // code cannot leave it running.
                viewAction.hideLoader();
                final ArrayList<Product> products = new ArrayList<>();

                // A null body covers both an empty reply and any non-2xx status, because Retrofit
                // converts no body for those; both get the generic toast.
                AllProductsArrayResponse responseObj = (AllProductsArrayResponse) response.body();

                if (responseObj == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!responseObj.getCode().equals("200")) {
                    // The exact message "No games found" is treated as an empty result and shows
                    // the empty-state view instead of an error toast. Any other message is shown
                    // inside the toast.
                    if ("No games found".equals(responseObj.getMessage()))
                        viewAction.showNoProductsMessage();
                    else
                        viewAction.showToast("Something's wrong! Please try again. Message : " + responseObj.getMessage());
                    Log.e("AllProductsPresenter", "" + responseObj.getMessage());
                } else {
                    // Each server product becomes one Product copied field by field. Nothing is
                    // filtered out, so the list keeps the server's order and length.
                    for (ProductResponse productsResponse : responseObj.getGames()) {
                        Product product = new Product();
                        product.setRating(productsResponse.getRating());
                        product.setToy(productsResponse.getName());
                        product.setStock(productsResponse.getStock());
                        product.setId(productsResponse.getId());
                        product.setLiked(productsResponse.getLiked());

                        product.setImageUrl(productsResponse.getImagePath());

                        // Every age group entry is kept as a new AgeGroup; unlike vendors below,
                        // none are skipped.
                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroups.add(ageGroup);
                        }

                        // A vendor entry is a wrapper: price and discount sit on the wrapper,
                        // while id, name and contact sit on the nested vendor.
                        final ArrayList<Vendor> vendors = new ArrayList<>();
                        for (VendorArrayResponse vendorArrayResponse : productsResponse.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();
                            // A wrapper whose nested vendor is null is left out, so a product can
                            // end up with fewer vendors than the server listed.
                            if (vendorArrayResponse.getVendor() != null) {
                                // Only the first account of the nested vendor supplies the
                                // location, so a present vendor is expected to have at least one
                                // account.
                                location.setFullAddress(vendorArrayResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorArrayResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorArrayResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorArrayResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorArrayResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);
                                vendor.setId(vendorArrayResponse.getVendor().getVendorId());
                                vendor.setContact(vendorArrayResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorArrayResponse.getVendor().getFirstName());
                                vendor.setLastName(vendorArrayResponse.getVendor().getLastName());
                                // Price and both discount values come from the wrapper, so the
                                // same vendor can carry different prices on different products.
                                vendor.setPrice(vendorArrayResponse.getPrice());
                                vendor.setDiscountPercentage(vendorArrayResponse.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorArrayResponse.getDiscountPrice());
                                vendors.add(vendor);
                            }

                        }

                        // Product-level discount fields are read from the product response and are
                        // separate from each vendor's own price and discount.
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        product.setDiscountPercentage(productsResponse.getDiscountPercent());
                        product.setVendors(vendors);
                        product.setAgeGroups(ageGroups);
                        products.add(product);
                    }
                    // The empty-state message is hidden before the list is set, so an earlier "No
                    // games found" result does not stay visible over the new products.
                    viewAction.hideNoProductsMessage();
                    // The query map goes back to the view together with the converted list.
                    viewAction.setAllProductsRecyclerView(products, uriQuery);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Same failure handling as the cart request: hide the loader, show the no-network
                // message for IOExceptions, then log.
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
     * Package-private loader called by start, keyed by ageGroups. A zero or null id adds no key,
     * so start's fallback value of 0 produces an unfiltered request.
     */
    void loadProductsByAgeGroup(Integer ageId) {
        viewAction.showLoader();
        final Map<String, String> uriQuery = new HashMap<>();
        // Zero is treated as "no age group"; for ageId 3 the map becomes {ageGroups=3}.
        if (ageId != null && !ageId.equals(0)) {
            uriQuery.put("ageGroups", ageId.toString());
        }

        repository.getFilteredProducts(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The loader is hidden first, so the three outcomes below only have to deal with
                // the list and messages.
                viewAction.hideLoader();
                final ArrayList<Product> products = new ArrayList<>();

                // A null body means an empty reply or a non-2xx status; either way the user only
                // sees the generic toast.
                AllProductsArrayResponse responseObj = (AllProductsArrayResponse) response.body();

                if (responseObj == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!responseObj.getCode().equals("200")) {
                    if ("No games found".equals(responseObj.getMessage()))
                        viewAction.showNoProductsMessage();
                    else
                        viewAction.showToast("Something's wrong! Please try again. Message : " + responseObj.getMessage());
                    Log.e("AllProductsPresenter", "" + responseObj.getMessage());
                } else {
                    // One Product is built per server entry, in server order. Stock is set twice
                    // with the same value, which does not change the result.
                    for (ProductResponse productsResponse : responseObj.getGames()) {

                        Product product = new Product();
                        product.setRating(productsResponse.getRating());
                        product.setToy(productsResponse.getName());
                        product.setStock(productsResponse.getStock());
                        product.setId(productsResponse.getId());
                        product.setLiked(productsResponse.getLiked());
                        product.setStock(productsResponse.getStock());

                        product.setImageUrl(productsResponse.getImagePath());

                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        // Age groups are copied across in the order they came, keeping id, image,
                        // labels and tag text.
                        for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroups.add(ageGroup);
                        }

                        final ArrayList<Vendor> vendors = new ArrayList<>();
                        // Vendors go through the same unwrapping as the vendor loader: wrappers
                        // with no nested vendor are skipped, and the rest are copied.
                        for (VendorArrayResponse vendorArrayResponse : productsResponse.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();

                            if (vendorArrayResponse.getVendor() != null) {
                                // The location comes from account index 0 of the nested vendor;
                                // later accounts are not read.
                                location.setFullAddress(vendorArrayResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorArrayResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorArrayResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorArrayResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorArrayResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);

                                vendor.setId(vendorArrayResponse.getVendor().getVendorId());
                                vendor.setContact(vendorArrayResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorArrayResponse.getVendor().getFirstName());
                                vendor.setLastName(vendorArrayResponse.getVendor().getLastName());
                                // The discount and price values come from the wrapper entry, not
                                // from the nested vendor object.
                                vendor.setDiscountPercentage(vendorArrayResponse.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorArrayResponse.getDiscountPrice());
                                vendor.setPrice(vendorArrayResponse.getPrice());
                                vendors.add(vendor);
                            }

                        }

                        // The product's own discount price and percentage are set after its
                        // vendors are built; the order does not affect the values.
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        product.setDiscountPercentage(productsResponse.getDiscountPercent());

                        product.setVendors(vendors);
                        product.setAgeGroups(ageGroups);
                        products.add(product);
                    }
                    // Clearing the empty-state message before showing results keeps a previous
                    // empty reply from hiding the new list.
                    viewAction.hideNoProductsMessage();
                    viewAction.setAllProductsRecyclerView(products, uriQuery);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failure hides the loader and, for IOExceptions, shows the no-network message;
                // the list on screen is not touched.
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
     * Searches by keyword through getProductsOnSearch rather than the filter endpoint. The keyword
     * is stored under the key keyword exactly as given, and the reply is converted the same way as
     * in the filter loaders.
     */
    public void applySearch(String keyword) {
        viewAction.showLoader();
        final Map<String, String> uriQuery = new HashMap<>();
        // This map is the whole query, so no other filters travel with a search; the view gets
        // this map back with the results.
        uriQuery.put("keyword", keyword);
        repository.getProductsOnSearch(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The loader is hidden before any outcome is handled, including a null body.
                viewAction.hideLoader();
                final ArrayList<Product> products = new ArrayList<>();

                // The reply uses the same AllProductsArrayResponse shape as the filter endpoint,
                // so the same three-way check applies.
                AllProductsArrayResponse responseObj = (AllProductsArrayResponse) response.body();

                if (responseObj == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!responseObj.getCode().equals("200")) {
                    // A search that matches nothing comes back as "No games found" and shows the
                    // empty-state view instead of a toast.
                    if ("No games found".equals(responseObj.getMessage()))
                        viewAction.showNoProductsMessage();
                    else
                        viewAction.showToast("Something's wrong! Please try again. Message : " + responseObj.getMessage());
                    Log.e("AllProductsPresenter", "" + responseObj.getMessage());
                } else {
                    // Every returned game becomes one Product with rating, name, id, stock, liked
                    // flag and image copied directly.
                    for (ProductResponse productsResponse : responseObj.getGames()) {
                        Product product = new Product();
                        product.setRating(productsResponse.getRating());
                        product.setToy(productsResponse.getName());
                        product.setId(productsResponse.getId());
                        product.setStock(productsResponse.getStock());
                        product.setLiked(productsResponse.getLiked());

                        product.setImageUrl(productsResponse.getImagePath());

                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        // Each age group entry becomes one AgeGroup, and none are filtered out.
                        for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroups.add(ageGroup);
                        }

                        ArrayList<Vendor> vendors = new ArrayList<>();
                        // Vendor wrappers with a null nested vendor are skipped; the others are
                        // turned into Vendor objects with a location.
                        for (VendorArrayResponse vendorArrayResponse : productsResponse.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();

                            if (vendorArrayResponse.getVendor() != null) {
                                // The address, zip code, location id and coordinates all come from
                                // the nested vendor's first account.
                                location.setFullAddress(vendorArrayResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorArrayResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorArrayResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorArrayResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorArrayResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);

                                vendor.setId(vendorArrayResponse.getVendor().getVendorId());
                                vendor.setContact(vendorArrayResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorArrayResponse.getVendor().getFirstName());
                                vendor.setLastName(vendorArrayResponse.getVendor().getLastName());
                                vendor.setDiscountPercentage(vendorArrayResponse.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorArrayResponse.getDiscountPrice());
                                vendor.setPrice(vendorArrayResponse.getPrice());
                                vendors.add(vendor);
                            }
                        }

                        // The product discount values come from the product response, separate
                        // from the per-vendor values set above.
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        product.setDiscountPercentage(productsResponse.getDiscountPercent());

                        product.setVendors(vendors);
                        product.setAgeGroups(ageGroups);
                        products.add(product);
                    }
                    // The list and the search query are passed to the view only after the
                    // empty-state message is hidden.
                    viewAction.hideNoProductsMessage();
                    viewAction.setAllProductsRecyclerView(products, uriQuery);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the loader is hidden, IOExceptions show the no-network message, and a
                // non-null message is logged.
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
     * Filters by one skill id given as a string. Unlike the vendor and age loaders there is no
     * zero check, so the value is always put under skills.
     */
    public void applyskillfilter(String skillId) {
        viewAction.showLoader();

        final Map<String, String> uriQuery = new HashMap<>();
        // The map holds only the skills key; for skillId "5" the request carries skills=5.
        uriQuery.put("skills", skillId);
        repository.getFilteredProducts(uriQuery, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // Hiding the loader first means a null body or an error code still ends the
                // loading state.
                viewAction.hideLoader();
                final ArrayList<Product> products = new ArrayList<>();

                // The body is cast to the shared list response type; it is null whenever Retrofit
                // converted nothing.
                AllProductsArrayResponse responseObj = (AllProductsArrayResponse) response.body();

                if (responseObj == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!responseObj.getCode().equals("200")) {
                    // The "No games found" text switches to the empty-state view, and any other
                    // error message goes to a toast.
                    if ("No games found".equals(responseObj.getMessage()))
                        viewAction.showNoProductsMessage();
                    else
                        viewAction.showToast("Something's wrong! Please try again. Message : " + responseObj.getMessage());
                    Log.e("AllProductsPresenter", "" + responseObj.getMessage());
                } else {
                    // Products are built one per entry, with the same direct field copies as the
                    // other loaders.
                    for (ProductResponse productsResponse : responseObj.getGames()) {
                        Product product = new Product();
                        product.setRating(productsResponse.getRating());
                        product.setToy(productsResponse.getName());
                        product.setId(productsResponse.getId());
                        product.setStock(productsResponse.getStock());
                        product.setLiked(productsResponse.getLiked());

                        product.setImageUrl(productsResponse.getImagePath());

                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        // Age groups are copied entry by entry into new AgeGroup objects.
                        for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroups.add(ageGroup);
                        }

                        ArrayList<Vendor> vendors = new ArrayList<>();
                        // Only wrappers whose nested vendor is present produce a Vendor; the
                        // others are dropped without notice.
                        for (VendorArrayResponse vendorArrayResponse : productsResponse.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();

                            if (vendorArrayResponse.getVendor() != null) {
                                // Location fields come from account index 0 of that nested vendor.
                                location.setFullAddress(vendorArrayResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorArrayResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorArrayResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorArrayResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorArrayResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);

                                vendor.setId(vendorArrayResponse.getVendor().getVendorId());
                                vendor.setContact(vendorArrayResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorArrayResponse.getVendor().getFirstName());
                                vendor.setLastName(vendorArrayResponse.getVendor().getLastName());
                                vendor.setDiscountPercentage(vendorArrayResponse.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorArrayResponse.getDiscountPrice());
                                vendor.setPrice(vendorArrayResponse.getPrice());
                                vendors.add(vendor);
                            }

                        }

                        // The product-level discount fields are set once the vendor list is
                        // complete.
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        product.setDiscountPercentage(productsResponse.getDiscountPercent());

                        product.setVendors(vendors);
                        product.setAgeGroups(ageGroups);
                        products.add(product);
                    }
                    // The empty-state message is cleared, then the list and the skills query are
                    // handed to the view.
                    viewAction.hideNoProductsMessage();
                    viewAction.setAllProductsRecyclerView(products, uriQuery);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Failure handling matches the other loaders: the loader is hidden, IOExceptions
                // get the no-network message, and the message is logged.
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
     * Builds a multi-key filter query from the values the filter screen put into the bundle and
     * loads the matching products. All five id lists must be present, because each one is iterated
     * directly. Each list becomes one comma-joined value, while sort, maximum price and toysFor
     * are added only when set.
     */
    public void applyFilters(Bundle bundle) {

        viewAction.showLoader();

        // The lists are read from Bundle.get with an unchecked cast, so they must have been stored
        // as integer lists under these exact keys.
        ArrayList<Integer> categoryIds = (ArrayList<Integer>) bundle.get("categoryIds");
        ArrayList<Integer> ageGroupIds = (ArrayList<Integer>) bundle.get("ageGroupIds");
        ArrayList<Integer> skillIds = (ArrayList<Integer>) bundle.get("skillIds");
        ArrayList<Integer> vendorTypeIds = (ArrayList<Integer>) bundle.get("vendorTypeIds");
        ArrayList<Integer> discountIds = (ArrayList<Integer>) bundle.get("discountIds");
        ArrayList<String> categoryStringList = new ArrayList<>();
        ArrayList<String> ageGroupStringList = new ArrayList<>();
        ArrayList<String> vendorTypeStringList = new ArrayList<>();
        ArrayList<String> skillStringList = new ArrayList<>();
        ArrayList<String> discountStringList = new ArrayList<>();


        // Bundle.getInt returns 0 for a missing key, so 0 means "not set" for both sortId and
        // maxPrice in the checks below.
        Integer sortId = bundle.getInt("sortId");
        Integer maxPrice = bundle.getInt("maxPrice");
        String toysFor = bundle.getString("toysFor");

        final Map<String, String> uriQuery = new HashMap<>();

        // Ids are turned into strings and joined with commas; for categoryIds [3, 7] the map gets
        // category=3,7.
        for (Integer catId : categoryIds) {
            categoryStringList.add(catId.toString());
        }
        // An empty list still puts its key with an empty joined value, so the five list keys are
        // always in the map.
        uriQuery.put("category", TextUtils.join(",", categoryStringList));

        for (Integer ageId : ageGroupIds) {
            ageGroupStringList.add(ageId.toString());
        }
        uriQuery.put("ageGroups", TextUtils.join(",", ageGroupStringList));

        for (Integer skillId : skillIds) {
            skillStringList.add(skillId.toString());
        }
        uriQuery.put("skills", TextUtils.join(",", skillStringList));


        for (Integer discountId : discountIds) {
            discountStringList.add(discountId.toString());
        }
        uriQuery.put("discount", TextUtils.join(",", discountStringList));

        for (Integer vendorTypeId : vendorTypeIds) {
            vendorTypeStringList.add(vendorTypeId.toString());
        }
        uriQuery.put("vendorTypes", TextUtils.join(",", vendorTypeStringList));


        // toysFor is sent only when it is neither null nor empty.
        if (toysFor != null && !toysFor.equals(""))
            uriQuery.put("toysFor", toysFor);

        // A maxPrice of 0 means no limit was chosen, so the key is left out; for 500 the map gets
        // maxPrice=500.
        if (maxPrice != 0)
            uriQuery.put("maxPrice", maxPrice.toString());
        // sortBy follows the same rule: a sortId of 0 leaves the key out, and 2 adds sortBy=2.
        if (sortId != 0)
            uriQuery.put("sortBy", sortId.toString());


        Log.d("uriQuery", uriQuery.toString());

        repository.getFilteredProducts(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The loader is hidden first, so every reply below ends the loading state.
                viewAction.hideLoader();

                AllProductsArrayResponse responseObj = (AllProductsArrayResponse) response.body();

                if (responseObj == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!responseObj.getCode().equals("200")) {
                    if ("No games found".equals(responseObj.getMessage()))
                        viewAction.showNoProductsMessage();
                    else
                        viewAction.showToast("Something's wrong! Please try again. Message : " + responseObj.getMessage());
                    Log.e("AllProductsPresenter", "" + responseObj.getMessage());
                    // On an error code the current list is also cleared, so products from an
                    // earlier filter do not stay on screen next to the error. The other loaders
                    // keep their list.
                    viewAction.clearRecyclerView();
                } else {
                    // getGames is cast to ArrayList, so the converted list has to be an ArrayList
                    // for this cast to hold.
                    ArrayList<ProductResponse> productArrayResponse = (ArrayList<ProductResponse>) responseObj.getGames();
                    ArrayList<Product> products = new ArrayList<>();

                    // Each product response becomes a Product, and its age groups are attached
                    // before its vendors are built.
                    for (ProductResponse productResponse : productArrayResponse) {
                        Product product = new Product();
                        product.setImageUrl(productResponse.getImagePath());

                        product.setToy(productResponse.getName());
                        product.setStock(productResponse.getStock());
                        product.setId(productResponse.getId());
                        product.setLiked(productResponse.getLiked());

                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        for (AgeGroupResponse ageGroupResponse : productResponse.getAgeGroup()) {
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
                        for (VendorArrayResponse vendorArrayResponse : productResponse.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();
                            // Entries with a null vendor are skipped, as in the other loaders.
                            if (vendorArrayResponse.getVendor() == null) continue;
                            // Only the first account's address, zip code, location id and
                            // coordinates go into the vendor's location.
                            location.setFullAddress(vendorArrayResponse.getVendor().getAccounts().get(0).getFullAddress());
                            location.setPinCode(vendorArrayResponse.getVendor().getAccounts().get(0).getZipCode());
                            location.setId(vendorArrayResponse.getVendor().getAccounts().get(0).getLocationId());
                            location.setLat(vendorArrayResponse.getVendor().getAccounts().get(0).getLat());
                            location.setLng(vendorArrayResponse.getVendor().getAccounts().get(0).getLng());
                            vendor.setLocation(location);

                            vendor.setId(vendorArrayResponse.getVendor().getVendorId());
                            vendor.setContact(vendorArrayResponse.getVendor().getContactNumber());
                            vendor.setFirstName(vendorArrayResponse.getVendor().getFirstName());
                            vendor.setLastName(vendorArrayResponse.getVendor().getLastName());
                            vendor.setPrice(vendorArrayResponse.getPrice());
                            vendor.setDiscountPercentage(vendorArrayResponse.getDiscountPercentage());
                            vendor.setDiscountPrice(vendorArrayResponse.getDiscountPrice());
                            vendors.add(vendor);

                        }
                        // Besides the discount fields, this loader and loadMore also copy the
                        // product's price, which the vendor, age, skill and search loaders leave
                        // unset.
                        product.setDiscountPrice(productResponse.getDiscountedPrice());
                        product.setDiscountPercentage(productResponse.getDiscountPercent());
                        product.setPrice(productResponse.getPrice());
                        product.setRating(productResponse.getRating());
                        product.setVendors(vendors);
                        products.add(product);
                        Log.d("price", product.getPrice() + "");

                    }
                    // The empty-state message is hidden and the new list is handed over with the
                    // full filter map.
                    viewAction.hideNoProductsMessage();
                    viewAction.setAllProductsRecyclerView(products, uriQuery);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the loader is hidden, IOExceptions show the no-network message, and
                // any message is logged; the list is not cleared on this path.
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
     * Sends the caller's query map to the filter endpoint unchanged. It then appends the converted
     * products through addToRecyclerView instead of setting a new list. No loader is shown before
     * this request.
     */
    public void loadMore(final Map uriQuery) {

        Log.d("Load More uriQuery", uriQuery.toString());
        repository.getFilteredProducts(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body or error code is reported the same way as in the other loaders, but
                // the list already on screen stays as it is.
                AllProductsArrayResponse responseObj = (AllProductsArrayResponse) response.body();

                if (responseObj == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!responseObj.getCode().equals("200")) {
                    if ("No games found".equals(responseObj.getMessage()))
                        viewAction.showNoProductsMessage();
                    else
                        viewAction.showToast("Something's wrong! Please try again. Message : " + responseObj.getMessage());
                    Log.e("AllProductsPresenter", "" + responseObj.getMessage());
                } else {

                    // The games list is cast to ArrayList in the same way as in applyFilters.
                    ArrayList<ProductResponse> productArrayResponse = (ArrayList<ProductResponse>) responseObj.getGames();
                    ArrayList<Product> products = new ArrayList<>();

                    // Each entry becomes a Product, with price, rating and discount copied as in
                    // applyFilters.
                    for (ProductResponse productResponse : productArrayResponse) {
                        Product product = new Product();
                        product.setImageUrl(productResponse.getImagePath());

                        product.setToy(productResponse.getName());
                        product.setId(productResponse.getId());
                        product.setStock(productResponse.getStock());
                        product.setLiked(productResponse.getLiked());
                        product.setDiscountPercentage(productResponse.getDiscountPercent());
                        product.setDiscountPrice(productResponse.getDiscountedPrice());

                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        // Age groups are copied into new AgeGroup objects and attached to the
                        // product before vendors are built.
                        for (AgeGroupResponse ageGroupResponse : productResponse.getAgeGroup()) {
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
                        // Vendor wrappers are unwrapped as elsewhere, and entries with a null
                        // nested vendor are left out.
                        for (VendorArrayResponse vendorArrayResponse : productResponse.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();

                            if (vendorArrayResponse.getVendor() != null) {
                                // Location fields are taken from account index 0 of the nested
                                // vendor.
                                location.setFullAddress(vendorArrayResponse.getVendor().getAccounts().get(0).getFullAddress());
                                location.setPinCode(vendorArrayResponse.getVendor().getAccounts().get(0).getZipCode());
                                location.setId(vendorArrayResponse.getVendor().getAccounts().get(0).getLocationId());
                                location.setLat(vendorArrayResponse.getVendor().getAccounts().get(0).getLat());
                                location.setLng(vendorArrayResponse.getVendor().getAccounts().get(0).getLng());
                                vendor.setLocation(location);

                                vendor.setId(vendorArrayResponse.getVendor().getVendorId());
                                vendor.setContact(vendorArrayResponse.getVendor().getContactNumber());
                                vendor.setFirstName(vendorArrayResponse.getVendor().getFirstName());
                                vendor.setLastName(vendorArrayResponse.getVendor().getLastName());
                                vendor.setPrice(vendorArrayResponse.getPrice());
                                vendor.setDiscountPercentage(vendorArrayResponse.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorArrayResponse.getDiscountPrice());
                                vendors.add(vendor);

                            }

                        }
                        // Price and rating are set after the vendor loop; the order has no effect
                        // on the values.
                        product.setPrice(productResponse.getPrice());
                        product.setRating(productResponse.getRating());
                        product.setVendors(vendors);
                        products.add(product);

                        Log.d("price", product.getDiscountPrice() + "");

                    }
                    // The same map that was sent is passed back to the view with the new items.
                    viewAction.addToRecyclerView(products, uriQuery);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the loader is hidden and IOExceptions show the no-network message;
                // products already listed are not touched.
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
     * Asks the repository whether a product is a favorite, passing the product id under the key
     * id. The body code in this reply is compared as a number, unlike the text code in list
     * replies.
     */
    public void isFavorite(String productId) {

        viewAction.showToast("method called");
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("id", productId);
        repository.isFavorite(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit gives a null body for non-2xx replies, so the null check covers HTTP
                // errors as well as empty bodies.
                GenericResponse responseObj = (GenericResponse) response.body();
                if (responseObj != null && responseObj.getCode() == 200) {
                    if (!responseObj.getMessage().equals("true")) {
                    } else if (responseObj.getMessage().equals("false")) {

                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed check hides the loader, shows the no-network message for IOExceptions,
                // and logs the message.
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
     * Sends a favorite request whose reply says whether the product was added or removed, but only
     * for a logged-in user. Without a stored login response it shows a prompt and opens the login
     * screen, and no request is made.
     */
    public void addRemoveFavorite(String productId) {
        // A null login response is the only test for being logged in here.
        if (prefManager.getLoginResponse() == null) {
            viewAction.showToast("Login to add to favorites");
            viewAction.startLoginActivity();

        } else {
            Map<String, String> uriQuery = new HashMap<>();
            // The product id travels as the single query key id.
            uriQuery.put("id", productId);
            repository.favoriteProduct(uriQuery, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // The body is read as a GenericResponse; it is null for non-2xx replies or an
                    // empty body.
                    GenericResponse responseObj = (GenericResponse) response.body();

                    if (responseObj != null) {
                        // With code 200, the two known messages end with no toast, and any other
                        // message shows "error". A different code shows "no response", and a null
                        // body shows "null".
                        if (responseObj.getCode() == 200) {
                            if (responseObj.getMessage().equals("Added to favorites")) {

                            }else if (responseObj.getMessage().equals("Removed from favorites")){
                            }
                            else {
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
                    // Failure handling is the same as in the list loaders: the loader is hidden,
                    // IOExceptions get the no-network message, and the message is logged.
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

}
