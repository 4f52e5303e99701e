/*
 * Binds related products into cards on ItemLandingPage, each with a Picasso-loaded image, the
 * title, and a price that shows a percent and a struck-out old price when a discount applies.
 * Tapping a card asks the landing page to open that product's id. The discount is tested against
 * product.getPrice(), while the plain price shown without a discount comes from the first vendor,
 * or N/A when there is none. It has no cart, favourite or paging logic.
 */
package com.quatanix.genie.funcandi.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.models.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RelatedProductsAdapter extends RecyclerView.Adapter<RelatedProductsAdapter.RecyclerViewHolder> {
    ItemLandingPage itemLandingPage;
    private Context context;
    private int previousPosition = 0;
    private LayoutInflater inflater;
    private ArrayList<Product> arrayList = new ArrayList<>();

    /**
     * context must be an ItemLandingPage, since the card click casts it.
     */
    public RelatedProductsAdapter(Context context, ArrayList<Product> arrayList,ItemLandingPage itemLandingPage) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        this.itemLandingPage = itemLandingPage;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.related_items_layout, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;

    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final Product product = arrayList.get(position);
        // A null or empty URL loads ic_no_toys directly; a URL that fails shows the same drawable
        // through error(), with bg_default shown while loading.
        if (product.getImageUrl() != null && !product.getImageUrl().equals("")) {
            // fit() resizes the image to the ImageView's measured bounds and waits until the view
            // has been laid out.
            Picasso.with(context).
                    load(product.getImageUrl())
                    .placeholder(R.drawable.bg_default)
                    .error(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.imageView);
        } else {

            Picasso.with(context).
                    load(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.imageView);
        }
        // Whether the discount shows is decided against product.getPrice(), and the percent and
        // struck-out rate below use that price too, so a product without vendors still binds.
        if (product.getDiscountPrice()!=null&&product.getDiscountPrice() != 0f) {
            if (product.getDiscountPrice() < product.getPrice()){
                holder.v.setVisibility(View.VISIBLE);
                holder.textView_rupee.setVisibility(View.VISIBLE);
                holder.textView_oldrate.setVisibility(View.VISIBLE);
                // The discount price prints as float text, e.g. 199 shows as 199.0.
                holder.textView_newrate.setText("" + product.getDiscountPrice());
                float oldprice = product.getPrice();
                float newprice = product.getDiscountPrice();
                // For old 300 and new 199: percent = round(33.67) = 34, and the struck-out rate is
                // the old price itself, 300.
                int percent = Math.round(((oldprice - newprice) / oldprice) * 100);
                // oldRate is a float holding the rounded value, so an old price of 299.6 prints as
                // 300.0.
                float oldRate =Math.round(oldprice);
                holder.textView_oldrate.setText("" + oldRate);
                holder.textView_discount.setText("" + percent);
            } else {
                // A discount at or above getPrice() hides the old-price views and shows only the
                // plain price.
                holder.v.setVisibility(View.GONE);
                holder.textView_rupee.setVisibility(View.GONE);
                holder.textView_oldrate.setVisibility(View.GONE);
                String price;
                if (product.getVendors()!=null&&product.getVendors().size()>0)
                    price  = "" + product.getVendors().get(0).getPrice();
                else
                    price = "N/A";
                holder.textView_newrate.setText(price);
            }
        }
        else {

            // No discount, or a zero one: the old-price views are hidden and the same plain-price
            // text is used.
            holder.v.setVisibility(View.GONE);
            holder.textView_rupee.setVisibility(View.GONE);
            holder.textView_oldrate.setVisibility(View.GONE);
            String price;
            if (product.getVendors()!=null&&product.getVendors().size()>0)
                price  = "" + product.getVendors().get(0).getPrice();
            else
                price = "N/A";
            holder.textView_newrate.setText(price);

        }

        holder.toy.setText(product.getToy());
        // The click reads product.getId() from the product captured at bind time, so a recycled
        // card opens the product it shows now.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ItemLandingPage) context).startItemLandingPage(product.getId());
            }
        });
        previousPosition = position;

    }


    @Override
    public int getItemCount() {
        // One card per product; an empty list shows no cards.
        return arrayList.size();
    }

    /**
     * Caches the card's view lookups once per inflated view so that binding only sets text, images
     * and visibility.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        View parent;
        TextView toy,textView_rupee, textView_oldrate, textView_rupeenew, textView_amtsign ,textView_newrate,textView_discount, textView_off, textView_percent;
        ImageView imageView;
        View v;

        public RecyclerViewHolder(View view) {
            super(view);
            imageView=(ImageView)view.findViewById(R.id.img);
            toy=(TextView) view.findViewById(R.id.txt1);
            textView_rupee=(TextView) view.findViewById(R.id.rupee);
            textView_oldrate=(TextView) view.findViewById(R.id.tv4_cutrate);
            textView_rupeenew=(TextView) view.findViewById(R.id.rupee_newrate);
            textView_newrate=(TextView) view.findViewById(R.id.tv2_rate);
            textView_amtsign=(TextView) view.findViewById(R.id.amt);
            textView_discount=(TextView) view.findViewById(R.id.tv3_discount);
            textView_percent=(TextView) view.findViewById(R.id.percent);
            v=view.findViewById(R.id.viewid);
            textView_off=(TextView) view.findViewById(R.id.off);
            parent =  view;
        }
    }
}
