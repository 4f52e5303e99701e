package com.quatanix.genie.funcandi.offers.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

/**
 * Row of offer_item and notification_item: an image, a title and a text. The title is only in
 * notification_item, so it stays null for offers. parent is the row itself.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public ImageView offerImage;
    public TextView title;
    public TextView text;
    public View parent;

    public RecyclerViewHolder(View view) {
        super(view);
        offerImage = (ImageView) view.findViewById(R.id.offerImage);
        title = (TextView) view.findViewById(R.id.title);
        text = (TextView) view.findViewById(R.id.text);
        parent = view;
    }
}
