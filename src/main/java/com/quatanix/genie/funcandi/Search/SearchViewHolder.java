/*
 * Holds the views of one search-result row, each looked up once by id in the constructor. The
 * fields are public so binding code can set them directly without searching the row again. It
 * extends ProductsAdapter.RecyclerViewHolder, and parent keeps the row's root view.
 */
package com.quatanix.genie.funcandi.Search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.genie.funcandi.Adapters.ProductsAdapter;
import com.quatanix.genie.funcandi.R;
import com.like.LikeButton;

public class SearchViewHolder extends ProductsAdapter.RecyclerViewHolder {
    public  LinearLayout linearLayout;
    public View parent;
    public LikeButton likeUnlike;
    public ImageView imageView;
    public TextView textView_title;
    public TextView textView_rate;
    public TextView textView_discount;
    public TextView textView_off;
    public TextView textView_percent;
    public TextView textView_cutrate;
    public TextView textView_rupeecut;
    public TextView textView_rupeenew;
    public View v;
    public Button button_addtobag;
    /**
     * Each cast assumes the layout declares that id with the matching widget type; a mismatch
     * throws ClassCastException. An id that is missing from the row's layout leaves its field
     * null.
     */
    public SearchViewHolder(View itemView) {
        super(itemView);
        likeUnlike=(LikeButton)itemView.findViewById(R.id.likebutton);
        v=itemView.findViewById(R.id.view2);
        textView_off=(TextView)itemView.findViewById(R.id.off);
        textView_rupeecut=(TextView)itemView.findViewById(R.id.rupee);
        textView_rupeenew=(TextView)itemView.findViewById(R.id.rupee_newrate);
        textView_title=(TextView)itemView.findViewById(R.id.tv1_title);
        textView_rate=(TextView)itemView.findViewById(R.id.tv2_rate);
        textView_discount=(TextView)itemView.findViewById(R.id.tv3_discount);
        imageView=(ImageView)itemView.findViewById(R.id.imageview);
        textView_cutrate=(TextView)itemView.findViewById(R.id.tv4_cutrate);
        button_addtobag=(Button)itemView.findViewById(R.id.btn_addtobag);
        textView_percent=(TextView)itemView.findViewById(R.id.percent);
        parent=itemView;
    }
}
