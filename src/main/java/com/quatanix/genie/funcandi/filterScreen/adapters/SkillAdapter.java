/*
 * Binds skill options to rows that show a name and a check box. It keeps each skill's checked flag
 * and the skillIds list on FiltersActivity in step. A tap on the row toggles the box by hand, and
 * a tap on the box uses the state it has already switched to. In both cases the id is added on
 * check and removed on uncheck.
 */
package com.quatanix.genie.funcandi.filterScreen.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.FiltersActivity;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.SkillViewHolder;

import java.util.ArrayList;

public class SkillAdapter extends RecyclerView.Adapter<SkillViewHolder> {
    Context context;
    ArrayList<Skill> arrayList;
    RecyclerView recyclerView;

    public SkillAdapter(Context context, ArrayList<Skill> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filters_category_item, parent, false);
        SkillViewHolder holder = new SkillViewHolder(mainGroup);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SkillViewHolder holder, int position) {
        final Skill skill = arrayList.get(position);
        // Checking the box before setting the text has no effect on the outcome; neither call
        // fires the click listeners.
        holder.checkBox.setChecked(skill.isChecked());
        holder.textView.setText(skill.getName());
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row tap is not a box tap, so the state read here is the state before the
                // tap.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    // Removal by position depends on the id being present, which holds for any box
                    // shown checked.
                    int index = ((FiltersActivity) context).skillIds.indexOf(skill.getId());
                    ((FiltersActivity) context).skillIds.remove(index);
                } else {
                    holder.checkBox.setChecked(true);
                    ((FiltersActivity) context).skillIds.add(skill.getId());
                }
                skill.setChecked(holder.checkBox.isChecked());
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already switched by the time this listener runs.
                if (holder.checkBox.isChecked()) {
                    ((FiltersActivity) context).skillIds.add(skill.getId());
                } else {
                    int index = ((FiltersActivity) context).skillIds.indexOf(skill.getId());
                    ((FiltersActivity) context).skillIds.remove(index);
                }
                // The model keeps the state so that recycled rows show it when they are bound
                // again.
                skill.setChecked(holder.checkBox.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return arrayList != null ? arrayList.size() : 0;
    }
}
