/*
 * Builds query maps from filter choices, an age group or a paging request, fetches product lists
 * through the repository, and converts each response into Product models with their age groups,
 * vendors and vendor locations. First pages come from applyFilters or loadProductsByAgeGroup,
 * which replace the view's list and hand it the query they used; loadMore takes such a map,
 * adjusts it and appends another page. Favorite toggling first checks for a stored login, and
 * addToCart copies the request's values into fields before calling the repository. Every result
 * and error reaches the user only through RecGamesViewAction callbacks.
 */
package com.quatanix.genie.funcandi.games;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quatanix.genie.funcandi.Books.BookRepository;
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
 * Keeps no product list of its own: each response is rebuilt into new models and passed to the
 * view, so the cart fields below are the only state that changes between calls.
 */
public class RecGamesPresenter {
    RecGamesViewAction viewAction;
    BookRepository repository;
    PrefManager prefManager;

    /**
     * Written only by addToCart from the caller's map and kept after the request ends; nothing
     * else in this class reads them.
     */
    String gameId, email;
    String quantity;
    /**
     * Starts empty and is then replaced by the very map given to addToCart (assignment, not a
     * copy), so later changes the caller makes to that map show here too.
     */
    Map<String,String> cartData = new HashMap<>();

    public RecGamesPresenter(RecGamesViewAction viewAction,
                             BookRepository repository,
                             PrefManager prefManager) {
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }



