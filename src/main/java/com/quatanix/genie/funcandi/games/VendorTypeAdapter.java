/*
 * Binds a list of VendorType models to checkbox rows in a RecyclerView, and copies each check or
 * uncheck into the vendorTypeIds list held by the hosting RecToysFilterActivity. Both click
 * handlers cast the stored context to that activity, so the adapter must be built with it. Each
 * row keeps two stores in step: the model's checked flag, which drives the next bind, and the
 * activity's id list, which collects the current selection.
 */
package com.quatanix.genie.funcandi.games;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.filterScreen.models.VendorType;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.VendorTypeViewHolder;

import java.util.ArrayList;

public class VendorTypeAdapter extends RecyclerView.Adapter<VendorTypeViewHolder> {
    Context context;
    ArrayList<VendorType> arrayList;
    RecyclerView recyclerView;


    /**
     * Keeps the caller's list by reference, so the adapter reads whatever that list holds at bind
     * time.
     */
    public VendorTypeAdapter(Context context, ArrayList<VendorType> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;


    }


    @Override
    public VendorTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is cast to ViewGroup, so the row layout's root must be a ViewGroup.
        // attachToRoot is false because RecyclerView attaches the row itself.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.filters_category_item, parent, false);
        return new VendorTypeViewHolder(mainGroup);
    }

    @Override
    public void onBindViewHolder(final VendorTypeViewHolder holder, int position) {
        final VendorType vendorType = arrayList.get(position);

        // Holders are recycled, so each bind sets the checked state from the model rather than
        // keeping the previous row's state. Both click handlers keep the model's flag in step.
        holder.checkBox.setChecked(vendorType.isChecked());
        holder.textView.setText(vendorType.getName());

        // Tapping the row toggles the checkbox and keeps the activity's selected ids in sync
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box's current state before flipping it. A checked box is unchecked and
                // its id is removed from the activity list, and an unchecked box is checked and
                // its id appended.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    // indexOf returns the position of the first matching id, and remove then drops
                    // only that one entry.
                    int index = ((RecToysFilterActivity) context).vendorTypeIds.indexOf(vendorType.getId());
                    Log.e("VendorTypeAdap", ((RecToysFilterActivity) context).vendorTypeIds.toString());
                    Log.d("VendorTypeAdap", ((RecToysFilterActivity) context).vendorTypeIds.toString());
                    ((RecToysFilterActivity) context).vendorTypeIds.remove(index);

                } else {
                    holder.checkBox.setChecked(true);
                    ((RecToysFilterActivity) context).vendorTypeIds.add(vendorType.getId());

                }
                // Writes the new state back to the model so that a later rebind of this position
                // shows it.
                vendorType.setChecked(holder.checkBox.isChecked());
            }


        });

        // The checkbox has already toggled itself; only the model and the selected ids need updating
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                vendorType.setChecked(holder.checkBox.isChecked());
                if (holder.checkBox.isChecked()) {
                    ((RecToysFilterActivity) context).vendorTypeIds.add(vendorType.getId());
                } else {
                    int index = ((RecToysFilterActivity) context).vendorTypeIds.indexOf(vendorType.getId());
                    Log.e("VendorTypeAdap", ((RecToysFilterActivity) context).vendorTypeIds.toString());
                    Log.d("VendorTypeAdap", ((RecToysFilterActivity) context).vendorTypeIds.toString());
                    ((RecToysFilterActivity) context).vendorTypeIds.remove(index);

                }


            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return arrayList != null ? arrayList.size() : 0;
    }

}
