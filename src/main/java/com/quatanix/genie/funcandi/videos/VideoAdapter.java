/*
 * Binds a list of VideoData to rows that show a title, a YouTube thumbnail and a menu button. Each
 * bind initializes the row's thumbnail view with Config.DEVELOPER_KEY and loads the thumbnail when
 * the video has an id. Two flags gate paging: isLoading turns true when the last row binds and the
 * listener is called, and isMoreDataAvailable, set by the activity, stops requests altogether. The
 * popup path shares state through pos, which is written on the button click and read when a menu
 * item is chosen.
 */
package com.quatanix.genie.funcandi.videos;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.Config;
import com.quatanix.genie.funcandi.videos.Models.VideoData;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

/**
 * The video list of YouTubeActivity: title and thumbnail per row. Tapping the thumbnail, or the
 * play item of the row's menu, plays the video in the standalone player. Binding the last row
 * asks loadMoreListener for the next page; notifyDataChanged re-arms that request.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoInfoHolder> implements PopupMenu.OnMenuItemClickListener {

    Context ctx;
    ArrayList<VideoData> videoDataArrayList;
    /**
     * Used both as the context for the player intent and to start that intent.
     */
    YouTubeActivity activity;
    /**
     * The row whose menu button was tapped last; the menu acts on it.
     */
    int pos = 0;
    /**
     * isLoading blocks repeat load-more calls while a page is pending; isMoreDataAvailable starts
     * true, so requests keep running until the activity sets it false.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    OnLoadMoreListener loadMoreListener;

    public VideoAdapter(Context ctx, ArrayList<VideoData> videoDataArrayList, YouTubeActivity activity) {
        this.ctx = ctx;
        this.videoDataArrayList = videoDataArrayList;
        this.activity = activity;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.parentalyoutubelayout, parent, false);
        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final VideoData videoData = videoDataArrayList.get(position);
        holder.title.setText(videoData.getTitle());
        // The listener keeps this bind's position, so the menu acts on the row as it stood when it
        // was bound.
        holder.popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                showPopup(view);
            }
        });
        // On success the view is made visible; errors are ignored, so a row whose thumbnail fails
        // keeps its earlier visibility.
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                youTubeThumbnailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
            }
        };
        holder.youTubeThumbnailView.initialize(Config.DEVELOPER_KEY, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // Rows without an id get no video set, so no thumbnail loads for them.
                if (videoData.getYoutubeId() != null) {
                    youTubeThumbnailLoader.setVideo(videoData.getYoutubeId());
                }
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });

        // With 10 rows, binding position 9 meets 9 >= 10 - 1, so onLoadMore runs once; later binds
        // skip it until notifyDataChanged clears isLoading.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Opens the video through an intent started from the host activity rather than playing it
     * inside the row.
     */
    void play(VideoData videoData) {
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, Config.DEVELOPER_KEY, videoData.getYoutubeId());
        activity.startActivity(intent);
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(ctx, v);
        MenuInflater inflater = popup.getMenuInflater();
        // The adapter itself handles the chosen item, through onMenuItemClick.
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.you_tube_optns, popup.getMenu());
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the item with id share is handled, and it plays the row stored in pos; any other
        // item returns false, so the menu does not treat it as consumed.
        if (menuItem.getItemId() == R.id.share) {
            play(videoDataArrayList.get(pos));
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return videoDataArrayList.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Call after adding rows to the list: refreshes the rows and allows the next load-more.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Without a listener the last-row check never fires, so paging needs this to be set.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageButton popup;
        YouTubeThumbnailView youTubeThumbnailView;

        public VideoInfoHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title_new);
            popup = (ImageButton) view.findViewById(R.id.popup_video_share);
            youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.youtube_thumbnail);
            // Only the thumbnail is clickable; the title has no listener.
            youTubeThumbnailView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the position at click time, so a tap follows the row's current place in the
            // list.
            play(videoDataArrayList.get(getAdapterPosition()));
        }
    }
}
