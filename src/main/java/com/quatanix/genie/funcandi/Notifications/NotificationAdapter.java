/*
 * Binds notification rows into a RecyclerView using one row layout. The first two positions are
 * fixed welcome and analysis entries, and every later position shows a notification from the
 * supplied list, shifted by two. Images load through Picasso, with a fallback drawable when a
 * notification has no image path.
 */
package com.quatanix.genie.funcandi.Notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.Notifications;
import com.quatanix.genie.funcandi.offers.common.RecyclerViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private List<Notifications> arrayList;
    private RecyclerView recyclerView;
    private Context context;
    public int flag=2;
    public NotificationAdapter(Context context, List<Notifications> notifications, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = notifications;
        this.recyclerView = recyclerView;
    }
    Intent intent;
    /**
     * Get row counts, including the two fixed header rows
     */
    @Override
    public int getItemCount() {
        // For three notifications this returns 5; a null list returns 0, so the two header rows
        // are not shown either.
        if (arrayList != null) {
            return arrayList.size()+2;
        }
        return 0;
    }

    /**
     * Inflates row layout
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every position uses the same layout; the header rows differ only in the content set
        // during binding.
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notification_item, viewGroup, false);
        RecyclerViewHolder listHolder = new RecyclerViewHolder(mainGroup);
        return listHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        if (position==0){
            Picasso.with(context).load(R.drawable.funcandi_store).into(holder.offerImage);
            holder.title.setText("Welcome To Funcandi");
            holder.text.setText("Analysis driven toy market");}
        else if(position==1){

            Picasso.with(context).load(R.drawable.header6).into(holder.offerImage);
            holder.title.setText("Analysis!");
            holder.text.setText("Get Your Analysis Done");
        }
        else{
        // Subtracts the two header rows, so position 2 maps to list index 0.
        final Notifications model = arrayList.get(position-2);
        holder.title.setText(model.getHeading());
        holder.text.setText(model.getText());
        // A null or empty path loads a local drawable instead of a URL; otherwise the placeholder
        // shows while loading and the same fallback drawable shows on error.
        if(model.getImagePath()==null||model.getImagePath().equals("")){
            Picasso.with(context).load(R.drawable.ic_no_toys).fit().into(holder.offerImage);
        }
        else {
            Picasso.with(context)
                    .load(model.getImagePath())
                    .placeholder(R.drawable.bg_default)
                    .error(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.offerImage);

        }
            Log.d("url",""+model.getImagePath());}


        }

    }
