package com.quatanix.genie.funcandi.GiftSmile.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds ToyBank items to cards and asks for the next page when the last position is bound. The
 * list is the caller's instance, so additions made there show up after a notify.
 */
public class ToyBankAdapter extends RecyclerView.Adapter<ToyBankViewHolder> {
    private List<ToyBank> toyBanks;
    private Context context;
    private OnLoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeat requests until notifyDataChanged. The caller sets
     * isMoreDataAvailable from the size of the page it received.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    public ToyBankAdapter(Context context, List<ToyBank> toyBankList) {
        this.toyBanks = toyBankList;
        this.context = context;
    }

    @Override
    public ToyBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_bank_item, parent, false);
        return new ToyBankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ToyBankViewHolder holder, final int position) {
        final ToyBank toyBank = toyBanks.get(position);
        // An item without an image path leaves the holder's name and image untouched.
        if(toyBank.getImagePath() != null){
            holder.username.setText(toyBank.getContactName());
            Picasso.with(context).load(toyBank.getImagePath()).into(holder.image);
        }
        Log.d("url",String.valueOf(toyBank.getImagePath()));
        // reaching the last item asks the listener for the next page
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Set before calling the listener, so a rebind of the last item while the request runs
            // does not ask again.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /*notifyDataChanged - This method is used to change the State of var isLoading and call the
    default notifyDataSetChanged method to update the list
    And also this method should be called from activity or fragment
    when the data is fetched from server*/

    public void notifyDataChanged(){
        notifyDataSetChanged();
        // Clearing the flag here is what re-arms load-more after a page arrives.
        isLoading = false;
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener){
        this.loadMoreListener=loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return (toyBanks.size());
    }
}
