/*
 * Holds the views of one moment card, looked up once when the item is inflated, so each bind can
 * set the name, image, like button and like count without searching the layout again. findViewById
 * returns null for an id the item layout lacks, and the matching field then stays null.
 */
package com.quatanix.genie.funcandi.Aurora.fragments.AuroraFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.like.LikeButton;

public class AuroraTabViewHolder extends RecyclerView.ViewHolder {

    public TextView userName, likes;
    public ImageView moment;
    public Button upload;
    public LikeButton likeUnlike;

    public AuroraTabViewHolder(View itemView) {
        super(itemView);

        userName = (TextView) itemView.findViewById(R.id.country_name);
        moment = (ImageView) itemView.findViewById(R.id.country_photo);
        upload = (Button) itemView.findViewById(R.id.btn_upload);
        likeUnlike = (LikeButton)itemView.findViewById(R.id.likeUnlike);
        likes = (TextView)itemView.findViewById(R.id.likes);
    }
}
