/*
 * Binds a list of offers to rows of a RecyclerView. onCreateViewHolder inflates the offer_item
 * layout into a RecyclerViewHolder. onBindViewHolder loads the offer image with Picasso, sets the
 * text and wires a row click that opens GridActivity for the offer's vendor. The constructor
 * stores the caller's list itself, so later changes to it show once the adapter is notified.
 */
package com.quatanix.genie.funcandi.offers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.GridActivity;
import com.quatanix.genie.funcandi.models.OffersModel;
import com.quatanix.genie.funcandi.offers.common.RecyclerViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context context;
    private ArrayList<OffersModel> arrayList;
    public int flag = 2;
    private RecyclerView recyclerView;


    public OfferAdapter(Context context, ArrayList<OffersModel> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return (null != arrayList ? arrayList.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        // model and position are final so the click listener below can capture them; each bind
        // replaces the earlier listener on a recycled row.
        final OffersModel model = arrayList.get(position);

        Picasso.with(context).load(model.getImageUrl()).into(holder.offerImage);

        Log.d("url",model.getImageUrl());

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("OfferAdapterVendorId", ""+model.getVendor().getId());
                // The vendor id and name are read at click time from the captured model.
                startGridActivity(model.getVendor().getId(),model.getVendorName());
            }
        });

        holder.text.setText(model.getText());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.offer_item, viewGroup, false);
        RecyclerViewHolder listHolder = new RecyclerViewHolder(view);
        return listHolder;
    }

    public void startGridActivity(long id,String vendorName)
    {
        Intent i = new Intent(context, GridActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is sent as a String extra, so the receiver must read it with getStringExtra, not
        // getLongExtra.
        i.putExtra("vendorId",""+id);
        i.putExtra("vendorName",vendorName);
        context.startActivity(i);
    }

}
