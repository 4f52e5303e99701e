package com.quatanix.genie.funcandi.filterScreen.viewHolders;

import android.view.View;

/**
 * A vendor type row in the filter lists.
 */
public class VendorTypeViewHolder extends FilterItemViewHolder {

    public VendorTypeViewHolder(View view) {
        super(view);
    }
}
