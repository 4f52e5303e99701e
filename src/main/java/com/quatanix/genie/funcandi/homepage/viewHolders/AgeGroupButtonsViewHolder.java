/*
 * Looks up one age group item's label, sub-label, tag text and background image once, when the
 * holder is created. Binding code can then set them directly without repeating the findViewById
 * lookups.
 */
package com.quatanix.genie.funcandi.homepage.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

public class AgeGroupButtonsViewHolder extends RecyclerView.ViewHolder {
    public View parent;
    public TextView ageGroupLabel;
    public TextView ageGroupSubLabel;
    public ImageView backgroundImage;
    public TextView tagText;

    public AgeGroupButtonsViewHolder(View itemView) {
        super(itemView);
        // Keeps the root item view itself, alongside the child views found below.
        parent = itemView;
        ageGroupLabel = (TextView) itemView.findViewById(R.id.groupLabel);
        ageGroupSubLabel = (TextView) itemView.findViewById(R.id.groupSubLabel);
        backgroundImage = (ImageView) itemView.findViewById(R.id.backgroundImage);
        tagText = (TextView) itemView.findViewById(R.id.tagText);

    }
}
