package com.quatanix.genie.funcandi.filterScreen.viewHolders;

import android.view.View;

/**
 * An age group row in the filter lists.
 */
public class AgeGroupViewHolder extends FilterItemViewHolder {

    public AgeGroupViewHolder(View view) {
        super(view);
    }
}
