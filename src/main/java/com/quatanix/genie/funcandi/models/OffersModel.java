package com.quatanix.genie.funcandi.models;

/**
 * One vendor offer on the offers screens. text is filled in locally, not by the server.
 */
public class OffersModel {

    long id;
    String imageUrl;
    String text;
    Vendor vendor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** The URL exactly as the server sent it; it is loaded without a prefix. */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    /**
     * The vendor's first and last name joined by a space.
     */
    public String getVendorName() {
        return vendor.getFirstName() + " " + vendor.getLastName();
    }
}
