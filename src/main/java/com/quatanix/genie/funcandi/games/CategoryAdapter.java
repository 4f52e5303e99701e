/*
 * Shows the category filter options as checkbox rows and mirrors every tick into the hosting
 * activity's categoryIds list. The model's checked flag and that list change together on each
 * click, whether it lands on the box or on the row around it. Both handlers cast the context, so
 * it must be a RecToysFilterActivity.
 */
package com.quatanix.genie.funcandi.games;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.CategoryViewHolder;
import com.quatanix.genie.funcandi.models.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    Context context;
    ArrayList<Category> arrayList;
    RecyclerView recyclerView;

    public CategoryAdapter(Context context, ArrayList<Category> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the list itself.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.filters_category_item, parent, false);
        return new CategoryViewHolder(mainGroup);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final Category category = arrayList.get(position);
        holder.textView.setText(category.getName());
        // The box starts from the model's flag; each click sets that flag as well as the
        // activity's id list, so a rebound row shows the real state.
        holder.checkBox.setChecked(category.isChecked());
        // The row toggles the box itself and then adds or removes the id. For example, with
        // categoryIds [3], a click on the unchecked row for id 5 checks it and leaves [3, 5]; a
        // second click finds 5 at index 1 and removes it.
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    int index = ((RecToysFilterActivity)context).categoryIds.indexOf(category.getId());
                    Log.e("CatAdap", ((RecToysFilterActivity)context).categoryIds.toString());
                    Log.d("CatAdap", ((RecToysFilterActivity)context).categoryIds.toString());
                    ((RecToysFilterActivity)context).categoryIds.remove(index);
                } else {
                    holder.checkBox.setChecked(true);
                    ((RecToysFilterActivity)context).categoryIds.add(category.getId());
                }
                category.setChecked(holder.checkBox.isChecked());
            }
        });
        // CheckBox toggles before calling this listener, so the fresh state picks between adding
        // and removing.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                category.setChecked(holder.checkBox.isChecked());
                if(holder.checkBox.isChecked()) {
                    ((RecToysFilterActivity)context).categoryIds.add(category.getId());
                } else {
                    // Removal goes by the position that indexOf finds, which drops the first entry
                    // equal to this id.
                    int index = ((RecToysFilterActivity)context).categoryIds.indexOf(category.getId());
                    Log.e("CatAdap", ((RecToysFilterActivity)context).categoryIds.toString());
                    Log.d("CatAdap", ((RecToysFilterActivity)context).categoryIds.toString());
                    ((RecToysFilterActivity)context).categoryIds.remove(index);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return arrayList != null ? arrayList.size() : 0;
    }
}
