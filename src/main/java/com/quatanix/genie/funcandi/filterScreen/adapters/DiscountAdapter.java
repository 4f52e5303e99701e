/*
 * Binds the discount ranges to rows that show a name and a check box. It keeps each option's
 * checked flag and the discountIds list on FiltersActivity in step. A tap on the row flips the box
 * by hand, while a tap on the box reads the state the box has already taken. Either way, the id is
 * added on check and removed on uncheck, and the list is logged before each removal.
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
import com.quatanix.genie.funcandi.filterScreen.models.Discount;
import com.quatanix.genie.funcandi.filterScreen.viewHolders.DiscountViewHolder;

import java.util.ArrayList;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountViewHolder> {
    Context context;
    ArrayList<Discount> arrayList;
    RecyclerView recyclerView;

    public DiscountAdapter(Context context, ArrayList<Discount> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the category row layout for discount rows.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filters_category_item, parent, false);
        DiscountViewHolder holder = new DiscountViewHolder(mainGroup);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DiscountViewHolder holder, int position) {
        final Discount discount = arrayList.get(position);
        holder.textView.setText(discount.getName());
        // Seeded from the model; setChecked here fires no click listener, so discountIds is not
        // touched during binding.
        holder.checkBox.setChecked(discount.isChecked());
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row listener sees the state from before the tap and inverts it itself.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    // For example, if discountIds is [2, 5] and the "More than 40%" row is
                    // unticked, indexOf gives 1 and remove leaves [2].
                    int index = ((FiltersActivity) context).discountIds.indexOf(discount.getId());
                    Log.e("DiscountAdap", ((FiltersActivity) context).discountIds.toString());
                    Log.d("DiscountAdap", ((FiltersActivity) context).discountIds.toString());
                    ((FiltersActivity) context).discountIds.remove(index);
                } else {
                    holder.checkBox.setChecked(true);
                    ((FiltersActivity) context).discountIds.add(discount.getId());
                }
                discount.setChecked(holder.checkBox.isChecked());
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before its own click listener runs, so checked here means it was
                // just ticked.
                if (holder.checkBox.isChecked()) {
                    ((FiltersActivity) context).discountIds.add(discount.getId());
                } else {
                    int index = ((FiltersActivity) context).discountIds.indexOf(discount.getId());
                    Log.e("DiscountAdap", ((FiltersActivity) context).discountIds.toString());
                    Log.d("DiscountAdap", ((FiltersActivity) context).discountIds.toString());
                    ((FiltersActivity) context).discountIds.remove(index);
                }
                // Keeps the model's flag in step with the box so a rebind after scrolling shows
                // the same tick.
                discount.setChecked(holder.checkBox.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when no list was given.
        return arrayList != null ? arrayList.size() : 0;
    }

}
