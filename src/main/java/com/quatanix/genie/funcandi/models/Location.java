/*
 * Holds a vendor's address, pin code and map coordinates, filled in through its setters.
 */
package com.quatanix.genie.funcandi.models;

/**
 * A vendor's address, copied from the first account of a VendorResponse.
 */
public class Location {

    long id;
    String fullAddress;
    String pinCode;
    /**
     * Latitude and longitude stay 0.0 when never set, so a zero position cannot be told apart from
     * a missing one.
     */
    double lat;
    double lng;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
