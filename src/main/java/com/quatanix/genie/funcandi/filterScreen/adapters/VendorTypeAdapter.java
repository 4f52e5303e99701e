/*
 * Shows vendor types as checkable rows on the filters screen and keeps the host activity's
 * vendorTypeIds list in step with which rows are checked. A tap on the row or on its checkbox adds
 * or removes that type's id in the shared list, then writes the new state back to the VendorType
 * model so recycled rows rebind correctly.
 */
package com.quatanix.genie.funcandi.filterScreen.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.FiltersActivity;
import com.quatanix.genie.funcandi.filterScreen.models.VendorType;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.VendorTypeViewHolder;

import java.util.ArrayList;

public class VendorTypeAdapter extends RecyclerView.Adapter<VendorTypeViewHolder> {

    ArrayList<VendorType> arrayList;
    /**
     * Must be a FiltersActivity, because both click listeners cast it to reach vendorTypeIds.
     */
    Context context;
    RecyclerView recyclerView;


    public VendorTypeAdapter(Context context, ArrayList<VendorType> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;

    }

    @Override
    public VendorTypeViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.filters_category_item, parent, false);
        VendorTypeViewHolder holder = new VendorTypeViewHolder(mainGroup);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VendorTypeViewHolder holder, int position) {
        // The position indexes straight into arrayList, so the list must not shrink between
        // getItemCount and binding.
        final VendorType vendorType = arrayList.get(position);
        // The row starts from the model's checked flag. Clicks change the checkbox, vendorTypeIds
        // and that flag.
        holder.checkBox.setChecked(vendorType.isChecked());
        holder.textView.setText(vendorType.getName());
        // A tap elsewhere on the row does not toggle the checkbox by itself, so the checkbox state
        // is flipped here by hand.
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    // The id's position is looked up first so the entry can be removed by index.
                    int remove_index = ((FiltersActivity) context).vendorTypeIds.indexOf(vendorType.getId());
                    Log.e("VendorTypeAdap", ((FiltersActivity) context).vendorTypeIds.toString());
                    Log.d("VendorTypeAdap", ((FiltersActivity) context).vendorTypeIds.toString());

                    ((FiltersActivity) context).vendorTypeIds.remove(remove_index);
                } else {
                    holder.checkBox.setChecked(true);
                    ((FiltersActivity) context).vendorTypeIds.add(vendorType.getId());
                }
                // Saving the final state on the model makes a later bind of this position show the
                // same check.
                vendorType.setChecked(holder.checkBox.isChecked());
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself when this runs, so checked means the
                // user just ticked it and the id is added.
                if (holder.checkBox.isChecked()) {
                    ((FiltersActivity) context).vendorTypeIds.add(vendorType.getId());
                } else {
                    int remove_index = ((FiltersActivity) context).vendorTypeIds.indexOf(vendorType.getId());
                    Log.e("VendorTypeAdap", ((FiltersActivity) context).vendorTypeIds.toString());
                    Log.d("VendorTypeAdap", ((FiltersActivity) context).vendorTypeIds.toString());

                    ((FiltersActivity) context).vendorTypeIds.remove(remove_index);
                }
                vendorType.setChecked(holder.checkBox.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of a crash.
        if (arrayList != null) {
            return arrayList.size();
        } else {
            return 0;
        }
    }

}
