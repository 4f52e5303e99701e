/*
 * Binds category options to rows that show a name and a check box. It keeps each option's checked
 * flag and the categoryIds list on FiltersActivity in step. The row and the check box each carry a
 * click listener. Both add the category id when the box becomes checked and remove it when the box
 * becomes unchecked. It also logs the id list before each removal.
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
import com.quatanix.genie.funcandi.filterScreen.viewHolders.CategoryViewHolder;
import com.quatanix.genie.funcandi.models.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    Context context;
    ArrayList<Category> arrayList;
    RecyclerView recyclerView;

    public CategoryAdapter(Context context, ArrayList<Category> arrayList, RecyclerView recyclerView){
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filters_category_item, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(mainGroup);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final Category category = arrayList.get(position);
        holder.textView.setText(category.getName());
        // Set before the listeners are attached; setChecked does not trigger onClick, so binding
        // leaves categoryIds unchanged.
        holder.checkBox.setChecked(category.isChecked());

        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap does not reach the box, so the current state is read here and then
                // flipped by hand.
                if(holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    // Looked up by value, then removed by position; this relies on a checked row's
                    // id being in the list.
                    int index =  ((FiltersActivity)context).categoryIds.indexOf(category.getId());
                    // Writes the list before removal at both error and debug level.
                    Log.e("CatAdap",((FiltersActivity)context).categoryIds.toString());
                    Log.d("CatAdap",((FiltersActivity)context).categoryIds.toString());
                    ((FiltersActivity)context).categoryIds.remove(index);
                }else{
                    holder.checkBox.setChecked(true);
                    ((FiltersActivity)context).categoryIds.add(category.getId());
                }
                category.setChecked(holder.checkBox.isChecked());
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time this runs, the box has already toggled, so isChecked is the state
                // after the tap.
                if(holder.checkBox.isChecked()){
                    ((FiltersActivity)context).categoryIds.add(category.getId());
                }else{
                    int index = ((FiltersActivity)context).categoryIds.indexOf(category.getId());
                    Log.e("CatAdap",((FiltersActivity)context).categoryIds.toString());
                    Log.d("CatAdap",((FiltersActivity)context).categoryIds.toString());
                    ((FiltersActivity)context).categoryIds.remove(index);
                }
                // Copies the new state onto the model so a recycled row shows it when bound again.
                category.setChecked(holder.checkBox.isChecked());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return arrayList!=null?arrayList.size():0;
    }
}
