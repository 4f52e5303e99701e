/*
 * Feeds a list of tags to a RecyclerView. It inflates one small text item per tag and shows only
 * the tag's name.
 */
package com.quatanix.genie.funcandi.ItemLandingPage.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.Tag;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagsViewHolder> {

    /**
     * Kept by reference. getItemCount reads its current size, so the caller must notify the
     * adapter after changing it.
     */
    List<Tag> tags;
    Context context;
    private int previousPosition = 0;


    private LayoutInflater inflater;

    public TagsAdapter(Context context, List<Tag> tags) {
        this.tags = tags;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; the RecyclerView adds it to parent.
        View view = inflater.inflate(R.layout.landing_page_tags_item_layout, parent, false);
        TagsViewHolder recyclerViewHolder = new TagsViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(TagsViewHolder holder, int position) {
        Tag tag = tags.get(position);
        holder.textView.setText(tag.getName());

    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter. It caches the
     * text view so each bind needs no lookup.
     */
    class TagsViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TagsViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tagText);
        }
    }
}
