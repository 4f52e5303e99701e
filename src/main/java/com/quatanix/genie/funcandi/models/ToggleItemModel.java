/*
 * Holds the fixed data for one toggle item: a description, two int color values, a
 * TimeInterpolator and a separate item_description, all set by the constructor.
 */
package com.quatanix.genie.funcandi.models;

import android.animation.TimeInterpolator;

public class ToggleItemModel {

    public final String description;

    public final int colorId1, colorId2;

    public final TimeInterpolator interpolator;
    /**
     * item_description is kept apart from description, and both are passed in separately.
     */
    public final String item_description;

    public ToggleItemModel(String description, int colorId1, int colorId2,
                           TimeInterpolator interpolator,String item_description) {
        this.description = description;
        this.colorId1 = colorId1;
        this.colorId2 = colorId2;
        this.interpolator = interpolator;
        this.item_description=item_description;
    }
}
