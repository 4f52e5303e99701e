/*
 * Binds DonationCenterInfo entries to donation_center_item rows. The adapter reads the caller's
 * list on every count and bind, so it shows whatever the list holds at the last notify. Each
 * holder looks up its four views once, and later binds reuse them.
 */
package com.quatanix.genie.funcandi.GiftSmile.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationCenterInfo;
import com.quatanix.genie.funcandi.R;

import java.util.List;

/**
 * Lists drop boxes with their picture, name, phone and address. It holds the caller's list, so
 * entries the caller adds show after a notify.
 */
public class DonationCentersAdapter extends RecyclerView.Adapter<DonationCentersAdapter.DonationCenterViewHolder> {

    private List<DonationCenterInfo> donationCenters;

    /**
     * Only the reference is stored; the caller keeps ownership and must notify after changing the
     * list.
     */
    public DonationCentersAdapter(List<DonationCenterInfo> donationCenters) {
        this.donationCenters = donationCenters;
    }

    @Override
    public DonationCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent supplies layout params, and false leaves attaching to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.donation_center_item, parent, false);
        return new DonationCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DonationCenterViewHolder holder, int position) {
        // The RecyclerView passes positions from 0 to getItemCount() - 1, so get does not go out
        // of range while the list matches the last notify.
        DonationCenterInfo center = donationCenters.get(position);
        holder.name.setText(center.getName());
        holder.phone.setText(center.getPhone());
        holder.address.setText(center.getAddress());
        // getImage must return a valid drawable id.
        holder.image.setImageResource(center.getImage());
    }

    @Override
    public int getItemCount() {
        // Read fresh each time, so added or removed entries appear after a notify.
        return donationCenters.size();
    }

    /**
     * The view lookups run once per holder; bound rows reuse them.
     */
    public class DonationCenterViewHolder extends RecyclerView.ViewHolder {
        public TextView name, phone, address;
        public ImageView image;

        public DonationCenterViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.center_name);
            phone = (TextView) itemView.findViewById(R.id.center_phone);
            address = (TextView) itemView.findViewById(R.id.center_address);
            image = (ImageView) itemView.findViewById(R.id.center_image);
        }
    }
}
