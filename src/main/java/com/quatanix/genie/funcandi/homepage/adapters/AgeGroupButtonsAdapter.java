/*
 * Shows age-group tiles in a RecyclerView, each with a background image, a tag, a label and a
 * sub-label. Tapping a tile opens MainActivity's item list for that group. An image URL from the
 * model is loaded with Picasso when present; otherwise a bundled drawable is picked by row
 * position. The click handler casts the stored context to MainActivity, so the adapter must be
 * built with that activity.
 */
package com.quatanix.genie.funcandi.homepage.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.homepage.viewHolders.AgeGroupButtonsViewHolder;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AgeGroupButtonsAdapter extends RecyclerView.Adapter<AgeGroupButtonsViewHolder> {
    public int flag = 1;
    Context context;
    ArrayList<AgeGroup> arrayList;
    RecyclerView recyclerView;

    public AgeGroupButtonsAdapter(Context context, ArrayList<AgeGroup> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;

    }


    @Override
    public AgeGroupButtonsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_age_group_button, parent, false);
        AgeGroupButtonsViewHolder ageGroupButtonsViewHolder = new AgeGroupButtonsViewHolder(mainGroup);
        return ageGroupButtonsViewHolder;
    }

    @Override
    public void onBindViewHolder(AgeGroupButtonsViewHolder holder, int position) {
        final AgeGroup ageGroup = arrayList.get(position);
        // A null URL and an empty URL both count as no image and take the fallback branch.
        if (ageGroup.getImageUrl() != null && !ageGroup.getImageUrl().equals("")) {
            Picasso.with(context).load(ageGroup.getImageUrl()).fit().into(holder.backgroundImage);
        } else {
            // Fall back to the bundled image for each age group slot
            switch (position) {
                // Only positions 0 to 3 have a fallback. At position 4 or later with no URL, no
                // image is loaded, so a recycled holder keeps the image from its previous bind.
                case 0:

                    Picasso.with(context).load(R.drawable.age04).fit().into(holder.backgroundImage);
                    break;
                case 1:
                    Picasso.with(context).load(R.drawable.age410).fit().into(holder.backgroundImage);
                    break;
                case 2:
                    Picasso.with(context).load(R.drawable.age1014).fit().into(holder.backgroundImage);
                    break;
                case 3:
                    Picasso.with(context).load(R.drawable.age14).fit().into(holder.backgroundImage);
                    break;
            }
        }

        // The texts are set on every bind, so recycled holders never show another group's labels.
        holder.tagText.setText(ageGroup.getTagText());
        holder.ageGroupSubLabel.setText(ageGroup.getSubLabel());
        holder.ageGroupLabel.setText(ageGroup.getLabel());

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's ageGroup, so each tile reports its own id and
                // label.
                Log.d("agegroupid", ageGroup.getId() + "," + ageGroup.getLabel());
                ((MainActivity) context).startItemListPage(ageGroup.getId(), ageGroup.getLabel());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }


}
