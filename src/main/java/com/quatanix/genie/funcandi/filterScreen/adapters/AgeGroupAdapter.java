/*
 * Binds age group options to rows that show a label and a check box. It keeps two records of each
 * choice in step: the option's own checked flag and the ageGroupIds list on the FiltersActivity
 * passed in as the context. Tapping either the check box or the rest of the row toggles the
 * choice. Both paths add the id when the box becomes checked and remove it when the box becomes
 * unchecked.
 */
package com.quatanix.genie.funcandi.filterScreen.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.FiltersActivity;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.AgeGroupViewHolder;
import com.quatanix.genie.funcandi.models.AgeGroup;

import java.util.ArrayList;

public class AgeGroupAdapter extends RecyclerView.Adapter<AgeGroupViewHolder> {
    Context context;
    ArrayList<AgeGroup> arrayList;
    RecyclerView recyclerView;

    public AgeGroupAdapter(Context context, ArrayList<AgeGroup> arrayList, RecyclerView recyclerView){
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public AgeGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the category adapter.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filters_category_item, parent, false);
        AgeGroupViewHolder holder = new AgeGroupViewHolder(mainGroup);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AgeGroupViewHolder holder, int position) {
        final AgeGroup ageGroup = arrayList.get(position);
        holder.textView.setText(ageGroup.getLabel());
        // setChecked does not fire the click listeners, so binding a row never changes
        // ageGroupIds.
        holder.checkBox.setChecked(ageGroup.isChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check box toggles itself before this listener runs, so isChecked already
                // gives the new state.
                if(holder.checkBox.isChecked()){
                    ((FiltersActivity)context).ageGroupIds.add(ageGroup.getId());
                }else{
                    // Removes by position, so the id must already be in the list; a box is only
                    // shown checked when its id was seeded or added.
                    int index = ((FiltersActivity)context).ageGroupIds.indexOf(ageGroup.getId());
                    ((FiltersActivity)context).ageGroupIds.remove(index);
                }
                // Storing the state on the model lets a recycled row rebind with the right tick.
                ageGroup.setChecked(holder.checkBox.isChecked());
            }
        });
        // A tap on the row outside the box does not toggle it, so this listener flips the box by
        // hand before updating the list.
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    int index = ((FiltersActivity)context).ageGroupIds.indexOf(ageGroup.getId());
                    ((FiltersActivity)context).ageGroupIds.remove(index);
                }else{
                    holder.checkBox.setChecked(true);
                    ((FiltersActivity)context).ageGroupIds.add(ageGroup.getId());
                }
                ageGroup.setChecked(holder.checkBox.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return arrayList!=null?arrayList.size():0;
    }
}
