package com.quatanix.genie.funcandi.service.responses;

/**
 * One offer as the server sends it. imageUrl is loaded as given.
 */
public class OfferResponse {

    long offerId;
    String imageUrl;
    VendorResponse vendor;

    public long getOfferId() {
        return offerId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public VendorResponse getVendor() {
        return vendor;
    }

    public void setVendor(VendorResponse vendor) {
        this.vendor = vendor;
    }
}
