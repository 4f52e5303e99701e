/*
 * Shows product search results as RecyclerView rows, kept in a SortedList ordered by
 * Product.compare. Products enter through add, remove and replaceAll, and the list's callback
 * turns each insert, removal, move or change into the matching adapter notification.
 * onBindViewHolder fills a row with image, price or discount, like state and a bag or details
 * button. Likes, cart adds, login and navigation go to the SearchActivity given to the constructor
 * and to its presenter. Binding the last row calls the load-more listener, and isLoading blocks
 * repeat calls until notifyDataChanged clears it.
 */
package com.quatanix.genie.funcandi.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Search.SearchAdapter;
import com.quatanix.genie.funcandi.Search.SearchViewHolder;
import com.quatanix.genie.funcandi.activity.GridActivity;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.SearchActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SearchActivityAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    private int previousPosition = 0;
    /**
     * Shared by every add-to-bag click. Each click overwrites gameId and quantity before the map
     * goes to the presenter, and email only when a login response exists.
     */
    Map<String, String> cartData = new HashMap<>();
    PrefManager prefManager;
    private Context context;
    private int totalItemCount;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    private int lastVisibleItem;
    private int visibleThreshold = 5;
    /**
     * These two flags gate load-more. isLoading is set when a page is requested and cleared by
     * notifyDataChanged, and isMoreDataAvailable is cleared by the caller when no pages remain.
     */
    boolean isLoading = false;
    boolean isMoreDataAvailable=true;
    private LayoutInflater inflater;
    GridActivity gridActivity = new GridActivity();
    /**
     * Set through setLoadMoreListener. Its type is SearchAdapter's listener interface, not the one
     * declared in this class.
     */
    public SearchAdapter.OnLoadMoreListener loadMoreListener;
    SearchActivity searchActivity;
    int x;

    /**
     * Rows are ordered by Product.compare. areItemsTheSame treats equal ids as one item, and
     * areContentsTheSame uses equals to decide whether a matched item needs a change notification.
     * Each callback forwards to the adapter's range notifications, so edits animate single rows
     * instead of redrawing the whole list.
     */
    final SortedList<Product> mSortedList = new SortedList<>(Product.class, new SortedList.Callback<Product>() {
        @Override
        public int compare(Product p1, Product p2) {
            return Product.compare(p1, p2);
        }

        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public boolean areContentsTheSame(Product oldItem, Product newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Product item1, Product item2) {
            return item1.getId() == item2.getId();
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }
    });

    /**
     * Keeps the preferences, context and activity for binding and click handling. The product list
     * starts empty and is filled only through add or replaceAll.
     */
    public SearchActivityAdapter( PrefManager prefManager, Context context, ArrayList<Product> data, RecyclerView recyclerView,SearchActivity searchActivity) {
        this.context=context;
        this.prefManager=prefManager;
        inflater = LayoutInflater.from(context);
        this.searchActivity=searchActivity;


    }


    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchitem, parent, false);

        return new SearchViewHolder(view);
    }

    /**
     * setAnimation only attaches the animation as the view's next one, to play when the view is
     * drawn; it does not start it at once.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipate_overshoot_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, int position) {
        // Position indexes the sorted order, not insertion order.
        final Product product = mSortedList.get(position);
        // A null or empty URL skips the network and shows the local no-toys drawable. Otherwise
        // the placeholder shows while loading and the same drawable shows on failure, scaled to
        // the view by fit.
        if (product.getImageUrl() != null && !product.getImageUrl().equals(""))
            Picasso.with(context).load(product.getImageUrl()).placeholder(R.drawable.bg_default).error(R.drawable.ic_no_toys).fit().into(holder.imageView);
        else {
            Picasso.with(context).load(R.drawable.ic_no_toys).fit().into(holder.imageView);
        }
        // A null or zero discount means no sale, so the discount views are hidden and the first
        // vendor's price is shown, or "N/A" when there are no vendors.
        if (product.getDiscountPrice() == null || product.getDiscountPrice() == 0) {
            holder.textView_discount.setVisibility(View.GONE);
            holder.textView_cutrate.setVisibility(View.GONE);
            holder.textView_rupeecut.setVisibility(View.GONE);
            holder.textView_off.setVisibility(View.GONE);
            holder.v.setVisibility(View.GONE);
            holder.textView_percent.setVisibility(View.GONE);
            String price = "";
            if (product.getVendors() != null && product.getVendors().size() > 0) {
                price = price + product.getVendors().get(0).getPrice();
            } else {
                price = "N/A";
            }

            holder.textView_rate.setText(price);
        } else {
            // The discount is shown only when it is below the first vendor's price. Otherwise, or
            // without vendors, the row falls back to the plain price.
            if (product.getVendors() != null && product.getVendors().size() > 0 && product.getDiscountPrice() < product.getVendors().get(0).getPrice()) {
                // Holders are recycled, so the views the other branches hide are shown again.
                holder.textView_discount.setVisibility(View.VISIBLE);
                holder.textView_cutrate.setVisibility(View.VISIBLE);
                holder.textView_rupeecut.setVisibility(View.VISIBLE);
                holder.textView_off.setVisibility(View.VISIBLE);
                holder.textView_percent.setVisibility(View.VISIBLE);
                holder.v.setVisibility(View.VISIBLE);
                holder.textView_rate.setText(product.getDiscountPrice() + "");

                //Calculate the percentage
                float cutprice = product.getVendors().get(0).getPrice();
                float sellingprice = product.getDiscountPrice();
                // Rounded percent off the first vendor's price. For example, 250 cut to 200 gives
                // (50 / 250) * 100 = 20, shown as "20".
                int percent = Math.round(((cutprice - sellingprice) / cutprice) * 100);
                holder.textView_discount.setText("" + percent);
                //Calculate the Cuttrate
                float cuttedrate = sellingprice;
                // This rebuilds the struck-through price from the unrounded percent, so it is the
                // vendor price. For example, 300 cut to 200 gives 33.33%, and 200 * 100 / 66.67
                // rounds to 300.
                cuttedrate = Math.round((cuttedrate * 100) / (100 - ((cutprice - sellingprice) / cutprice) * 100));
                holder.textView_cutrate.setText("" + cuttedrate);
            } else {
                holder.textView_discount.setVisibility(View.GONE);
                holder.textView_cutrate.setVisibility(View.GONE);
                holder.textView_rupeecut.setVisibility(View.GONE);
                holder.textView_off.setVisibility(View.GONE);
                holder.textView_percent.setVisibility(View.GONE);
                holder.v.setVisibility(View.GONE);
                String price = "";
                if (product.getVendors() != null && product.getVendors().size() > 0) {
                    price = price + product.getVendors().get(0).getPrice();
                } else {
                    price = "N/A";
                }
                holder.textView_rate.setText(price);
            }
        }
        holder.textView_title.setText(product.getToy());
        // The listener is replaced on every bind, so a recycled holder never keeps another
        // product's listener. Liking and unliking both call the same presenter method with the id
        // as a string, which makes it act as a toggle.
        holder.likeUnlike.setLiked(product.getLiked());
        holder.likeUnlike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                searchActivity.presenter.addRemoveFavorite(product.getId()+"");
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                searchActivity.presenter.addRemoveFavorite(product.getId()+"");
            }
        });
        // Only products whose first vendor id is 22 get an add-to-bag or sold-out button. All
        // others get "See Details". Holders are recycled, so a null stock gets the text and
        // listener a new row has.
        holder.button_addtobag.setText(R.string.shop_add_to_bag);
        holder.button_addtobag.setOnClickListener(null);
        if (product.getVendors() != null && product.getVendors().size() > 0 && product.getVendors().get(0).getId() == 22) {
            Log.d("quant", product.getToy() + " ," + product.getStock());
            if (product.getStock() != null) {
                // Stock is a string parsed as a double, so a non-numeric value throws
                // NumberFormatException during binding. A value of zero or less shows SOLD OUT,
                // and tapping it opens the landing page.
                if (Double.parseDouble(product.getStock()) <= 0) {
                    holder.button_addtobag.setText("SOLD OUT");
                    Log.d("quant", product.getToy() + " ," + product.getStock());
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchActivity.startLandingPage(product.getId());
                        }
                    });
                } else {
                    holder.button_addtobag.setText("ADD TO BAG");
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With a stored login response, a one-item cart request is sent.
                            // Without one, a toast is shown and the login screen opens.
                            if(prefManager.getLoginResponse()!=null && !prefManager.getLoginResponse().equals("")){
                                cartData.put("gameId",""+product.getId());
                                cartData.put("quantity", "1");
                                Log.d("cartdata",product.getId()+","+product.getStock());
                                LoginResponse loginResponse = prefManager.getLoginResponse();
                                if(loginResponse!=null){
                                    cartData.put("email",loginResponse.getEmail()+"");
                                }
                                searchActivity.presenter.addToCart(cartData);
                                // The locally stored item count goes up as soon as the request is
                                // handed over, before any reply. The stored string must parse as
                                // an integer, so "3" becomes "4".
                                prefManager.saveString(CartPresenter.ITEM_COUNT,""+(Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT))+1));
                            } else {
                                StyleableToast.makeText(context, "Login to Add To Bag", Toast.LENGTH_SHORT, R.style.MyToast).show();
                                searchActivity.startLoginActivity();
                            }
                        }
                    });
                }
            }
        } else {
            holder.button_addtobag.setText("See Details");
            holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchActivity.startLandingPage(product.getId());
                }
            });
        }



        previousPosition = position;
        // Only the last row triggers loading. With 20 items, binding position 19 sets isLoading
        // before calling the listener, so binding that row again does not request a second page.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // Rows with id -1 get no new click listener. Any other row opens ItemLandingPage with the
        // id passed as a string extra named "productId".
        if(product.getId()!=-1){
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), ItemLandingPage.class);
                i.putExtra("productId", "" + product.getId());
                view.getContext().startActivity(i);
            }
        });}

    }

    int generateRandom() {
        Random rand = new Random();
        // nextInt(500) gives 0 to 499, so the result ranges from 10 to 509.
        int randomNumber = rand.nextInt(500) + 10;
        return randomNumber;
    }


    /**
     * Call this after a page is appended. It redraws every row and clears isLoading, so the next
     * bind of the last row can request another page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Passing false stops any further load-more calls, whatever rows are bound later.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    public void add(Product model) {
        mSortedList.add(model);
    }

    public void remove(Product model) {
        mSortedList.remove(model);
    }

    /**
     * SortedList places every product by Product.compare. A product whose id is already present is
     * treated as the same item rather than a new row.
     */
    public void add(List<Product> models) {
        mSortedList.addAll(models);
    }

    public void remove(List<Product> models) {
        // Batching holds back the notifications and sends them merged at endBatchedUpdates,
        // instead of one per removal.
        mSortedList.beginBatchedUpdates();
        for (Product model : models) {
            mSortedList.remove(model);
        }
        mSortedList.endBatchedUpdates();
    }

    /**
     * Removes rows missing from the new list, checked with contains and so equals, then adds the
     * new list, all in one batch. The loop walks backwards so removals never shift indexes still
     * to be visited. For example, [A, B, C] replaced by [B, D] removes C and A, adds D, and keeps
     * B.
     */
    public void replaceAll(List<Product> models) {
        mSortedList.beginBatchedUpdates();
        for (int i = mSortedList.size() - 1; i >= 0; i--) {
            final Product model = mSortedList.get(i);
            if (!models.contains(model)) {
                mSortedList.remove(model);
            }
        }
        mSortedList.addAll(models);
        mSortedList.endBatchedUpdates();
    }

    @Override
    public int getItemCount() {
        return mSortedList.size();
    }

    public void setLoadMoreListener(SearchAdapter.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
