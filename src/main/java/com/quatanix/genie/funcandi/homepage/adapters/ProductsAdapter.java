/*
 * Renders product cards in a RecyclerView shown by a DemoFragment: image, name and price, plus a
 * struck-through old price and a percent-off figure when a discount applies. Every price comes
 * from the first vendor in the product's vendor list, and the discount percent is computed from it
 * at bind time. Tapping a card asks MainActivity to open that product's landing page, so the
 * context must be that activity. The inflater is taken from the fragment's context, which must
 * exist when the adapter is constructed.
 */
package com.quatanix.genie.funcandi.homepage.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.homepage.fragments.DemoFragment;
import com.quatanix.genie.funcandi.models.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.RecyclerViewHolder> {


    /**
     * Set at the end of each bind to the position just bound.
     */
    private int previousPosition = 0;
    /**
     * The constructor replaces this empty default. If a null list is passed, getItemCount throws.
     */
    private ArrayList<Product> arrayList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    DemoFragment fragment;

    public ProductsAdapter(Context context, ArrayList<Product> arrayList, DemoFragment fragment) {
        this.context = context;
        this.arrayList = arrayList;
        // If the fragment has no context yet, both inflater and fragment stay null, and
        // onCreateViewHolder then fails with a NullPointerException.
        if (fragment.getContext() != null) {
            inflater = LayoutInflater.from(fragment.getContext());
            this.fragment = fragment;
        }


    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.related_items_layout, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {


        final Product product = arrayList.get(position);
        // When there is a URL, bg_default shows while loading and ic_no_toys shows if the load
        // fails. When there is no URL, ic_no_toys is loaded directly.
        if (product.getImageUrl() != null && !product.getImageUrl().equals("")) {
            Picasso.with(context)
                    .load(product.getImageUrl())
                    .placeholder(R.drawable.bg_default)
                    .error(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.imageView);
        } else {
            Picasso.with(context)
                    .load(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.imageView);
        }

        holder.toy.setText(product.getToy());


        // Show the discount details only when the discounted price is below the first vendor's price
        if (product.getDiscountPrice() != null && product.getDiscountPrice() != 0
                && product.getVendors() != null && product.getVendors().size() > 0
                && product.getDiscountPrice() < product.getVendors().get(0).getPrice()) {
            // All six discount views are made visible here and hidden in the else branch, so a
            // recycled holder never keeps the previous product's state.
            holder.textView_rupee.setVisibility(View.VISIBLE);
            holder.textView_oldrate.setVisibility(View.VISIBLE);
            holder.textView_discount.setVisibility(View.VISIBLE);
            holder.textView_percent.setVisibility(View.VISIBLE);
            holder.textView_off.setVisibility(View.VISIBLE);
            holder.strikeLine.setVisibility(View.VISIBLE);
            // The new-rate field shows the discount price in this branch and the first vendor's
            // price in the other.
            holder.textView_newrate.setText("" + product.getDiscountPrice());
            // For example, old 500 and new 400 give a discount of round(20.0) = 20 and a cut price
            // of 500.
            float oldPrice = product.getVendors().get(0).getPrice();
            float newPrice = product.getDiscountPrice();
            // Because the branch requires newPrice below oldPrice, the result is positive whenever
            // oldPrice is positive.
            int discount = Math.round(((oldPrice - newPrice) / oldPrice) * 100);
            // The shown old price is the vendor price itself.
            holder.textView_oldrate.setText("" + oldPrice);
            holder.textView_discount.setText("" + discount);
        } else {
            holder.textView_rupee.setVisibility(View.GONE);
            holder.textView_oldrate.setVisibility(View.GONE);
            holder.textView_discount.setVisibility(View.GONE);
            holder.textView_percent.setVisibility(View.GONE);
            holder.textView_off.setVisibility(View.GONE);
            holder.strikeLine.setVisibility(View.GONE);
            String price = "";
            // A product with no vendors shows N/A, because no price exists to show.
            if (product.getVendors() != null && product.getVendors().size() > 0) {
                price = product.getVendors().get(0).getPrice() + "";
            } else {
                price = "N/A";
            }


            holder.textView_newrate.setText(price);
        }
        // Each bind sets a new listener that captures this bind's product, so the tap opens the
        // right product.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).startItemLandingPage(product.getId());
            }
        });

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the constructor's guard on the fragment context.
        return arrayList.size();
    }


    /**
     * Looks up each child view once per holder, so binds only set values. Any id missing from the
     * layout leaves that field null.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView toy, textView_rupee, textView_oldrate, textView_rupeenew, textView_newrate, textView_amtsign, textView_discount;
        TextView textView_percent, textView_off;
        View parent, strikeLine;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            CardView cardView = new CardView(FacebookSdk.getApplicationContext());
            cardView.setLayoutParams(new FrameLayout.LayoutParams(150, FrameLayout.LayoutParams.WRAP_CONTENT));
            imageView = (ImageView) itemView.findViewById(R.id.img);
            toy = (TextView) itemView.findViewById(R.id.txt1);
            textView_rupee = (TextView) itemView.findViewById(R.id.rupee);
            textView_oldrate = (TextView) itemView.findViewById(R.id.tv4_cutrate);
            textView_rupeenew = (TextView) itemView.findViewById(R.id.rupee_newrate);
            textView_newrate = (TextView) itemView.findViewById(R.id.tv2_rate);
            textView_amtsign = (TextView) itemView.findViewById(R.id.amt);
            textView_discount = (TextView) itemView.findViewById(R.id.tv3_discount);
            textView_percent = (TextView) itemView.findViewById(R.id.percent);
            textView_off = (TextView) itemView.findViewById(R.id.off);
            strikeLine = itemView.findViewById(R.id.viewid);
            // The whole item view is the click target, so a tap anywhere on the card opens the
            // product.
            parent = itemView;
        }
    }
}
