/*
 * Holds one drop box's details, set once in the constructor and read through the getters. The
 * coordinates are kept as text.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments;

/**
 * One drop box: where it is, how to call, and its picture.
 */
public class DonationCenterInfo {

    String name, phone, lat, lng, address;
    /**
     * A drawable resource id, which the adapter passes to setImageResource.
     */
    int image;

    public DonationCenterInfo(String name, String phone, String lat, String lng, String address, int image) {
        this.name = name;
        this.phone = phone;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getImage() {
        return image;
    }
}
