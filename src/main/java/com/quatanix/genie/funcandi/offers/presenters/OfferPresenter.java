/*
 * Loads offers for the offers screen. start asks the repository for the list, and its callback
 * turns each OfferResponse into an OffersModel with image URL, id and vendor, then hands the whole
 * list to the view through setOffersRecyclerView. An unsuccessful HTTP status, a missing body or a
 * body code other than 200 is only logged, so the view receives nothing. Network failures go to
 * the view's timeout and no-network callbacks.
 */
package com.quatanix.genie.funcandi.offers.presenters;

import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.OffersModel;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.offers.common.OffersRepository;
import com.quatanix.genie.funcandi.offers.common.OffersViewAction;
import com.quatanix.genie.funcandi.service.responses.OfferResponse;
import com.quatanix.genie.funcandi.service.responses.OffersArrayResponse;
import com.quatanix.genie.funcandi.service.responses.VendorResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferPresenter{
    OffersViewAction viewAction;
    OffersRepository repository;
    PrefManager prefManager;

    public OfferPresenter(OffersViewAction viewAction, OffersRepository offersRepository, PrefManager prefManager) {
            this.viewAction = viewAction;
            this.repository = offersRepository;
            this.prefManager = prefManager;
    }

    public void start(){
        // The call returns at once; both callback methods run later, after the request finishes,
        // and use the view held here.
        repository.getOffers(new HashMap<>(), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers HTTP 2xx only; the body's own code is checked separately, so
                // an HTTP 200 reply whose body code is 500 still takes the !200 branch.
                if (response.isSuccessful()) {
                    OffersArrayResponse arrayResponse = (OffersArrayResponse) response.body();
                    if (arrayResponse == null) {
                        Log.d("offer","null");
                    } else if (arrayResponse.getCode() != 200) {
                        Log.d("offer","!200");
                    } else {
                        // RESPONSE SUCCESS
                        List<OfferResponse> responses = arrayResponse.getOffers();

                        ArrayList<OffersModel> arrayList = new ArrayList<>();
                        for(OfferResponse offerResponse: responses){
                            OffersModel offersModel = new OffersModel();
                            offersModel.setImageUrl(offerResponse.getImageUrl());
                            offersModel.setId(offerResponse.getOfferId());
                            // A Vendor is built for every offer but attached only when the
                            // response has one, so offers without a vendor are added without
                            // setVendor being called.
                            Vendor vendor = new Vendor();
                            VendorResponse vendorResponse = offerResponse.getVendor();
                            if(vendorResponse != null){
                                vendor.setFirstName(vendorResponse.getFirstName());
                                vendor.setLastName(vendorResponse.getLastName());
                                vendor.setId(vendorResponse.getVendorId());
                                offersModel.setVendor(vendor);
                            }
                            // Offers are added in server order, and the fragment relies on that
                            // order to assign the Data texts by position.
                            arrayList.add(offersModel);
                            if(vendorResponse != null){
                                Log.d("OfferPresenter",""+vendorResponse.getVendorId());
                            }
                        }
                        viewAction.setOffersRecyclerView(arrayList);
                    }

                } else {
                    Log.d("offer","!success");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // hideLoader runs for every failure, before the error is classified.
                viewAction.hideLoader();
                // SocketTimeoutException is an IOException, so it is checked first
                if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                } else if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }

                // A Throwable that is neither a timeout nor an IOException reaches only this log
                // line; the null checks keep Log.e from getting a null message.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });

    }
}
