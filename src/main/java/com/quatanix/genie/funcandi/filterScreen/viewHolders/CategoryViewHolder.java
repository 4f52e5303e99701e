package com.quatanix.genie.funcandi.filterScreen.viewHolders;

import android.view.View;

/**
 * A category row in the filter lists.
 */
public class CategoryViewHolder extends FilterItemViewHolder {

    public CategoryViewHolder(View view) {
        super(view);
    }
}
