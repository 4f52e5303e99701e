package com.quatanix.genie.funcandi.filterScreen.viewHolders;

import android.view.View;

/**
 * A discount row in the filter lists.
 */
public class DiscountViewHolder extends FilterItemViewHolder {

    public DiscountViewHolder(View view) {
        super(view);
    }
}
