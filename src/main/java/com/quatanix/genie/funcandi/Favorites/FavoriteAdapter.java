/*
 * Binds wishlist products into grid cards and drives paging for FavoriteActivity. Each card shows
 * an image, a price with an optional discount, a like toggle and an action button. The like toggle
 * and the add-to-bag action call the activity's presenter. The button's label and action depend on
 * the first vendor's id and the product's stock. Paging works through isLoading: a bind near the
 * end fires loadMoreListener once, and notifyDataChanged clears the flag after the next page is
 * appended. The list is the activity's own products list, shared by reference.
 */
package com.quatanix.genie.funcandi.Favorites;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.RecyclerViewHolder>{
    private int previousPosition = 0;
    /**
     * One map is reused for every add-to-bag click. Each click overwrites gameId, quantity and
     * email before sending, so values from an earlier product do not linger under those keys.
     */
    Map<String, String> cartData = new HashMap<>();
    boolean isLoading = false;
    private LayoutInflater inflater;
    /**
     * Starts true so the first page may request a second one. The activity sets it from each
     * page's size.
     */
    boolean isMoreDataAvailable = true;
    /**
     * The constructor replaces this with the activity's list, so both sides see the same items.
     */
    private ArrayList<Product> arrayList = new ArrayList<>();
    private Context context;
    PrefManager prefManager;
    FavoriteActivity favoriteActivity;
    public OnLoadMoreListener loadMoreListener;

    public FavoriteAdapter(PrefManager prefManager, Context context, ArrayList<Product> arrayList, RecyclerView recyclerView, final FavoriteActivity favoriteActivity) {
        this.prefManager = prefManager;
        this.context = context;
        this.arrayList = arrayList;
        this.favoriteActivity = favoriteActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.favorite_item_layout, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final Product product = arrayList.get(position);

        // Holders are recycled, so the label and click listener are reset here. Otherwise a
        // previous product's listener would stay attached to this card.
        holder.button_addtobag.setText("Add To bag");
        holder.button_addtobag.setOnClickListener(null);
        // Only the first vendor matters to this adapter. It supplies the price, the discount base
        // and the id that picks the button's behaviour.
        final boolean hasVendor = product.getVendors() != null && product.getVendors().size() > 0;

        // A null or empty URL shows the no-toys drawable directly. A real URL shows bg_default
        // while loading and the no-toys drawable if loading fails.
        if (product.getImageUrl() != null && !product.getImageUrl().equals("")) {
            Picasso.with(context).load(product.getImageUrl())
                    .placeholder(R.drawable.bg_default)
                    .error(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.imageView);
        }
        else{
            Picasso.with(context).load(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.imageView);
        }

        // The discount layout needs a non-null, non-zero discount price below the first vendor's
        // price. Without a vendor the price reads "N/A".
        if (product.getDiscountPrice() != null && product.getDiscountPrice() != 0.0f) {
            if (hasVendor && product.getDiscountPrice() < product.getVendors().get(0).getPrice()) {
                holder.textView_discount.setVisibility(View.VISIBLE);
                holder.textView_cutrate.setVisibility(View.VISIBLE);
                holder.textView_rupeecut.setVisibility(View.VISIBLE);
                holder.textView_off.setVisibility(View.VISIBLE);
                holder.textView_percent.setVisibility(View.VISIBLE);
                holder.strikeLine.setVisibility(View.VISIBLE);
                // The main price shows the discounted amount, and the vendor price is struck
                // through beside it.
                holder.textView_rate.setText("" + product.getDiscountPrice());
                float price = product.getVendors().get(0).getPrice();
                float discountPrice = product.getDiscountPrice();
                // The percentage is rounded from the float ratio. For example, a price of 500 and
                // a discount price of 400 give (100 / 500) * 100 = 20, shown as "20".
                int discount = Math.round(((price - discountPrice) / price) * 100);
                holder.textView_discount.setText("" + discount);
                // The struck price is the vendor's own price, e.g. "500.0".
                holder.textView_cutrate.setText("" + price);
            } else {
                // This branch is reached with a discount that is not lower than the vendor price,
                // or with no vendor at all. The second case yields "N/A".
                holder.textView_discount.setVisibility(View.GONE);
                holder.textView_cutrate.setVisibility(View.GONE);
                holder.textView_rupeecut.setVisibility(View.GONE);
                holder.textView_off.setVisibility(View.GONE);
                holder.textView_percent.setVisibility(View.GONE);
                holder.strikeLine.setVisibility(View.GONE);
                String price = "N/A";
                if (product.getVendors() != null && product.getVendors().size() > 0) {
                    price = "" + product.getVendors().get(0).getPrice();
                }
                holder.textView_rate.setText(price);
            }
        } else {
            // With no discount price, or one of 0, only the first vendor's plain price is shown.
            holder.textView_discount.setVisibility(View.GONE);
            holder.textView_cutrate.setVisibility(View.GONE);
            holder.textView_rupeecut.setVisibility(View.GONE);
            holder.textView_off.setVisibility(View.GONE);
            holder.strikeLine.setVisibility(View.GONE);
            holder.textView_percent.setVisibility(View.GONE);
            String price = "N/A";
            if (product.getVendors() != null && product.getVendors().size() > 0) {
                price = "" + product.getVendors().get(0).getPrice();
            }
            holder.textView_rate.setText(price);
        }


        holder.textView_title.setText(product.getToy());
        // Restores the stored like state, because a recycled holder may still show the previous
        // product's state.
        holder.likeUnlike.setLiked(product.getLiked());
        holder.likeUnlike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Liking and unliking make the same call with the product id as a string. The like
                // state is never sent.
                favoriteActivity.presenter.addRemoveFavorite(""+product.getId());

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                favoriteActivity.presenter.addRemoveFavorite(""+product.getId());

            }
        });


        // Tapping anywhere on the card opens the product's landing page.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FavoriteActivity) context).startLandingPage(product.getId());
            }
        });

        // Only a first vendor with id 22 gets the stock-aware button; every other product gets
        // "See Details". If that vendor's stock is null, the button keeps the reset "Add To bag"
        // label and has no click listener.
        if(hasVendor && product.getVendors().get(0).getId()==22) {
            if (product.getStock() != null) {
                Log.d("quant", product.getToy() + " ," + product.getStock());
                // Stock is parsed as a double. For example, "0" or "-1" shows SOLD OUT and opens
                // the landing page instead. A non-numeric value throws NumberFormatException.
                if (Double.parseDouble(product.getStock()) <= 0) {
                    holder.button_addtobag.setText("SOLD OUT");
                    Log.d("quant", product.getToy() + " ," + product.getStock());
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            favoriteActivity.startLandingPage(product.getId());
                        }
                    });

                } else {
                    holder.button_addtobag.setText("ADD TO BAG");
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a logged-in user can add to the bag. Otherwise the user sees a
                            // styled toast and goes to the login screen.
                            if (prefManager.getLoginResponse() != null && !prefManager.getLoginResponse().equals("")) {
                                cartData.put("gameId", "" + product.getId());
                                // Each click adds exactly one unit.
                                cartData.put("quantity", "1");
                                Log.d("cartdata", product.getId() + "," + product.getStock().substring(0, 1));
                                LoginResponse loginResponse = prefManager.getLoginResponse();
                                if (loginResponse != null) {
                                    cartData.put("email", "" + loginResponse.getEmail());
                                }
                                favoriteActivity.presenter.addToCart(cartData);
                                // The local count rises as soon as the request is handed to the
                                // presenter, before any server reply. For example, "3" becomes
                                // "4". With no stored count, neither the count nor the badge
                                // changes.
                                if (prefManager.getString(CartPresenter.ITEM_COUNT) != null) {
                                    prefManager.saveString(CartPresenter.ITEM_COUNT, "" + (Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)) + 1));
                                    favoriteActivity.incrementBadge();
                                }

                            } else {
                                StyleableToast.makeText(context, "Login to Add To Bag", Toast.LENGTH_SHORT, R.style.MyToast).show();
                                favoriteActivity.startLoginActivity();
                            }

                        }
                    });
                }
            }
        }
        else{
            // Logs the first vendor's id, or null when there is no vendor.
            Log.d("id got",""+(hasVendor ? product.getVendors().get(0).getId() : null));
            holder.button_addtobag.setText("See Details");
            holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    favoriteActivity.startLandingPage(product.getId());
                }
            });
        }


        // Records the last bound position; nothing in this adapter reads it back.
        previousPosition = position;

        // Request the next page once the bound item is near the end of the list.
        if (position > getItemCount() - 10 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataChanged - Refreshes the list and allows the next page to be loaded */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }


    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Looks up the card's views once per inflated layout, so each bind only sets values.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_discount, textView_percent, textView_rupeecut, textView_off, textView_cutrate, textView_rate, textView_rupeenew;
        public Button button_addtobag;
        public View strikeLine;
        public TextView textView_title;
        public ImageView imageView;
        public LinearLayout linearLayout;
        /**
         * The like toggle whose state and listener are reset on every bind.
         */
        LikeButton likeUnlike;
        View parent;



        public RecyclerViewHolder(View view) {
            super(view);
            likeUnlike=(LikeButton)view.findViewById(R.id.likebutton);
            strikeLine = view.findViewById(R.id.view2);
            this.textView_off = (TextView) view.findViewById(R.id.off);
            this.textView_rupeecut = (TextView) view.findViewById(R.id.rupee);
            this.textView_rupeenew = (TextView) view.findViewById(R.id.rupee_newrate);
            this.textView_title = (TextView) view.findViewById(R.id.tv1_title);
            this.textView_rate = (TextView) view.findViewById(R.id.tv2_rate);
            this.textView_discount = (TextView) view.findViewById(R.id.tv3_discount);
            this.imageView = (ImageView) view.findViewById(R.id.imageview);
            this.textView_cutrate = (TextView) view.findViewById(R.id.tv4_cutrate);
            this.button_addtobag = (Button) view.findViewById(R.id.btn_addtobag);
            this.textView_percent = (TextView) view.findViewById(R.id.percent);
            // The whole item view, used as the tap target that opens the landing page.
            parent=view;

        }




    }


    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

}
