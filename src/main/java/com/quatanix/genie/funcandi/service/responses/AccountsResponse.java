/*
 * Gson fills this by matching JSON keys to these field names. A renamed field no longer matches
 * its key and quietly stays null or 0 instead of failing.
 */
package com.quatanix.genie.funcandi.service.responses;

/**
 * One address of a vendor.
 */
public class AccountsResponse {

    long locationId;
    String fullAddress;
    String zipCode;
    /**
     * lat and lng read 0.0 when the JSON leaves them out.
     */
    double lat;
    double lng;

    public long getLocationId() {
        return locationId;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getZipCode() {
        return zipCode;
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
