/*
 * Shows a list of videos as rows with a title and a thumbnail loaded through the YouTube thumbnail
 * API. Tapping a thumbnail, or choosing "share" from the row's popup menu, plays the video in the
 * standalone YouTube player. Popup clicks share state through pos, which the row's button sets
 * before the menu opens and onMenuItemClick reads. Binding a row near the end of the list asks the
 * load-more listener for data, and isLoading blocks repeat requests until the caller reports new
 * data through notifyDataChanged.
 */
package com.quatanix.genie.funcandi.Recommendation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Recommendation.AnalysisViewPager.TabFragment1;
import com.quatanix.genie.funcandi.common.Config;
import com.quatanix.genie.funcandi.videos.Models.VideoData;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

public class ParentalVideoAdapter   extends RecyclerView.Adapter<ParentalVideoAdapter.VideoInfoHolder> implements PopupMenu.OnMenuItemClickListener{
    /**
     * Row of the last popup opened, and onMenuItemClick plays this row's video.
     */
    int pos=0;
    String link;
    TabFragment1 fragment;
    /**
     * isLoading stays true from a load-more request until notifyDataChanged. Clearing
     * isMoreDataAvailable through setMoreDataAvailable stops further requests.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    public ParentalVideoAdapter.OnLoadMoreListener loadMoreListener;
    ArrayList<VideoData> videoDataArrayList;
    Context ctx;
    public ParentalVideoAdapter(Context ctx, ArrayList<VideoData> videoDataArrayList, TabFragment1 fragment){
        this.ctx = ctx;
        this.videoDataArrayList = videoDataArrayList;
        this.fragment=fragment;

    }
    @Override
    public ParentalVideoAdapter.VideoInfoHolder  onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.parentalyoutubelayout, parent, false);
        ParentalVideoAdapter.VideoInfoHolder vh = new ParentalVideoAdapter.VideoInfoHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ParentalVideoAdapter.VideoInfoHolder holder, final int position) {
        // A null title leaves the view's current text in place.
        if(videoDataArrayList.get(holder.getAdapterPosition()).getTitle() != null) {
            holder.title.setText(videoDataArrayList.get(holder.getAdapterPosition()).getTitle());
        }
        holder.popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos=position;
                // link is built and logged here, but onMenuItemClick plays the video from the
                // stored pos.
                link="https://www.youtube.com/watch?v="+videoDataArrayList.get(position).getYoutubeId()+"";
                Log.d("linkgen",link+"");
                showPopup(view);
            }
        });
        YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener(){


            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                youTubeThumbnailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
            }
        };
        // initialize completes asynchronously, and by then the holder may be unbound. So the
        // position is checked against NO_POSITION and the id is checked for null before the loader
        // gets a video, and the loaded listener then makes the thumbnail visible.
        holder.youTubeThumbnailView.initialize(Config.DEVELOPER_KEY, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {

                if(holder.getAdapterPosition() != RecyclerView.NO_POSITION && videoDataArrayList.get(holder.getAdapterPosition()).getYoutubeId()!=null) {
                    youTubeThumbnailLoader.setVideo(videoDataArrayList.get(holder.getAdapterPosition()).getYoutubeId());
                }
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });

        // Prefetch begins ten rows from the end. With 25 items, binding position 15 or later
        // requests more data, once, until notifyDataChanged clears isLoading. With ten items or
        // fewer, every bind meets the threshold.
        if (position >= getItemCount() - 10 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(ctx, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.you_tube_optns, popup.getMenu());
        popup.show();
    }

    @Override
    public int getItemCount() {
        return videoDataArrayList.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged(){
        // Call this after appending to the shared list. Without it isLoading stays true and no
        // further load-more request is made.
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * The caller implements this to fetch the next page into the list this adapter shares.
     */
    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share: {
                // ctx must be an Activity, since it is cast for the standalone player intent, and
                // any other Context throws ClassCastException here.
                Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) ctx, Config.DEVELOPER_KEY, videoDataArrayList.get(pos).getYoutubeId());
                ctx.startActivity(intent);
                return true;
            }
            default:
                return false;
        }
    }
    /**
     * Holds one row's views and makes the thumbnail the play target. The click reads the holder's
     * current adapter position, so the right video plays after the list changes.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        ImageButton popup;
        YouTubeThumbnailView youTubeThumbnailView;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        protected ImageView playButton;
        public VideoInfoHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title_new);

            popup=(ImageButton)view.findViewById(R.id.popup_video_share);
            youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.youtube_thumbnail);
            youTubeThumbnailView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) ctx, Config.DEVELOPER_KEY, videoDataArrayList.get(getAdapterPosition()).getYoutubeId());

            ctx.startActivity(intent);
        }
    }

}
