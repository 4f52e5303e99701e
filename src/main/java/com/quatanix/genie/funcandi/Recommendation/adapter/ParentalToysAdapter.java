/*
 * Lists products as rows with an image and a toy name. A tap on a row, or on "details" in its
 * popup menu, is passed to the fragment's startItemLandingPage with that product's id. The popup
 * path shares state through productId: the row's button stores its product id before showing the
 * menu, and onMenuItemClick reads it back, since this adapter serves as the listener for every
 * popup it shows.
 */
package com.quatanix.genie.funcandi.Recommendation.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Recommendation.AnalysisViewPager.TabFragment1;
import com.quatanix.genie.funcandi.models.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ParentalToysAdapter  extends RecyclerView.Adapter<ParentalToysAdapter.RecyclerViewHolder> implements PopupMenu.OnMenuItemClickListener{
    private LayoutInflater inflater;
    private  Context context;
    private int previousPosition = 0;
    /**
     * The constructor replaces this with the caller's list, kept by reference, so changes the
     * caller makes appear only after a notify call.
     */
    private ArrayList<Product> arrayList=new ArrayList<>();
    TabFragment1 fragment;
    Long productId;
    public ParentalToysAdapter(Context context,ArrayList<Product> arrayList,TabFragment1 fragment){
        this.context = context;
        this.arrayList= arrayList;

        // inflater and fragment are set only while the fragment is attached to an activity. Build the
        // adapter after attachment, because onCreateViewHolder and every click handler depend on
        // both.
        if(fragment.getActivity()!=null) {
            inflater = LayoutInflater.from(fragment.getActivity());
            this.fragment = fragment;
        }

    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        /**
         * The price and discount views are looked up, but onBindViewHolder fills only the image
         * and the toy name.
         */
        TextView toy,textView_rupee,textView_oldrate,textView_rupeenew,textView_newrate,textView_amtsign,textView_discount,textView_percent,textView_off;

        View parent;
        View v;
        ImageButton imageButton;
        public RecyclerViewHolder(View view) {
            super(view);
            CardView mCardView = new CardView(FacebookSdk.getApplicationContext());
            FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(150, ViewGroup.LayoutParams.WRAP_CONTENT);
            //Size of your card
            mCardView.setLayoutParams(cardViewParams);
            imageView = (ImageView) view.findViewById(R.id.img_new);
            toy = (TextView) view.findViewById(R.id.txt1);
            imageButton=(ImageButton)view.findViewById(R.id.popup_toys_details);
            textView_rupee=(TextView)view.findViewById(R.id.rupee);
            textView_oldrate=(TextView)view.findViewById(R.id.tv4_cutrate);
            textView_rupeenew=(TextView)view.findViewById(R.id.rupee_newrate);
            textView_newrate=(TextView)view.findViewById(R.id.tv2_rate);
            textView_amtsign=(TextView)view.findViewById(R.id.amt);
            textView_discount=(TextView)view.findViewById(R.id.tv3_discount);
            textView_percent=(TextView)view.findViewById(R.id.percent);
            textView_off=(TextView)view.findViewById(R.id.off);
            v = view.findViewById(R.id.viewid);
            parent = view;
        }

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.parentaltoyslayout, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final Product product = arrayList.get(position);
        // Each bind overwrites productId with the bound row's id, so between taps it holds the
        // most recently bound row. The button's click handler resets it to the tapped row.
        productId = product.getId();
        holder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the popup menu acts on the product of the row that was tapped
                productId = product.getId();
                showPopup(view);

            }
        });
        // A null or empty URL loads the no-toys image directly. Otherwise Picasso shows bg_default
        // while loading and falls back to ic_no_toys on failure, and fit() scales the image to the
        // ImageView's measured size.
        if(product.getImageUrl() != null && !product.getImageUrl().equals("")) {
            Picasso.with(context).load(product.getImageUrl()).placeholder(R.drawable.bg_default).error(R.drawable.ic_no_toys).fit().into(holder.imageView);
        }
        else{
            Picasso.with(context).load(R.drawable.ic_no_toys).fit().into(holder.imageView);
        }
        holder.toy.setText(product.getToy());
        // A tap elsewhere on the row opens the same landing page as the popup's details item,
        // using the product captured for this row.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.startItemLandingPage(product.getId());
            }
        });
        previousPosition = position;
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(context,v);
        MenuInflater inflater = popup.getMenuInflater();
        // Every popup sends its clicks to this adapter, which is why the product id must be stored
        // before show().
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.parentaltoyspopupmenu, popup.getMenu());
        popup.show();
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only details_popup is handled, and any other item returns false, which reports the click
        // as not consumed.
        switch(menuItem.getItemId())
        {
            case R.id.details_popup:
                fragment.startItemLandingPage(productId);
                return true;
            default:
                return false;
        }
    }
}
