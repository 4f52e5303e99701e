/*
 * Renders Game4Model entries as tappable picture tiles and gives the final position to an add
 * tile. getItemViewType picks 1 or 0, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder wires the clicks. Picture tiles toggle a checkbox whose listener writes the
 * selected flag back into the list. The add tile calls into the host activity's presenter, so the
 * context passed in must be a Game4.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game4;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.igenius.customcheckbox.CustomCheckBox;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so selection flags set here are seen by any other holder of the same
     * list.
     */
    ArrayList<Game4Model> data;

    Context context;

    public GridAdapter(Context context,ArrayList<Game4Model> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater =  LayoutInflater.from(parent.getContext());
        ViewGroup mainGroup = null;

        // viewType comes from getItemViewType: 1 picks the picture layout and any other value
        // picks the add layout.
        if(viewType == 1) mainGroup = (ViewGroup)layoutInflater.inflate(R.layout.game4_grid_item_layout,parent,false);
        else mainGroup = (ViewGroup)layoutInflater.inflate(R.layout.game4_add_your_item_layout, parent, false);

        RecyclerView.ViewHolder mainHolder;
        if(viewType == 1) mainHolder = new PictureTileHolder(mainGroup);
        else mainHolder = new AddTileHolder(mainGroup);
        return mainHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()){
            case 1:
                    final PictureTileHolder pictureHolder = (PictureTileHolder)holder;
                    // Every picture tile loads the same drawable, and fit() scales it to the image
                    // view's measured size.
                    Picasso.with(context).load(R.drawable.kids3).fit().into(pictureHolder.imageView);

                    pictureHolder.checkBox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                            // position is the index at bind time, so the flag goes to the entry
                            // this tile was bound to.
                            if(isChecked) data.get(position).setSelected(true);
                            else data.get(position).setSelected(false);
                        }
                    });

                    pictureHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flipping the checkbox fires the listener above, so a card tap
                            // updates the model the same way a direct checkbox tap does.
                            pictureHolder.checkBox.setChecked(!pictureHolder.checkBox.isChecked());
                        }
                    });

                    break;

            case 0:
                    AddTileHolder addHolder = (AddTileHolder)holder;
                    // The cast needs the adapter's context to be the Game4 activity, whose
                    // presenter must already exist when the tile is tapped.
                    addHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((Game4)context).presenter.addNew();
                        }
                    });
                    break;
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With nine entries, positions 0 to 7 yield 1 and position 8 yields 0; with one entry, its
        // only tile is the add tile.
        if(position == data.size() - 1) return 0;
        return 1;
    }

    /**
     * Looks up the image, checkbox and card once per inflated picture layout so that binding can
     * reuse them.
     */
    class PictureTileHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        CustomCheckBox checkBox;
        CardView cardView;

        public PictureTileHolder(View itemView){
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.imageView);
            checkBox = (CustomCheckBox)itemView.findViewById(R.id.checkBox);
            cardView = (CardView)itemView.findViewById(R.id.cardView);
        }
    }

    class AddTileHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        CardView cardView;

        public AddTileHolder(View itemView){
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.imageView);
            cardView = (CardView)itemView.findViewById(R.id.cardView);
        }
    }
}
