package com.quatanix.genie.funcandi.GiftSmile.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

/**
 * Holds the views of one donor card: the donor's name and the donated toy's picture.
 */
public class ToyBankViewHolder extends RecyclerView.ViewHolder {

    public TextView username;
    public ImageView image;

    public ToyBankViewHolder(View itemView) {
        super(itemView);
        username = (TextView) itemView.findViewById(R.id.username);
        image = (ImageView) itemView.findViewById(R.id.image);
    }
}
