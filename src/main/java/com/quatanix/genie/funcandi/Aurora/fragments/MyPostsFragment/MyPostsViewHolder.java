/*
 * Looks up the views of one moment_item cell once, so MyPostsAdapter can fill them on each bind
 * without searching again.
 */
package com.quatanix.genie.funcandi.Aurora.fragments.MyPostsFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.like.LikeButton;

/**
 * Creates a View Holder
 *
 */
public class MyPostsViewHolder extends RecyclerView.ViewHolder {

    public TextView userName;
    public ImageView moment;
    public Button upload;
    public LikeButton likeUnlike;
    public TextView likes;
    public MyPostsViewHolder(View itemView) {
        super(itemView);
        // Despite the id names, these views hold the poster's name and the moment image, as filled
        // by onBindViewHolder.
        userName = (TextView)itemView.findViewById(R.id.country_name);
        moment = (ImageView)itemView.findViewById(R.id.country_photo);
        upload=(Button)itemView.findViewById(R.id.btn_upload);
        likeUnlike=(LikeButton)itemView.findViewById(R.id.likeUnlike);
        likes=(TextView)itemView.findViewById(R.id.likes);
    }
}