    /**
     * Expects the bundle to hold five ArrayList<Integer> entries: categoryIds, ageGroupIds,
     * skillIds, vendorTypeIds and discountIds. Each loop iterates its list directly, so every one
     * must be present. Each list becomes one comma-joined parameter; for example categoryIds [3,
     * 7] gives category=3,7. An empty list still sends its key, with an empty value.
     */
    public void applyFilters(Bundle filterData){
        viewAction.showLoader();
        ArrayList<Integer> categoryIds = (ArrayList<Integer>) filterData.get("categoryIds");
        ArrayList<Integer> ageGroupIds = (ArrayList<Integer>) filterData.get("ageGroupIds");
        ArrayList<Integer> skillIds = (ArrayList<Integer>) filterData.get("skillIds");
        ArrayList<Integer> vendorTypeIds = (ArrayList<Integer>) filterData.get("vendorTypeIds");
        ArrayList<Integer> discountIds = (ArrayList<Integer>) filterData.get("discountIds");
        ArrayList<String> categoryStringList = new ArrayList<>();
        ArrayList<String> ageGroupStringList = new ArrayList<>();
        ArrayList<String> vendorTypeStringList = new ArrayList<>();
        ArrayList<String> skillStringList = new ArrayList<>();
        ArrayList<String> discountStringList = new ArrayList<>();

        // Bundle.getInt returns 0 for an absent key, so 0 means no sort or no price cap, and the
        // matching parameter is then left out below.
        Integer sortId = filterData.getInt("sortId");
        Integer maxPrice = filterData.getInt("maxPrice");
        String toysFor = filterData.getString("toysFor");

        Map<String, String> uriQuery = new HashMap<>();
        for(Integer categoryId : categoryIds){
            categoryStringList.add(categoryId.toString());
        }
        uriQuery.put("category", TextUtils.join(",",categoryStringList));

        for(Integer ageGroupId : ageGroupIds){
            ageGroupStringList.add(ageGroupId.toString());
        }
        uriQuery.put("ageGroups", TextUtils.join(",",ageGroupStringList));

        for(Integer skillId : skillIds){
            skillStringList.add(skillId.toString());
        }
        uriQuery.put("skills", TextUtils.join(",",skillStringList));

        for(Integer discountId : discountIds){
            discountStringList.add(discountId.toString());
        }
        uriQuery.put("discount", TextUtils.join(",",discountStringList));
        for(Integer vendorTypeId : vendorTypeIds){
            vendorTypeStringList.add(vendorTypeId.toString());
        }
        uriQuery.put("vendorTypes", TextUtils.join(",",vendorTypeStringList));

        // A null or empty toysFor adds no key, unlike the five list filters, which are always
        // sent.
        if(toysFor != null && !toysFor.equals("")){
            uriQuery.put("toysFor", toysFor);
        }

        // For example, maxPrice 500 sends maxPrice=500, while 0 sends no maxPrice key at all.
        if(maxPrice != 0)
            uriQuery.put("maxPrice", maxPrice.toString());

        if(sortId != 0)
            uriQuery.put("sortBy", sortId.toString());

        Log.d("uriQuery", uriQuery.toString());

        // This query sets no limit, unlike loadProductsByAgeGroup and loadMore, which send
        // limit=20. On success the same map goes to the view together with the products.
        repository.getFilteredProducts(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Hidden before the body is examined, so the loader goes away on every outcome,
                // including a null body.
                viewAction.hideLoader();

                AllProductsArrayResponse allProductsArrayResponse = (AllProductsArrayResponse) response.body();
                if(allProductsArrayResponse != null){
                    // The code is compared as the string "200" here, while the favorite and cart
                    // replies compare an int code.
                    if (allProductsArrayResponse.getCode().equals("200")){

                        ArrayList<ProductResponse> productResponseList = (ArrayList<ProductResponse>) allProductsArrayResponse.getGames();

                        ArrayList<Product> products = new ArrayList<>();
                        // Products keep the order of the response. Each one gets fresh age group
                        // and vendor lists, so no two products share a list.
                        for(ProductResponse productsResponse : productResponseList){

                            Product product = new Product();
                            product.setImageUrl(productsResponse.getImagePath());
                            product.setToy(productsResponse.getName());
                            product.setId(productsResponse.getId());
                            product.setStock(productsResponse.getStock());
                            product.setLiked(productsResponse.getLiked());

                            ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                            for(AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()){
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
                            // Every vendor entry is mapped here without checking getVendor() for
                            // null, whereas the other two loaders skip entries whose nested vendor
                            // is null.
                            for(VendorArrayResponse vendorResponse : productsResponse.getVendors()){

                                Vendor vendor = new Vendor();

                                Location location = new Location();

                                // Only the first account supplies the location, so each vendor
                                // must have at least one account. Any further accounts are
                                // ignored.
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
                                vendor.setDiscountPercentage(vendorResponse.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                vendors.add(vendor);
                            }
                            // These are the product-level price and discount fields. Each vendor
                            // keeps its own price and discount, set above.
                            product.setDiscountPrice(productsResponse.getDiscountedPrice());
                            product.setDiscountPercentage(productsResponse.getDiscountPercent());
                            product.setPrice(productsResponse.getPrice());
                            product.setRating(productsResponse.getRating());
                            product.setVendors(vendors);
                            products.add(product);
                            Log.d("price", product.getPrice()+"");
                        }

                        viewAction.hideNoProductsMessage();
                        viewAction.showToast("setrecyclerview");
                        // Replaces the whole list rather than appending to it, and passes along
                        // the filter query that produced these results.
                        viewAction.setAllProductsRecyclerView(products, uriQuery);

                    }else{
                        // "No games found" is the only message treated as an empty result. Any
                        // other message is shown word for word in a toast.
                        if(allProductsArrayResponse.getMessage().equals("No games found")){
                            viewAction.showNoProductsMessage();
                        }else{
                            viewAction.showToast("Something's wrong! Please try again. Message : "
                                    + allProductsArrayResponse.getMessage());
                        }
                        Log.e("AllProductsPresenter", allProductsArrayResponse.getMessage());
                        // The list is cleared in both non-200 cases, so products from an earlier
                        // filter do not stay on screen under a new one. loadProductsByAgeGroup
                        // does not clear the list.
                        viewAction.clearRecyclerView();
                    }
                }else{
                    // Retrofit leaves body() null for a non-2xx HTTP status, so such replies end
                    // here with a generic toast and leave the list as it was.
                    viewAction.showToast("Something's wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();

                // A network-level IOException shows the no-network state. Any other throwable is
                // only logged, after the loader is hidden.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }

                if(t != null && t.getMessage() != null){
                    Log.e("API Error ", t.getMessage());
                }
            }
        });

    }

    /**
     * Loads the first page of recommended products, at most 20. A null ageGroupId omits the
     * ageGroup key, so no age group filter is sent.
     */
    void loadProductsByAgeGroup(final Integer ageGroupId) {
        viewAction.showLoader();
        // For ageGroupId 4 the map becomes {ageGroup=4, limit=20, recommended=1}. It is final
        // because the callback passes it to the view on success.
        final Map<String, String> uriQuery = new HashMap<>();
        if (ageGroupId != null) {
            uriQuery.put("ageGroup", ageGroupId.toString());
        }
        uriQuery.put("limit", "20");
        uriQuery.put("recommended", "1");
        repository.getFilteredProducts(uriQuery, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                ArrayList<AgeGroup> ageGroups;
                ArrayList<Product> products = new ArrayList<>();
                ageGroups = new ArrayList<>();

                AllProductsArrayResponse allProductsArrayResponse = (AllProductsArrayResponse) response.body();

                if (allProductsArrayResponse != null) {
                    if (allProductsArrayResponse.getCode().equals("200")) {
                        Log.d("RecGamesPresenter", allProductsArrayResponse.getGames().size() + "");
                        for (ProductResponse productsResponse : allProductsArrayResponse.getGames()) {

                            Product product = new Product();
                            product.setRating(productsResponse.getRating());
                            product.setToy(productsResponse.getName());
                            product.setId(productsResponse.getId());
                            product.setStock(productsResponse.getStock());
                            product.setLiked(productsResponse.getLiked());
                            product.setImageUrl(productsResponse.getImagePath());

                            // each product gets its own age group list
                            ageGroups = new ArrayList<>();
                            for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()
                                    ) {
                                AgeGroup ageGroup = new AgeGroup();
                                ageGroup.setId(ageGroupResponse.getAgeGroupId());
                                ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                                ageGroup.setLabel(ageGroupResponse.getLabel());
                                ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                                ageGroup.setTagText(ageGroupResponse.getTagText());
                                ageGroups.add(ageGroup);
                            }

                            ArrayList<Vendor> vendors = new ArrayList<>();
                            for (VendorArrayResponse vendorResponse : productsResponse.getVendors()) {

                                Vendor vendor = new Vendor();

                                Location location = new Location();
                                // Entries whose nested vendor is null are dropped, so a product
                                // can end up with fewer vendors than the response lists, or with
                                // none.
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
                                    vendor.setLastName(vendorResponse.getVendor().getLastName());
                                    vendor.setDiscountPercentage(vendorResponse.getDiscountPercentage());
                                    vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                    vendor.setPrice(vendorResponse.getPrice());
                                    vendors.add(vendor);
                                }
                            }
                            product.setDiscountPrice(productsResponse.getDiscountedPrice());
                            product.setDiscountPercentage(productsResponse.getDiscountPercent());
                            product.setPrice(productsResponse.getPrice());
                            product.setVendors(vendors);
                            product.setAgeGroups(ageGroups);
                            products.add(product);
                        }
                        viewAction.hideNoProductsMessage();
                        // Unlike applyFilters, a non-200 reply below leaves the current list in
                        // place.
                        viewAction.setAllProductsRecyclerView(products,uriQuery);
                    } else {
                        if (allProductsArrayResponse.getMessage().equals("No games found")) {
                            viewAction.showNoProductsMessage();
                        } else {
                            viewAction.showToast("Something's wrong! Please try again. Message : "
                                    + allProductsArrayResponse.getMessage());
                        }
                        Log.e("AllProductsPresenter", allProductsArrayResponse.getMessage());
                    }
                } else {
                    viewAction.showToast("Something's wrong! Please try again.");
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
     * Changes the caller's map in place: limit overwrites any value it already held, ageGroup "0"
     * is added only when the map has no age group, and the same map goes back to the view with the
     * new page. The ranking of the first page (recommended or not) is kept, so later pages
     * continue it. No loader is shown while this request runs.
     */
    public void loadMore(final Map uriQuery){

        Log.d("Load More uriQuery", uriQuery.toString());
        // A map built by applyFilters carries ageGroups (plural) rather than ageGroup, so filtered
        // queries also gain ageGroup=0 here.
        if(!uriQuery.containsKey("ageGroup")) uriQuery.put("ageGroup", "0");
        // A filter query, first sent without a limit, gets limit=20 from the second page on.
        uriQuery.put("limit", "20");
        repository.getFilteredProducts(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                // On success neither hideLoader nor hideNoProductsMessage is called.
                AllProductsArrayResponse allProductsArrayResponse = (AllProductsArrayResponse) response.body();
                if(allProductsArrayResponse != null){
                    if (allProductsArrayResponse.getCode().equals("200")){

                        Log.d("RecGamesPresenter", allProductsArrayResponse.getGames().size()+"");

                        ArrayList<ProductResponse> productResponseList = (ArrayList<ProductResponse>) allProductsArrayResponse.getGames();
                        ArrayList<Product> products = new ArrayList<>();
                        for(ProductResponse productsResponse : productResponseList){

                            Product product = new Product();
                            product.setImageUrl(productsResponse.getImagePath());
                            product.setToy(productsResponse.getName());
                            product.setStock(productsResponse.getStock());
                            product.setId(productsResponse.getId());
                            product.setLiked(productsResponse.getLiked());
                            product.setDiscountPercentage(productsResponse.getDiscountPercent());
                            product.setDiscountPrice(productsResponse.getDiscountedPrice());

                            ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                            for(AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()){
                                AgeGroup ageGroup = new AgeGroup();
                                ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                                ageGroup.setLabel(ageGroupResponse.getLabel());
                                ageGroup.setTagText(ageGroupResponse.getTagText());
                                ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                                ageGroup.setId(ageGroupResponse.getAgeGroupId());
                                ageGroups.add(ageGroup);
                            }
                            product.setAgeGroups(ageGroups);

                            ArrayList<Vendor> vendors = new ArrayList<Vendor>();
                            for(VendorArrayResponse vendorResponse : productsResponse.getVendors()){

                                Vendor vendor = new Vendor();

                                Location location = new Location();

                                // Entries with a null nested vendor are skipped, as in
                                // loadProductsByAgeGroup.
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
                                    vendor.setLastName(vendorResponse.getVendor().getLastName());
                                    vendor.setPrice(vendorResponse.getPrice());
                                    vendor.setDiscountPercentage(vendorResponse.getDiscountPercentage());
                                    vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                    vendors.add(vendor);
                                }
                            }
                            product.setPrice(productsResponse.getPrice());
                            product.setRating(productsResponse.getRating());
                            product.setVendors(vendors);
                            products.add(product);
                        }

                        // Appends to the list already shown, whereas the first-page loaders
                        // replace it through setAllProductsRecyclerView.
                        viewAction.addToRecyclerView(products,uriQuery);
                    }else{
                        // A "No games found" reply on a later page shows the same no-products
                        // message as an empty first page, and the products already shown are not
                        // cleared.
                        if(allProductsArrayResponse.getMessage().equals("No games found")){
                            viewAction.showNoProductsMessage();
                        }else{
                            viewAction.showToast("Something's wrong! Please try again. Message : "
                                    + allProductsArrayResponse.getMessage());
                        }
                        Log.e("AllProductsPresenter", allProductsArrayResponse.getMessage());
                    }
                }else{
                    viewAction.showToast("Something's wrong! Please try again.");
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

                if(t != null && t.getMessage() != null){
                    Log.e("API Error ", t.getMessage());
                }
            }
        });

    }

//    ---------------------------add to favorites-------------------------------------------------

    public void addRemoveFavorite(String id){
        // A null stored login response means no user is signed in. In that case no request is sent
        // and the login screen is opened instead.
        if(prefManager.getLoginResponse() == null){
            viewAction.showToast("Login to add to favorites");
            viewAction.startLoginActivity();
        }else{
            final Map<String, String> uriQuery = new HashMap<>();
            // Only the product id is sent, with no add or remove flag. The reply's message reports
            // which of the two happened.
            uriQuery.put("id",id);
            repository.favoriteProduct(uriQuery, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    GenericResponse favoriteResponse = (GenericResponse) response.body();
                    if(favoriteResponse != null){
                        if(favoriteResponse.getCode() == 200 ){
                            // Either expected message counts as success and triggers no view call.
                            // Any other message with code 200 shows "error", while a non-200 code
                            // shows "no response".
                            if (favoriteResponse.getMessage().equals("Added to favorites") || favoriteResponse.getMessage().equals("Removed from favorites")){
                            }else{
                                viewAction.showToast("error");
                            }
                        }else{
                            viewAction.showToast("no response");
                        }
                    }else{
                        viewAction.showToast("null");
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

                    if(t != null && t.getMessage() != null){
                        Log.e("API Error ", t.getMessage());
                    }
                }
            });
        }
    }
//------------------------------------------add To Cart---------------------------------------
public void addToCart(Map<String,String> map){
    // The map should hold gameId, quantity and email. A missing key gives null, which is passed on
    // to the repository unchanged.
    viewAction.showLoader();
    // A second call before the first reply arrives overwrites these fields. The callbacks below
    // never read them, so replies are not affected.
    cartData = map;
    gameId = cartData.get("gameId");
    quantity =cartData.get("quantity");
    email = cartData.get("email");

    Log.d("datacoming",gameId+quantity+email);

    repository.addToCart(gameId, quantity, email, new Callback() {

        @Override
        public void onResponse(Call call, Response response) {
            viewAction.hideLoader();
            // Checked before the body, because Retrofit gives a null body for a non-2xx status,
            // and a 403 would otherwise fall into the "Problem Encountered" toast.
            if(response.code() == 403){
                viewAction.showToast("Already Added To Cart");
            }else {
                AddToCart responseFromServer = (AddToCart) response.body();
                if (responseFromServer == null) {
                    viewAction.showToast("Problem Encountered.. Try Again");
                } else {
                    if (responseFromServer.getCode() == 200) {

                        viewAction.showToast("Toy Added To Cart");
                    } else if (responseFromServer.getCode() != 200) {
                        // A code of 403 inside a successful HTTP reply also counts as a duplicate,
                        // so both forms of refusal show the same "Already Added To Cart" message.
                        if (responseFromServer.getCode() == 403) {
                            viewAction.showToast("Already Added To Cart");
                        }
                        else viewAction.showToast("problem encountered!!");
                    }
                }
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


}
