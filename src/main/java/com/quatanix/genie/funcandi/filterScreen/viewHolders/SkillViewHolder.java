package com.quatanix.genie.funcandi.filterScreen.viewHolders;

import android.view.View;

/**
 * A skill row in the filter lists.
 */
public class SkillViewHolder extends FilterItemViewHolder {

    public SkillViewHolder(View view) {
        super(view);
    }
}
