/*
 * Shows the age-group filter options as checkbox rows and keeps the hosting filter activity's
 * ageGroupIds list in step with what the user ticks. Each row's state lives in its AgeGroup model,
 * and both the box and the row around it toggle that state. The context passed in must be a
 * RecToysFilterActivity, because every click casts it to reach the shared id list.
 */
package com.quatanix.genie.funcandi.games;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.AgeGroupViewHolder;
import com.quatanix.genie.funcandi.models.AgeGroup;

import java.util.ArrayList;

public class AgeGroupAdapter extends RecyclerView.Adapter<AgeGroupViewHolder> {
    Context context;
    ArrayList<AgeGroup> arrayList;
    RecyclerView recyclerView;

    public AgeGroupAdapter(Context context, ArrayList<AgeGroup> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public AgeGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // category and discount adapters inflate the same row layout.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.filters_category_item, parent, false);
        return new AgeGroupViewHolder(mainGroup);
    }

    @Override
    public void onBindViewHolder(final AgeGroupViewHolder holder, int position) {
        final AgeGroup ageGroup = arrayList.get(position);
        holder.textView.setText(ageGroup.getSubLabel());

        // The box starts from the model's flag; each click sets that flag as well as the
        // activity's id list, so a rebound row shows the real state.
        holder.checkBox.setChecked(ageGroup.isChecked());
        // By the time this runs the CheckBox has already flipped itself, so isChecked() reads the
        // new state and decides whether the id is added or removed.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ageGroup.setChecked(holder.checkBox.isChecked());
                if(holder.checkBox.isChecked()) {
                    ((RecToysFilterActivity)context).ageGroupIds.add(ageGroup.getId());
                } else {
                    // The id's position is looked up first and that position is removed, so only
                    // the first entry equal to this id goes.
                    int index = ((RecToysFilterActivity)context).ageGroupIds.indexOf(ageGroup.getId());
                    ((RecToysFilterActivity)context).ageGroupIds.remove(index);
                }
            }
        });
        // A click on the rest of the row flips the box by hand. setChecked does not run the box's
        // click listener, so this handler must update the id list and the model itself, and each
        // click changes the list only once.
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    int index = ((RecToysFilterActivity)context).ageGroupIds.indexOf(ageGroup.getId());
                    Log.e("SkillAdap", ((RecToysFilterActivity)context).ageGroupIds.toString());
                    Log.d("SkillAdap", ((RecToysFilterActivity)context).ageGroupIds.toString());
                    ((RecToysFilterActivity)context).ageGroupIds.remove(index);
                } else {
                    holder.checkBox.setChecked(true);
                    ((RecToysFilterActivity)context).ageGroupIds.add(ageGroup.getId());
                }
                ageGroup.setChecked(holder.checkBox.isChecked());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return arrayList != null ? arrayList.size() : 0;
    }
}
