/*
 * Holds the data for a vendor card: a title, two int color values, a TimeInterpolator for
 * animation, and the vendor's name, address and contact, all set by one constructor.
 */
package com.quatanix.genie.funcandi.models;

import android.animation.TimeInterpolator;

public class PrefferedVendor {
    public final String title;
    public final int colorId1, colorId2;
    public final TimeInterpolator interpolator;
    public final String vendorName,vendorAdd,vendorContact;
    /**
     * urlString is the only non-final field, so it can be replaced after construction.
     */
    public String urlString;


    public PrefferedVendor(String title, int colorId1, int colorId2,
                           TimeInterpolator interpolator,String vendorName,String vendorAdd,String vendorContact,String urlString) {
        this.title = title;
        this.colorId1 = colorId1;
        this.colorId2 = colorId2;
        this.interpolator = interpolator;
        this.vendorName=vendorName;
        this.vendorAdd=vendorAdd;
        this.vendorContact=vendorContact;
        this.urlString = urlString;
    }
}
