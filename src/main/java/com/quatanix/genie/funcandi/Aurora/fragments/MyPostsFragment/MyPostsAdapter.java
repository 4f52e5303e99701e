/*
 * Binds moments from a list shared with MyPosts to grid cells. It loads each image with Picasso,
 * handles like toggles, and asks for the next page when the last cell is bound. Two flags gate
 * paging: a bind at the end sets isLoading, notifyDataChanged clears it, and
 * setMoreDataAvailable(false) stops further requests once a short page arrives.
 */
package com.quatanix.genie.funcandi.Aurora.fragments.MyPostsFragment;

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

public class MyPostsAdapter extends RecyclerView.Adapter<MyPostsViewHolder>{

    private Context context;
    private List<Moment> moments;
    private MyPosts fragment;
    public List<Boolean> isLiked;
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;

    public MyPostsAdapter(Context context, List<Moment> momentList , MyPosts fragment) {
        Log.d("constructor",""+momentList.size());
        // Keeps the caller's list itself, so items MyPosts appends appear after the next notify.
        this.moments = momentList;
        this.context=context;
        this.fragment=fragment;

    }

    @Override
    public MyPostsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_item, null);
        return new MyPostsViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final MyPostsViewHolder holder, int position) {

        final Moment moment=moments.get(position);

        holder.userName.setText(moment.getUser().getName());

        // A null or empty path shows the placeholder drawable. A failed download shows the error
        // drawable instead.
        if(moment.getImagePath()!=null && !moment.getImagePath().equals("")){

            Picasso.with(context).load(moment.getImagePath()).placeholder(R.drawable.ic_moments).error(R.drawable.ic_no_toys).into(holder.moment);
        }
        else {
            Picasso.with(context).load(R.drawable.ic_moments).into(holder.moment);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(v.getContext(), ImageViewerActivity.class);
                moment.getImagePath();
                moment.getUser().getName();
                moment.getUser().getId();
                // The whole Moment is sent as an extra, so its type must be Parcelable or
                // Serializable for this putExtra overload.
                i.putExtra("moment", moment);
                v.getContext().startActivity(i);
            }
        });

        holder.likeUnlike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Both callbacks send the same toggle to the presenter. The count shown, and the
                // moment's own flag and count that a rebind shows, are adjusted locally without
                // waiting for a reply.
                fragment.presenter.likeDislikeMoment(moment.getId()+"");
                // The count is read back from the text view, so "4" becomes 5 here. Bind sets that
                // text from getNumLikes, so it is always a number that parses.
                int likeno= Integer.parseInt(holder.likes.getText()+"");
                likeno++;
                holder.likes.setText(likeno+"");
                moment.setLiked(true);
                moment.setNumLikes(likeno);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                fragment.presenter.likeDislikeMoment(moment.getId()+"");
                int likeno= Integer.parseInt(holder.likes.getText()+"");
                likeno--;
                holder.likes.setText(likeno+"");
                moment.setLiked(false);
                moment.setNumLikes(likeno);
            }
        });

        holder.likeUnlike.setLiked(moment.getLiked());
        String likes=moment.getNumLikes()+"";
        Log.d("Likes No",moment.getNumLikes()+"");
        holder.likes.setText(likes);

        // Request the next page once the last item is bound
        if(position >= (getItemCount() - 1) && isMoreDataAvailable && !isLoading && loadMoreListener != null){
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void setMoreDataAvailable(boolean moreDataAvailable){
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Clears isLoading after notifying, so the next bind of the last row can request another page.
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
        return this.moments.size();
    }

}
