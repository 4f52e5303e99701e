/*
 * Binds a list of vendors into cards that show name, contact, address and price, and gives each
 * card one action button. onBindViewHolder decides for each vendor whether the button places a
 * call, opens the vendor's product page, or is hidden. Both actions go to the hosting
 * ItemLandingPage, so the adapter only works when created with that activity as its context. Cards
 * are recycled, so every bind resets any visibility it may have changed.
 */
package com.quatanix.genie.funcandi.ItemLandingPage.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.models.Vendor;

import java.util.ArrayList;

public class LandingPageAdapter extends RecyclerView.Adapter<LandingPageAdapter.RecyclerViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up only after
     * the adapter is notified.
     */
    private ArrayList<Vendor> arrayList = new ArrayList<Vendor>();
    private Context context;
    private int previousPosition = 0;


    private LayoutInflater inflater;

    public LandingPageAdapter(Context context, ArrayList<Vendor> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // One inflater, built from the given context, serves every onCreateViewHolder call.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.vendor_item_layout, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Declared final so the click listeners below can capture this vendor.
        final Vendor vendor = arrayList.get(position);
        holder.Contact.setText(vendor.getContact());
        holder.Address.setText(vendor.getLocation().getFullAddress());
        holder.firstname.setText(vendor.getFirstName());
        // The price is shown after the rupee sign and a dot, so a price of 499 becomes "₹. 499".
        holder.price.setText("\u20b9. " + vendor.getPrice());
        // A contact number takes priority and makes the card place a call. Only without one does a
        // product URL turn the card into a buy link. With neither, the button is hidden. A recycled
        // card gets its button, contact and label back.
        holder.callButton.setVisibility(View.VISIBLE);
        holder.Contact.setVisibility(View.VISIBLE);
        // An empty string counts as missing, here and for the product URL.
        if (vendor.getContact() != null && !vendor.getContact().equals("")) {
            ((TextView) holder.callButton.findViewById(R.id.actionText)).setText(R.string.shop_call_vendor);
            // The context is cast to ItemLandingPage only when the button is clicked, so a
            // different context fails only then.
            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ItemLandingPage) context).callNumber(vendor.getContact());
                }
            });
        } else if (vendor.getProductUrl() != null && !vendor.getProductUrl().equals("")){
            TextView t = (TextView) holder.callButton.findViewById(R.id.actionText);
            // The label is changed only if the card actually contains the actionText view.
            if (t != null) {
                t.setText("Buy From Vendor");
            }
            // With no number the contact field would stay blank, so it is removed from the layout.
            holder.Contact.setVisibility(View.GONE);
            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = vendor.getProductUrl();
                    ((ItemLandingPage) context).openWebPage(url);
                }
            });
        } else {
            holder.callButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the card's views once per holder so that binding needs no repeated findViewById
     * calls. parent keeps the root view.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        View parent;
        CardView callButton;
        ImageView productimage;
        TextView price;

        TextView Contact;
        TextView Address;
        TextView firstname;

        public RecyclerViewHolder(View view) {
            super(view);
            callButton = (CardView) view.findViewById(R.id.callNo);
            productimage = (ImageView) view.findViewById(R.id.toy_image);
            price = (TextView) view.findViewById(R.id.priceTxt);
            Contact=(TextView) view.findViewById(R.id.vendorContact);
            Address=(TextView)view.findViewById(R.id.vendorAddress);
            firstname=(TextView)view.findViewById(R.id.vendorName);
            parent = view;
        }
    }
}
