package com.quatanix.genie.funcandi.service.responses;

/**
 * One vendor entry of a product: the vendor plus that vendor's price, discount and product page
 * URL ("Offline", an http URL, or "").
 */
public class VendorArrayResponse {

    VendorResponse vendor;
    Float price;
    Float discountPrice;
    Float discountPercentage;
    String url;

    public VendorResponse getVendor() {
        return vendor;
    }

    public void setVendor(VendorResponse vendor) {
        this.vendor = vendor;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Float getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getUrl() {
        return url;
    }
}
