/*
 * Binds search result products to grid cards and drives paging for the Search fragment. Items live
 * in a SortedList whose callback forwards every insert, remove, move and change to the matching
 * RecyclerView notification, so added pages animate in. Each bind fills the price area, like
 * button, row click and bag button. Binding the last row calls the load-more listener once, and
 * isLoading blocks further calls until notifyDataChanged clears it. Likes and cart additions go
 * through the fragment's presenter, and navigation goes through the fragment or a direct activity
 * start.
 */
package com.quatanix.genie.funcandi.Search;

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
import com.quatanix.genie.funcandi.activity.GridActivity;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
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

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    PrefManager prefManager;
    private int previousPosition = 0;
    Search searchFragment;
    int x;
    /**
     * Shared by all rows: each ADD TO BAG click overwrites gameId and quantity before handing the
     * map to the presenter.
     */
    Map<String, String> cartData = new HashMap<>();

    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load-more request fires and cleared only by notifyDataChanged, so repeat binds of
     * the last row send nothing while a page is pending.
     */
    boolean isLoading = false;
    public  SearchAdapter.OnLoadMoreListener loadMoreListener;
    /**
     * Starts true, but load-more only fires once a listener is set, which Search does with each
     * page it adds.
     */
    boolean isMoreDataAvailable=true;

    GridActivity gridActivity = new GridActivity();

    public SearchAdapter(PrefManager prefManager, Context context,ArrayList<Product> arrayList, RecyclerView recyclerView, Search searchFragment) {

        this.context = context;
        this.prefManager=prefManager;
        inflater = LayoutInflater.from(context);
        this.searchFragment = searchFragment;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.searchitem, parent, false);
        SearchViewHolder holder = new SearchViewHolder(view);

        return holder;
    }

    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipate_overshoot_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, int position) {
        final Product product = mSortedList.get(position);
        // A null or empty URL loads the no-toys drawable directly. A failed download falls back to
        // the same drawable, with bg_default shown while loading.
        if(product.getImageUrl()!=null && !product.getImageUrl().equals("")){
            Picasso.with(context).load(product.getImageUrl()).placeholder(R.drawable.bg_default).error(R.drawable.ic_no_toys).fit().into(holder.imageView);
        }else {
            Picasso.with(context).load(R.drawable.ic_no_toys).fit().into(holder.imageView);
        }
        // The discount layout is shown only when the discount price is set, nonzero and below the
        // first vendor's price; a product without vendors shows "N/A".
        if (product.getDiscountPrice() != null && product.getDiscountPrice() != 0) {
            if(product.getVendors()!=null && product.getVendors().size()>0 && product.getDiscountPrice()<product.getVendors().get(0).getPrice()) {
                // Holders are recycled, so the views the other branches hide are shown again.
                holder.textView_discount.setVisibility(View.VISIBLE);
                holder.textView_cutrate.setVisibility(View.VISIBLE);
                holder.textView_rupeecut.setVisibility(View.VISIBLE);
                holder.textView_off.setVisibility(View.VISIBLE);
                holder.textView_percent.setVisibility(View.VISIBLE);
                holder.v.setVisibility(View.VISIBLE);
                holder.textView_rate.setText("" + product.getDiscountPrice());
                float uncut_price = product.getVendors().get(0).getPrice();
                float display_price = product.getDiscountPrice();
                float saving = uncut_price - display_price;
                // Example: with a vendor price of 300 and a discount price of 199, the saving is
                // 101, 33.67% rounds to 34, and the struck price is the vendor price, 300.
                float savedPercent = (saving / uncut_price) * 100;
                int discount_per = Math.round(savedPercent);
                holder.textView_discount.setText("" + discount_per);
                float cut_price = Math.round(uncut_price);
                // cut_price is a float, so the text reads like "300.0".
                holder.textView_cutrate.setText("" + cut_price);
            }else {
                holder.textView_discount.setVisibility(View.GONE);
                holder.textView_cutrate.setVisibility(View.GONE);
                holder.textView_rupeecut.setVisibility(View.GONE);
                holder.textView_off.setVisibility(View.GONE);
                holder.textView_percent.setVisibility(View.GONE);
                holder.v.setVisibility(View.GONE);
                String uncut_price = "";
                if(product.getVendors()!=null && product.getVendors().size()>0) {
                    uncut_price = ""+product.getVendors().get(0).getPrice();
                }else {
                    uncut_price = "N/A";
                }
                holder.textView_rate.setText(uncut_price);
            }
        }else {
            holder.textView_discount.setVisibility(View.GONE);
            holder.textView_cutrate.setVisibility(View.GONE);
            holder.textView_rupeecut.setVisibility(View.GONE);
            holder.textView_off.setVisibility(View.GONE);
            holder.v.setVisibility(View.GONE);
            holder.textView_percent.setVisibility(View.GONE);
            String uncut_price = "";
            if(product.getVendors()!=null && product.getVendors().size()>0) {
                uncut_price = ""+product.getVendors().get(0).getPrice();
            }else {
                uncut_price = "N/A";
            }
            holder.textView_rate.setText(uncut_price);
        }


        holder.textView_title.setText(product.getToy());

        // Both callbacks send the same request with the product id, whichever way the button is
        // toggled.
        holder.likeUnlike.setLiked(product.getLiked());
        holder.likeUnlike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                searchFragment.presenter.addRemoveFavorite(""+product.getId());
            }

            @Override
            public void unLiked(LikeButton likeButton) {

                searchFragment.presenter.addRemoveFavorite(""+product.getId());

            }
        });

        previousPosition = position;

        // Binding the last row asks for the next page.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // With 10 items loaded, binding position 9 gets here. isLoading then stays true until
            // Search calls notifyDataChanged after adding the next page.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Rows whose product id is -1 get no click listener from this bind.
        if(product.getId()!=-1) {
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(view.getContext(),ItemLandingPage.class);
                    i.putExtra("productId",""+product.getId());
                    view.getContext().startActivity(i);

                }
            });
        }



        // Only products whose first vendor has id 22 get a stock-based bag button; all others get
        // "See Details". Holders are recycled, so a null stock gets the text and listener a new
        // row has.
        holder.button_addtobag.setText(R.string.shop_add_to_bag);
        holder.button_addtobag.setOnClickListener(null);
        if(product.getVendors()!=null && product.getVendors().size()>0 && product.getVendors().get(0).getId()==22){
            Log.d("quant",product.getToy()+" ,"+product.getStock());
            if(product.getStock()!=null) {
                // The stock string must parse as a number. "0" or "-2" give SOLD OUT, which opens
                // the landing page, while "3" gives ADD TO BAG.
                double stock = Double.parseDouble(product.getStock());
                if(stock<= 0){
                    holder.button_addtobag.setText("SOLD OUT");
                    Log.d("quant",product.getToy()+" ,"+product.getStock());
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchFragment.startLandingPage(product.getId());
                        }
                    });
                }else {
                    holder.button_addtobag.setText("ADD TO BAG");
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without a saved login response, the user is shown a toast and sent
                            // to the login screen instead of adding.
                            if(prefManager.getLoginResponse()==null || prefManager.getLoginResponse().equals("")) {
                                StyleableToast.makeText(context, "Login to Add To Bag", Toast.LENGTH_SHORT, R.style.MyToast).show();
                                searchFragment.startLoginActivity();
                            } else {
                                cartData.put("gameId", ""+product.getId());
                                cartData.put("quantity", "1");

                                 Log.d("cartdata",product.getId()+","+product.getStock());
                                LoginResponse login=prefManager.getLoginResponse();
                                // The email key is only written when a login response exists.
                                if(login!=null) {
                                    cartData.put("email", "" + login.getEmail());
                                }
                                searchFragment.presenter.addToCart(cartData);
                                // The saved item count is bumped right after the add request is
                                // handed off, so "2" becomes "3". The stored value must be an
                                // integer string, or parseInt throws.
                                prefManager.saveString(CartPresenter.ITEM_COUNT, ""+(Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)) + 1));
                            }
                        }
                    });
                }
            }
        }else {
            holder.button_addtobag.setText("See Details");
            holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchFragment.startLandingPage(product.getId());
                }
            });
        }
    }



    /**
     * Returns a value from 10 to 509: nextInt(500) gives 0 to 499, and 10 is added.
     */
    int generateRandom() {
        Random r = new Random();
        return r.nextInt(500) + 10;
    }

    /**
     * Refreshes every row and reopens load-more, so the next bind of the last row may request
     * another page.
     */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        isLoading = false;
    }
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * Sole source of rows for onBindViewHolder and getItemCount. Order comes from Product.compare,
     * and a product with the same id as one already held, which compare also ranks equal, replaces
     * it instead of being added twice.
     */
    final SortedList<Product> mSortedList = new SortedList<Product>(Product.class, new SortedList.Callback<Product>() {
        @Override
        public int compare(Product o1, Product o2) {
            return Product.compare(o1, o2);
        }

        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public boolean areContentsTheSame(Product oldItem, Product newItem) {
            // Decides whether a same-id replacement fires onChanged, which redraws that row.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Product item1, Product item2) {
            return item1.getId() ==item2.getId();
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

    public void add(Product model) {
        mSortedList.add(model);
    }
    public void remove(Product model) {
        mSortedList.remove(model);
    }

    /**
     * addAll sorts the whole page into place and reports the inserts through the callback.
     */
    public void add(List<Product> models) {
        mSortedList.addAll(models);
    }

    public void remove(List<Product> models) {
        // Batching merges the removal notifications into as few RecyclerView updates as it can.
        mSortedList.beginBatchedUpdates();
        for (Product model : models) {
            mSortedList.remove(model);
        }
        mSortedList.endBatchedUpdates();
    }

    public void replaceAll(List<Product> models) {
        mSortedList.beginBatchedUpdates();
        // Walking backwards keeps removals from shifting indexes not yet visited: removing index 3
        // of 5 leaves 0 to 2 where they were.
        for (int i = mSortedList.size() - 1; i >= 0; i--) {
            final Product model = mSortedList.get(i);
            if (!models.contains(model)) {
                mSortedList.remove(model);
            }
        }
        // Items kept from the old list are matched by id and updated, not duplicated.
        mSortedList.addAll(models);
        mSortedList.endBatchedUpdates();
    }

    @Override
    public int getItemCount() {
        return mSortedList.size();
    }
}
