/*
 * Shows skills as checkbox rows. It keeps each Skill's checked flag and the host activity's
 * skillIds list in step whenever a row or its checkbox is tapped. A row tap flips the checkbox in
 * code, while a checkbox tap lets the widget flip first and then reads its state. The context must
 * be a YouTubeFiltersActivity, because both handlers cast it to reach skillIds.
 */
package com.quatanix.genie.funcandi.videos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.SkillViewHolder;

import java.util.ArrayList;

public class SkillAdapter extends RecyclerView.Adapter<SkillViewHolder>{

    ArrayList<Skill> arrayList;
    Context context;
    RecyclerView recyclerView;

    public SkillAdapter(Context context, ArrayList<Skill> arrayList,RecyclerView recyclerView){
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }
    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filters_category_item,parent,false);
        final SkillViewHolder viewHolder = new SkillViewHolder(mainGroup);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SkillViewHolder holder, int position) {
        // The tick is set from the model on every bind, so a recycled row does not keep the
        // previous item's state.
        final Skill skill = arrayList.get(position);
        holder.checkBox.setChecked(skill.isChecked());
        holder.textView.setText(skill.getName());
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    // The id is removed by position. If it is missing from skillIds, indexOf gives
                    // -1 and the remove below throws IndexOutOfBoundsException.
                    int index = ((YouTubeFiltersActivity)context).skillIds.indexOf(skill.getId());
                    Log.e("SkillAdap",((YouTubeFiltersActivity)context).skillIds.toString());
                    Log.d("SkillAdap",((YouTubeFiltersActivity)context).skillIds.toString());
                    ((YouTubeFiltersActivity)context).skillIds.remove(index);
                }else {
                    holder.checkBox.setChecked(true);
                    ((YouTubeFiltersActivity)context).skillIds.add(skill.getId());
                }
                // The model follows the checkbox after the manual flip: going from unchecked to
                // checked appends the id and sets isChecked to true.
                skill.setChecked(holder.checkBox.isChecked());

            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The widget has already toggled itself, so its current state is the new
                // selection, and the model is updated before the id list changes.
                skill.setChecked(holder.checkBox.isChecked());
                if(holder.checkBox.isChecked()){
                    ((YouTubeFiltersActivity)context).skillIds.add(skill.getId());

                }else{
                    int index = ((YouTubeFiltersActivity)context).skillIds.indexOf(skill.getId());
                    Log.e("SkillAdap",((YouTubeFiltersActivity)context).skillIds.toString());
                    Log.d("SkillAdap",((YouTubeFiltersActivity)context).skillIds.toString());
                    ((YouTubeFiltersActivity)context).skillIds.remove(index);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }
}
