/*
 * Loads book listings from the product endpoint through BookRepository and reports them to a
 * BookViewAction. applySearch and loadmore send the fixed keyword "books", the first for an
 * initial page and the second for a page at a given offset, while loadProductsByAgeGroup and
 * loadMore send a filter map instead. Each callback has the same shape: a null body shows a
 * generic toast, a server code other than "200" shows either the empty message or an error toast,
 * and a good reply is copied field by field into Product models with age groups and vendors before
 * it reaches the view. The presenter keeps no state beyond the view and repository, and each
 * request is enqueued asynchronously, so replies reach the view in arrival order rather than call
 * order.
 */
package com.quatanix.genie.funcandi.Books;

import android.util.Log;

import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Location;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.models.Tag;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.service.responses.AgeGroupResponse;
import com.quatanix.genie.funcandi.service.responses.AllProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.ProductResponse;
import com.quatanix.genie.funcandi.service.responses.TagResponse;
import com.quatanix.genie.funcandi.service.responses.VendorArrayResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookPresenter {
    /**
     * Target of every UI update made from the callbacks below, including error and loader
     * handling.
     */
    BookViewAction viewAction;
    BookRepository repository;

    public BookPresenter(BookViewAction viewAction, BookRepository repository) {
        this.viewAction = viewAction;
        this.repository = repository;
    }

    /**
     * Fetches a later page of the "books" keyword search, sending the offset as its decimal text,
     * so 20 becomes "20". Unlike applySearch it shows no loader and appends results through
     * addToRecyclerView. It also maps neither the liked flag nor discount prices.
     */
    public void loadmore(int offset)
    {
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("keyword", "books");
        uriQuery.put("offset", offset+"");
        Log.d("uriQuery", uriQuery.toString());
        repository.getProductsOnSearch(uriQuery, new Callback<AllProductsArrayResponse>() {
            @Override
            public void onResponse(Call<AllProductsArrayResponse> call, Response<AllProductsArrayResponse> response) {
                // Retrofit calls onResponse for non-2xx HTTP statuses too, and body() is null
                // then, so this branch covers both HTTP errors and replies with no parsable body.
                AllProductsArrayResponse allProductsArrayResponse = response.body();
                if (allProductsArrayResponse == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!allProductsArrayResponse.getCode().equals("200")) {
                    // A non-200 reply with no games list counts as "no results"; one that still
                    // carries a list is shown as an error with the server's message.
                    if (allProductsArrayResponse.getGames() == null) {
                        viewAction.showNoProductsMessage();
                    }
                    else {
                        viewAction.showToast("Something's wrong! Please try again. Message : "+allProductsArrayResponse.getMessage());
                    }
                    Log.e("AllProductsPresenter", "" + allProductsArrayResponse.getMessage());
                    // The list is cleared in both non-200 cases, so a failed page request also
                    // removes the rows already shown.
                    viewAction.clearRecyclerView();
                } else {
                    Log.e("SearchPresenter", "else case");
                    // The cast holds only if getGames returns an ArrayList instance.
                    ArrayList<ProductResponse> productResponseList = (ArrayList<ProductResponse>) allProductsArrayResponse.getGames();
                    ArrayList<Product> products = new ArrayList<>();

                    for (ProductResponse productsResponse : productResponseList) {
                        Product product = new Product();
                        product.setImageUrl(productsResponse.getImagePath()); //set toy Image
                        product.setToy(productsResponse.getName()); //set toyName
                        product.setId(productsResponse.getId());
                        //add ageGroup list
                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        // Age groups are copied one to one; the loop needs a non-null list from
                        // the server, since iterating null throws and aborts the whole page.
                        for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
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
                        // Entries whose nested vendor is null are skipped, so a product can end up
                        // with fewer vendors than the response lists, or with none.
                        for (VendorArrayResponse vendorResponse : productsResponse.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();
                            if (vendorResponse.getVendor() != null) {
                                // The location is taken only from the first account at index 0; an
                                // empty accounts list throws IndexOutOfBoundsException here and no
                                // product from this page reaches the view.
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
                                // The price comes from the per-product vendor entry, not from the
                                // nested vendor record.
                                vendor.setPrice(vendorResponse.getPrice());

                                vendors.add(vendor);
                            }
                        }
                        product.setPrice(productsResponse.getPrice());
                        product.setRating(productsResponse.getRating());
                        product.setVendors(vendors);

                        products.add(product);
                    }

                    Log.d("SearchPresenter", products.size() + "");
                    // Appends to the current list instead of replacing it, which makes this the
                    // paging counterpart of applySearch.
                    viewAction.addToRecyclerView(products);
                }
            }

            @Override
            public void onFailure(Call<AllProductsArrayResponse> call, Throwable t) {
                // hideLoader is called even though loadmore itself never calls showLoader.
                viewAction.hideLoader();
                // Any IOException maps to the no-network message; a throwable that is not an
                // IOException is only logged.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }


    /**
     * Loads the first page of the "books" keyword search with no offset key, showing the loader
     * until the reply or failure arrives.
     */
    public void applySearch() {
        viewAction.showLoader();
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("keyword", "books");
        Log.d("uriQuery", uriQuery.toString());
        repository.getProductsOnSearch(uriQuery, new Callback<AllProductsArrayResponse>() {
            @Override
            public void onResponse(Call<AllProductsArrayResponse> call, Response<AllProductsArrayResponse> response) {
                // Hidden before any branch, so the loader goes away on every outcome, including a
                // null body.
                viewAction.hideLoader();
                AllProductsArrayResponse allProductsArrayResponse = response.body();
                if (allProductsArrayResponse == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!allProductsArrayResponse.getCode().equals("200")) {
                    if (allProductsArrayResponse.getGames() == null) {
                        viewAction.showNoProductsMessage();
                    }
                    else {
                        viewAction.showToast("Something's wrong! Please try again. Message : "+allProductsArrayResponse.getMessage());
                    }
                    Log.e("AllProductsPresenter", "" + allProductsArrayResponse.getMessage());
                    viewAction.clearRecyclerView();
                } else {
                    Log.e("SearchPresenter", "else case");
                    ArrayList<ProductResponse> productResponseList = (ArrayList<ProductResponse>) allProductsArrayResponse.getGames();
                    ArrayList<Product> products = new ArrayList<>();

                    for (ProductResponse productsResponse : productResponseList) {
                        Product product = new Product();
                        product.setImageUrl(productsResponse.getImagePath()); //set toy Image
                        product.setToy(productsResponse.getName()); //set toyName
                        product.setId(productsResponse.getId());
                        // This path also carries the liked flag and discounted price that loadmore
                        // omits, so pages appended by loadmore lack them.
                        product.setLiked(productsResponse.getLiked());
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        //add ageGroup list
                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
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
                        for (VendorArrayResponse vendorResponse : productsResponse.getVendors()) {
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
                                // Unlike loadmore, the vendor's discounted price is copied too.
                                vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                vendor.setLastName(vendorResponse.getVendor().getLastName());
                                vendor.setPrice(vendorResponse.getPrice());

                                vendors.add(vendor);
                            }
                        }
                        product.setPrice(productsResponse.getPrice());
                        product.setRating(productsResponse.getRating());
                        product.setVendors(vendors);

                        products.add(product);
                    }

                    Log.d("SearchPresenter", products.size() + "");
                    // The label handed to the view is "educational" while the query keyword is
                    // "books"; the view receives it as its toyName argument.
                    viewAction.showProductsOnSearch("educational", products);
                }
            }

            @Override
            public void onFailure(Call<AllProductsArrayResponse> call, Throwable t) {
                viewAction.hideLoader();
                // A call cancelled by its owner also lands in onFailure; this check keeps a
                // cancellation from showing a network error, while the loader above is still
                // hidden.
                if (!call.isCanceled()) {
                    if (t instanceof IOException) {
                        viewAction.showNoNetworkException();
                    }
                    else if (t instanceof SocketTimeoutException) {
                        viewAction.showNetworkTimeoutError();
                    }
                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    /**
     * Fetches products for one age group, keeps only books and gives the view both the list and
     * the query map that produced it. Unlike the other entry points it is package-private.
     */
    void loadProductsByAgeGroup(Integer ageGroupId) {
        viewAction.showLoader();
        final Map<String,String> uriQuery = new HashMap<>();
        // Null and 0 both mean no age filter: the map stays empty and the request is unfiltered.
        // An id of 3 puts "ageGroups" mapped to "3".
        if (ageGroupId != null && !ageGroupId.equals(0))
            uriQuery.put("ageGroups", ageGroupId.toString());
        repository.getFilteredProducts(uriQuery, new Callback<AllProductsArrayResponse>() {


            @Override
            public void onResponse(Call<AllProductsArrayResponse> call, Response<AllProductsArrayResponse> response) {
                viewAction.hideLoader();
                // Only products that pass the books filter below are added, so the page can hold
                // fewer items than the server returned.
                ArrayList<Product> products = new ArrayList<>();
                AllProductsArrayResponse arrayResponse = response.body();
                if(arrayResponse==null){
                    viewAction.showToast("Something's wrong! Please try again.");
                }
                else if(!arrayResponse.getCode().equals("200")){
                    // Here the empty case is recognised by the exact server message "No games
                    // found", not by a null list as in the search paths. Any other wording, or none,
                    // shows a toast.
                    if("No games found".equals(arrayResponse.getMessage())){
                        viewAction.showNoProductsMessage();
                    }
                    else{
                        viewAction.showToast("Something's wrong! Please try again. Message : "+arrayResponse.getMessage());
                    }
                    Log.e("AllProductsPresenter", "" + arrayResponse.getMessage());
                }
                else{
                    // Iterates getGames directly, without the ArrayList cast the other callbacks
                    // use.
                    for(ProductResponse productsResponse : arrayResponse.getGames()) {
                        Product product = new Product();
                        product.setRating(productsResponse.getRating());
                        product.setToy(productsResponse.getName());
                        product.setId(productsResponse.getId());
                        product.setLiked(productsResponse.getLiked());
                        product.setImageUrl(productsResponse.getImagePath());
                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        for(AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroups.add(ageGroup);
                        }

                        // Tags must be mapped here because the books filter below reads the first
                        // tag's name; each product needs a non-null tag list from the server.
                        ArrayList<Tag> tags = new ArrayList<>();
                        for(TagResponse tagResponse : productsResponse.getTagResponse()) {
                            Tag tag = new Tag();
                            tag.setId(tagResponse.getTagId());
                            tag.setName(tagResponse.getTagName());
                            tags.add(tag);
                        }
                        product.setTags(tags);

                        ArrayList<Vendor> vendors = new ArrayList<>();
                        for(VendorArrayResponse vendorResponse : productsResponse.getVendors()) {
                            Vendor vendor = new Vendor();
                            Location location = new Location();

                            if(vendorResponse.getVendor()!=null) {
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
                                // This path and loadMore copy the discount percentage as well as
                                // the discounted price for each vendor.
                                vendor.setDiscountPercentage(vendorResponse.getDiscountPercentage());
                                vendor.setDiscountPrice(vendorResponse.getDiscountPrice());
                                vendor.setPrice(vendorResponse.getPrice());
                                vendors.add(vendor);
                            }
                        }
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        product.setDiscountPercentage(productsResponse.getDiscountPercent());
                        product.setVendors(vendors);
                        product.setAgeGroups(ageGroups);
                        //keep only products whose first tag is "books"; a product without tags is no book
                        if(!product.getTags().isEmpty() && product.getTags().get(0).getName().equals("books")) {
                            products.add(product);
                        }
                    }
                    // Runs even when the filter left the list empty, so the no-products message is
                    // hidden and an empty list is handed over.
                    viewAction.hideNoProductsMessage();
                    // The view receives this same map instance, not a copy, together with the
                    // first page.
                    viewAction.setAllProductsRecyclerView(products,uriQuery);
                }
            }

            @Override
            public void onFailure(Call<AllProductsArrayResponse> call, Throwable t) {
                viewAction.hideLoader();
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }

    /**
     * Appends a page built from a caller-supplied raw filter map, which goes to the repository
     * unchanged; this method adds no offset or other paging key itself. It shows no loader, though
     * onFailure hides one.
     */
    public void loadMore(Map uriQuery) {
        Log.d("Load More uriQuery", uriQuery.toString());
        repository.getFilteredProducts(uriQuery, new Callback<AllProductsArrayResponse>() {
            @Override
            public void onResponse(Call<AllProductsArrayResponse> call, Response<AllProductsArrayResponse> response) {
                AllProductsArrayResponse allProductsArrayResponse = response.body();
                if (allProductsArrayResponse == null) {
                    viewAction.showToast("Something's wrong! Please try again.");
                } else if (!allProductsArrayResponse.getCode().equals("200")) {
                    // Uses the same exact-message empty check as loadProductsByAgeGroup, not the
                    // null-list check of the keyword paths, and leaves the current list in place
                    // on errors.
                    if ("No games found".equals(allProductsArrayResponse.getMessage())) {
                        viewAction.showNoProductsMessage();
                    }
                    else {
                        viewAction.showToast("Something's wrong! Please try again. Message : "+allProductsArrayResponse.getMessage());
                    }
                    Log.e("AllProductsPresenter", "" + allProductsArrayResponse.getMessage());
                } else {
                    ArrayList<ProductResponse> productResponseList = (ArrayList<ProductResponse>) allProductsArrayResponse.getGames();
                    ArrayList<Product> products = new ArrayList<>();

                    for (ProductResponse productsResponse : productResponseList) {
                        Product product = new Product();
                        product.setImageUrl(productsResponse.getImagePath()); //set toy Image
                        product.setToy(productsResponse.getName()); //set toyName
                        product.setId(productsResponse.getId());
                        product.setLiked(productsResponse.getLiked());
                        product.setDiscountPercentage(productsResponse.getDiscountPercent());
                        product.setDiscountPrice(productsResponse.getDiscountedPrice());
                        //add ageGroup list
                        ArrayList<AgeGroup> ageGroups = new ArrayList<>();
                        for (AgeGroupResponse ageGroupResponse : productsResponse.getAgeGroup()) {
                            AgeGroup ageGroup = new AgeGroup();
                            ageGroup.setSubLabel(ageGroupResponse.getSubLabel());
                            ageGroup.setLabel(ageGroupResponse.getLabel());
                            ageGroup.setTagText(ageGroupResponse.getTagText());
                            ageGroup.setImageUrl(ageGroupResponse.getImgUrl());
                            ageGroup.setId(ageGroupResponse.getAgeGroupId());
                            ageGroups.add(ageGroup);
                        }
                        product.setAgeGroups(ageGroups);

                        // Tags are mapped here, but unlike loadProductsByAgeGroup no books filter
                        // is applied, so every returned product is appended.
                        ArrayList<Tag> tags = new ArrayList<>();
                        for(TagResponse tagResponse : productsResponse.getTagResponse()) {
                            Tag tag = new Tag();
                            tag.setId(tagResponse.getTagId());
                            tag.setName(tagResponse.getTagName());
                            tags.add(tag);
                        }
                        product.setTags(tags);

                        ArrayList<Vendor> vendors = new ArrayList<>();
                        for (VendorArrayResponse vendorResponse : productsResponse.getVendors()) {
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
                    // Appends to the list already on screen rather than replacing it.
                    viewAction.addToRecyclerView(products);
                }
            }

            @Override
            public void onFailure(Call<AllProductsArrayResponse> call, Throwable t) {
                viewAction.hideLoader();
                // As in the other paths, any IOException shows the no-network message and anything
                // else is only logged.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                if (t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }
}
