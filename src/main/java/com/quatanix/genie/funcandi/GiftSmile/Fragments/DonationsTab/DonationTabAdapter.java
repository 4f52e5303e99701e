/*
 * Shows each donation as a list row whose image Picasso loads from the donation's URL, and asks
 * its listener for the next page when a row near the end is bound. Two flags control paging:
 * isLoading stops repeat requests until notifyDataChanged resets it, and isMoreDataAvailable, set
 * by the owner, stops requests once a short page has arrived. The list is kept by reference, so
 * the owner adds items to it and then calls notifyDataChanged.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationsTab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.ToyBankModels.Donations;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DonationTabAdapter extends RecyclerView.Adapter<DonationTabAdapter.DonationTabViewHolder> {
    /**
     * Assigned as given, so items the owner adds to its own list show up here after a notify.
     */
    private List<Donations> donations;
    public List<Boolean> isLiked;
    /**
     * True from the moment a load-more request is sent until notifyDataChanged runs after the page
     * is added.
     */
    boolean isLoading = false;
    boolean isMoreDataAvailable=true;

    private Context context;
    private DonationsTab fragment;
    private OnLoadMoreListener loadMoreListener;

    public DonationTabAdapter(Context context, List<Donations> donations, DonationsTab fragment){
        this.donations = donations;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public DonationTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_donation_item, null);
        return new DonationTabViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(DonationTabViewHolder holder, final int position) {

        Donations donation = donations.get(position);
        Log.d("DonationTabAdapter",donation.getImageUrl());
        Picasso.with(context).load(donation.getImageUrl()).into(holder.image);


        // Any of the last ten positions triggers a request; with 20 items the limit is 20 - 10 =
        // 10, so binding positions 10 to 19 qualifies, and with 5 items the limit is -5, so every
        // row qualifies.
        if (position >= getItemCount() -10
                && isMoreDataAvailable
                && !isLoading
                && loadMoreListener != null) {
            // Set before calling the listener so that other rows bound while the page is loading
            // do not ask again.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }


    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Clearing isLoading after the refresh lets the next near-end bind request the following page.
     */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        isLoading = false;
    }



    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return this.donations.size();
    }

    public class DonationTabViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;




        public DonationTabViewHolder(View itemView){
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.moment);




        }


    }
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
