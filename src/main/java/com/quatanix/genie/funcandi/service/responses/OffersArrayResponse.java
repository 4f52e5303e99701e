/*
 * Read-only holder of the offers reply; code and offers have getters only, each offer being an
 * OfferResponse.
 */
package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

/**
 * {"code":200,"offers":[...]}: the vendor offers.
 */
public class OffersArrayResponse {

    int code;
    List<OfferResponse> offers;

    public int getCode() {
        return code;
    }

    public List<OfferResponse> getOffers() {
        return offers;
    }
}
