/*
 * Shows the discount filter options as checkbox rows and keeps the hosting activity's discountIds
 * list matching the ticked rows. Clicks on the box and clicks on the row both end with the
 * Discount model's flag equal to the box. The id list gets exactly one add or remove per click.
 * The context is cast to RecToysFilterActivity on every click, so the adapter only works inside
 * that activity.
 */
package com.quatanix.genie.funcandi.games;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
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

        // This is the same row layout as the other filter adapters, so the holder finds the same
        // textView, checkBox and controller views.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.filters_category_item, parent, false);
        return new DiscountViewHolder(mainGroup);
    }

    @Override
    public void onBindViewHolder(final DiscountViewHolder holder, int position) {
        final Discount discount = arrayList.get(position);
        holder.textView.setText(discount.getName());
        // The box starts from the model's flag; each click sets that flag as well as the
        // activity's id list, so a rebound row shows the real state.
        holder.checkBox.setChecked(discount.isChecked());
        // Row clicks flip the box in code. setChecked does not fire the box's OnClickListener, so
        // this handler adds or removes the id itself, then copies the new state into the model.
        holder.controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.checkBox.isChecked()){
                    holder.checkBox.setChecked(false);
                    // The position is found before removal so that remove takes an index, dropping
                    // the first matching id.
                    int index = ((RecToysFilterActivity)context).discountIds.indexOf(discount.getId());
                    Log.e("DiscountAdap", ((RecToysFilterActivity)context).discountIds.toString());
                    Log.d("DiscountAdap", ((RecToysFilterActivity)context).discountIds.toString());
                    ((RecToysFilterActivity)context).discountIds.remove(index);
                } else {
                    holder.checkBox.setChecked(true);
                    ((RecToysFilterActivity)context).discountIds.add(discount.getId());
                }
                discount.setChecked(holder.checkBox.isChecked());
            }
        });
        // Clicks on the box itself arrive after CheckBox has toggled, so isChecked() is already
        // the new value.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                discount.setChecked(holder.checkBox.isChecked());
                if(holder.checkBox.isChecked()) {
                    ((RecToysFilterActivity)context).discountIds.add(discount.getId());
                } else {
                    int index = ((RecToysFilterActivity)context).discountIds.indexOf(discount.getId());
                    Log.e("DiscountAdap", ((RecToysFilterActivity)context).discountIds.toString());
                    Log.d("DiscountAdap", ((RecToysFilterActivity)context).discountIds.toString());
                    ((RecToysFilterActivity)context).discountIds.remove(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }

}
