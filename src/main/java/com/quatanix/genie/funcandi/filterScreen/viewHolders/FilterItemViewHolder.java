package com.quatanix.genie.funcandi.filterScreen.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

/**
 * One checkable row of filters_category_item: the option's name, its checkbox, and the row itself
 * (controller), which toggles the checkbox when tapped.
 */
public class FilterItemViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public CheckBox checkBox;
    public View controller;

    public FilterItemViewHolder(View view) {
        super(view);
        textView = (TextView) view.findViewById(R.id.textView);
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        controller = view.findViewById(R.id.controller);
    }
}
