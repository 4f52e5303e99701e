/*
 * Lists Skill rows, each with a checkbox, and keeps two records of the selection in step: the
 * Skill's checked flag and the skillIds list of the hosting RecToysFilterActivity. Ticking a row
 * adds the skill's id to that list and unticking removes it. Both the whole row and the checkbox
 * itself accept taps. The context passed in must be a RecToysFilterActivity, because every click
 * casts it to one.
 */
package com.quatanix.genie.funcandi.games;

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

public class SkillAdapter  extends RecyclerView.Adapter<SkillViewHolder>{

    ArrayList<Skill> arrayList;
    Context context;
    RecyclerView recyclerView;


    public SkillAdapter(Context context, ArrayList<Skill> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one filters_category_item row per skill. The cast requires the row's root view
        // to be a ViewGroup.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.filters_category_item,parent ,false);
        return new SkillViewHolder(mainGroup);
    }

    @Override
    public void onBindViewHolder(final SkillViewHolder holder, int position) {

        final Skill skill = arrayList.get(position);
        // The tick comes from Skill.isChecked at bind time. Clicks change skillIds and the Skill
        // alike, so a re-bound row shows the real state.
        holder.checkBox.setChecked(skill.isChecked());
        holder.textView.setText(skill.getName());

        // A tap on the row body flips the checkbox by hand. A tap on the checkbox itself goes to
        // the second listener, where the box has already flipped.
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    // index is an int, so remove treats it as a position, not a value. The id must
                    // be in the list, because indexOf returns -1 otherwise and remove(-1) throws.
                    int index = ((RecToysFilterActivity) context).skillIds.indexOf(skill.getId());
                    Log.e("SkillAdap", ((RecToysFilterActivity) context).skillIds.toString());
                    Log.d("SkillAdap", ((RecToysFilterActivity) context).skillIds.toString());
                    ((RecToysFilterActivity) context).skillIds.remove(index);
                }
                else {
                    holder.checkBox.setChecked(true);
                    ((RecToysFilterActivity) context).skillIds.add(skill.getId());
                }
                // The model is updated after the toggle, so it holds the new state.
                skill.setChecked(holder.checkBox.isChecked());
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // returns the new state.
                skill.setChecked(holder.checkBox.isChecked());
                if (holder.checkBox.isChecked()){

                    ((RecToysFilterActivity ) context).skillIds.add(skill.getId());

                }else{
                    // The id must already be in skillIds, the same rule as for the row tap above.
                    int index = ((RecToysFilterActivity ) context).skillIds.indexOf(skill.getId());
                    Log.e("SkillAdap", ((RecToysFilterActivity) context).skillIds.toString());
                    Log.d("SkillAdap", ((RecToysFilterActivity) context).skillIds.toString());
                    ((RecToysFilterActivity ) context).skillIds.remove(index);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return (arrayList != null ? arrayList.size() : 0);
    }
}
