/*
 * Binds moments to grid cards: the user name, the image loaded through Picasso, the like button
 * state and the like count. Clicking a card opens the image viewer with the moment and its
 * position. Like and unlike go to the fragment's presenter and update the count locally. Paging
 * works through two flags. Binding the last row, while more data is available, no load is pending
 * and a listener is set, marks a load as pending and calls onLoadMore. notifyDataChanged clears
 * the pending mark, and setMoreDataAvailable sets the other flag. The moments list belongs to the
 * fragment and is shared with it.
 */
package com.quatanix.genie.funcandi.Aurora.fragments.AuroraFragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.ImageViewer.ImageViewerActivity;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.Moments.Moment;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AuroraTabAdapter extends RecyclerView.Adapter<AuroraTabViewHolder> {
    private List<Moment> moments;
    private Context context;

    public List<Boolean> isLiked;

    /**
     * Allows only one load-more request at a time. It is true from the trigger until
     * notifyDataChanged.
     */
    boolean isLoading = false;

    /**
     * Starts as true, so the first page's last row can trigger a load before setMoreDataAvailable
     * is ever called.
     */
    boolean isMoreDataAvailable=true;

    /**
     * Used only to reach the fragment's presenter for like calls.
     */
    private AuroraTab fragment;

    public AuroraTabAdapter(Context context, List<Moment> moments, AuroraTab fragment) {
        this.moments = moments;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public AuroraTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_item, null);
        return new AuroraTabViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final AuroraTabViewHolder holder, final int position) {
        final Moment moment = moments.get(position);

        holder.userName.setText(moment.getUser().getName());

        // A null or empty path shows the moments drawable directly. A real path shows that
        // drawable while loading and the no-toys drawable on failure.
        if(moment.getImagePath()!=null && !moment.getImagePath().equals(""))
        Picasso.with(context).load(moment.getImagePath())
                .placeholder(R.drawable.ic_moments)
                .error(R.drawable.ic_no_toys)
                .into(holder.moment);
        else
        Picasso.with(context).load(R.drawable.ic_moments)
                .into(holder.moment);

        holder.itemView.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), ImageViewerActivity.class);
                // putExtra accepts only types such as Serializable or Parcelable, so Moment must
                // implement one of them.
                i.putExtra("moment", moment);
                i.putExtra("position", position);
                v.getContext().startActivity(i);
            }
        });

        holder.likeUnlike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Like and unlike send the same presenter call. The count shown, and the moment's
                // own flag and count that a rebind shows, are adjusted locally instead of reloaded.
                fragment.presenter.likeDislikeMoment(moment.getId() + "");

                // The new count comes from the displayed text, not from the model. For example,
                // "4" becomes 5, and that value is then written back to the moment.
                int i = Integer.parseInt(holder.likes.getText()+"");
                i++;

                holder.likes.setText(i + "");
                moment.setLiked(true);
                moment.setNumLikes(i);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                fragment.presenter.likeDislikeMoment(moment.getId() + "");

                int i = Integer.parseInt(holder.likes.getText()+"");
                i--;
                holder.likes.setText(i + "");
                moment.setLiked(false);
                moment.setNumLikes(i);
            }
        });

        // Recycled holders keep the previous item's state, so the like state and count are set
        // again on every bind.
        holder.likeUnlike.setLiked(moment.getLiked());

        String likes = moment.getNumLikes() + "";
        holder.likes.setText(likes);

        Log.d("AuroraTabAdapter", position+" "+(getItemCount())+" "+ (position > getItemCount() - 1)+" "+isMoreDataAvailable+" "+isLoading+" "+loadMoreListener+" ");
        // With 10 items, binding position 9 gives 9 >= 9 and triggers a load, if the flags allow
        // it.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            isLoading = true;
            loadMoreListener.onLoadMore();
            Log.d("AuroraTabAdapter", "loadMore called");
        }

    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * The fragment calls this after appending a page. It redraws every row and lets the next
     * end-of-list bind request more.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void notifymomentdatachanged(long id) {
    }


    @Override
    public int getItemCount() {
        return moments.size();
    }

    /**
     * Null until setLoadMoreListener is called, and while it is null no load-more is triggered.
     */
    private OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
