/*
 * Lists age groups as checkbox rows. When the user toggles one, it keeps two things in step: the
 * AgeGroup's checked flag and the list of selected ids on the hosting YouTubeFiltersActivity. The
 * context passed in must be that activity, because both click handlers cast it. Tapping the
 * checkbox and tapping the row both toggle the same state, by different routes.
 */
package com.quatanix.genie.funcandi.videos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.AgeGroupViewHolder;
import com.quatanix.genie.funcandi.models.AgeGroup;

import java.util.ArrayList;

public class AgeGroupAdapter extends RecyclerView.Adapter<AgeGroupViewHolder>{

    ArrayList<AgeGroup> arrayList;
    Context context;
    RecyclerView recyclerView;

    public AgeGroupAdapter(Context context,ArrayList<AgeGroup> arrayList,RecyclerView recyclerView){
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }
    @Override
    public AgeGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filters_category_item,parent,false);
        final AgeGroupViewHolder viewHolder = new AgeGroupViewHolder(mainGroup);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AgeGroupViewHolder holder, int position) {
        // Listeners are replaced on every bind, so a recycled holder acts only on the item now at
        // its position, and the tick is reset from the model.
        final AgeGroup ageGroup = arrayList.get(position);
        holder.textView.setText(ageGroup.getLabel());
        holder.checkBox.setChecked(ageGroup.isChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the checkbox has already flipped itself, so its new
                // state is copied to the model and decides whether to add or remove.
                ageGroup.setChecked(holder.checkBox.isChecked());
                if(holder.checkBox.isChecked()){
                    ((YouTubeFiltersActivity)context).ageGroupIds.add(ageGroup.getId());
                }else{

                    // remove receives an int, so it removes by position. If the id is not in the
                    // list, indexOf gives -1 and remove throws IndexOutOfBoundsException.
                    int index = ((YouTubeFiltersActivity)context).ageGroupIds.indexOf(ageGroup.getId());

                    ((YouTubeFiltersActivity)context).ageGroupIds.remove(index);
                }
            }
        });
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is not a checkbox, so this handler flips the box in code and then
                // updates the id list to match.
                if(holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    int index = ((YouTubeFiltersActivity)context).ageGroupIds.indexOf(ageGroup.getId());
                    ((YouTubeFiltersActivity)context).ageGroupIds.remove(index);
                }else {
                    holder.checkBox.setChecked(true);
                    ((YouTubeFiltersActivity)context).ageGroupIds.add(ageGroup.getId());
                }
                // The model is updated last, after the manual flip, so it mirrors the final
                // checkbox state.
                ageGroup.setChecked(holder.checkBox.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return arrayList != null ? arrayList.size() : 0;
    }
}
