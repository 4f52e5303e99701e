/*
 * Binds products to grid cards with an image, title, price with an optional discount, a bag or
 * details button, and a like toggle. PrefManager supplies the login state and the stored cart item
 * count. Binding within ten items of the end sets isLoading and calls loadMoreListener; the owner
 * appends data and then calls notifyDataChanged, which clears isLoading so the next page can be
 * requested. Every bind also replaces a single background ticker that refreshes randomNumber while
 * the activity lives.
 */
package com.quatanix.genie.funcandi.Adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.GridActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Product grid for GridActivity. Cart, favourite and navigation actions go through gridActivity.
 * More pages are requested through loadMoreListener as the end of the list nears.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.RecyclerViewHolder> {
    /**
     * Set through setLoadMoreListener; while it is null, no page is ever requested.
     */
    public OnLoadMoreListener loadMoreListener;
    /**
     * Written only by the ticker, with a value from 1 to 200 from generateRandom.
     */
    int randomNumber;
    /**
     * The thread the latest bind started; the next bind interrupts it.
     */
    Thread ticker;
    private Context context;
    private int previousPosition = 0;
    /**
     * One map shared by every add-to-bag click; each click overwrites gameId, quantity and email
     * before the same map instance is passed to addToCart.
     */
    Map<String, String> cartData = new HashMap<>();
    GridActivity gridActivity;
    PrefManager prefManager;
    /**
     * isLoading blocks repeat page requests until notifyDataChanged resets it;
     * isMoreDataAvailable, set by setMoreDataAvailable, stops them while it is false.
     */
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;
    private LayoutInflater inflater;
    /**
     * Replaced by the caller's list in the constructor and held, not copied, so the caller's
     * appends show up after notifyDataChanged.
     */
    private ArrayList<Product> arrayList = new ArrayList<>();
    /**
     * context must be a GridActivity, since bind casts it both for the ticker and for the card
     * click.
     */
    public ProductsAdapter(PrefManager prefManager, Context context,
                               ArrayList<Product> arrayList, RecyclerView recyclerView, GridActivity gridActivity) {
        this.prefManager=prefManager;
        this.context = context;
        this.arrayList = arrayList;
        this.gridActivity = gridActivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the RecyclerView's layout params while leaving
        // attachment to the RecyclerView.
        final View view = inflater.inflate(R.layout.grid_item_layout, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;

    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final Product product = arrayList.get(position);
        // hasVendor guards every read of the first vendor below, so a null or empty vendor list
        // never reaches get(0).
        final boolean hasVendor = product.getVendors()!=null&&product.getVendors().size()>0;
        // Holders are recycled, so the button text and listener are reset before the branches
        // below set them again.
        holder.button_addtobag.setText("ADD to bag");
        holder.button_addtobag.setOnClickListener(null);
        Log.d("imageurl",""+product.getImageUrl());
        // A null or empty URL falls back to the ic_no_toys drawable through a res: URI, which the
        // drawee view loads the same way as a remote image.
        if (product.getImageUrl() != null && !product.getImageUrl().equals("")) {
            Uri imageUri = Uri.parse(product.getImageUrl());
            holder.imageView.setImageURI(imageUri);
        } else {
            Uri uri=new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_no_toys)).build();
            holder.imageView.setImageURI(uri);
        }
        holder.v.setVisibility(View.VISIBLE);
        // The discount block shows only when the discount is non-null, non-zero and below the
        // first vendor's price; a product without vendors shows "N/A".
        if (product.getDiscountPrice()!=null&&product.getDiscountPrice() != 0f) {
            if (hasVendor&&product.getDiscountPrice() < product.getVendors().get(0).getPrice()) {
                holder.textView_discount.setVisibility(View.VISIBLE);
                holder.textView_cutrate.setVisibility(View.VISIBLE);
                holder.textView_rupeecut.setVisibility(View.VISIBLE);
                holder.textView_off.setVisibility(View.VISIBLE);
                holder.textView_percent.setVisibility(View.VISIBLE);
                holder.v.setVisibility(View.VISIBLE);
                Log.d("disc","true");
                // The discount price prints as float text, e.g. 199 shows as 199.0.
                holder.textView_rate.setText(""+product.getDiscountPrice());
                float oldprice = product.getVendors().get(0).getPrice();
                float newprice = product.getDiscountPrice();
                // For old 300 and new 199: percent = round(33.67) = 34, and the struck-out rate is
                // the old price itself, 300.
                int percent = Math.round(((oldprice - newprice) / oldprice) * 100);
                holder.textView_discount.setText("" + percent);
                // cutRate is a float holding the rounded value, so an old price of 299.6 prints as
                // 300.0.
                float cutRate =Math.round(oldprice);
                holder.textView_cutrate.setText("" + cutRate);
            } else {
                holder.textView_discount.setVisibility(View.GONE);
                holder.textView_cutrate.setVisibility(View.GONE);
                holder.textView_rupeecut.setVisibility(View.GONE);
                holder.textView_off.setVisibility(View.GONE);
                holder.textView_percent.setVisibility(View.GONE);
                holder.v.setVisibility(View.GONE);
                String price;
                if (product.getVendors()!=null&&product.getVendors().size()>0)
               price  = "" + product.getVendors().get(0).getPrice();
                else
                    price = "N/A";
                // The plain price is the first vendor's price as float text, e.g. 300.0, or N/A
                // without a vendor.
                holder.textView_rate.setText(price);
            }
        } else {
            Log.d("disc","false");
            holder.textView_discount.setVisibility(View.GONE);
            holder.textView_cutrate.setVisibility(View.GONE);
            holder.textView_rupeecut.setVisibility(View.GONE);
            holder.textView_off.setVisibility(View.GONE);
            holder.v.setVisibility(View.GONE);
            holder.textView_percent.setVisibility(View.GONE);
            String price;
            if (product.getVendors()!=null&&product.getVendors().size()>0)
                price  = "" + product.getVendors().get(0).getPrice();
            else
                price = "N/A";
            holder.textView_rate.setText(price);

        }
        holder.textView_title.setText(product.getToy());
        // Regenerates the random value every 5 seconds on the UI thread, until the screen is
        // destroyed
        final Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    // The cast needs context to be a GridActivity. The field randomNumber is
                    // written only on the UI thread.
                    while (!isInterrupted() && !((GridActivity) context).isDestroyed()) {
                        Thread.sleep(5000);
                        ((GridActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                randomNumber = generateRandom();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        // Every call to onBindViewHolder starts another of these threads and stops the previous
        // one, so only one runs.
        if (ticker != null) ticker.interrupt();
        ticker = t;
        t.start();
        // This log reads the first vendor of every product that has one.
        if (hasVendor)
            Log.d("details",arrayList.get(position).getVendors().get(0).getId()+","+product.getToy());
        // Only vendor id 22 gets the stock check and add-to-bag. Every other vendor, or none, gets
        // "See Details".
        if (hasVendor&&product.getVendors().get(0).getId() == 22) {
            // A null stock skips both branches, leaving the reset "ADD to bag" text and no click
            // listener from the top of this method.
            if (product.getStock() != null) {

                Log.d("quant",product.getToy()+" ,"+product.getStock());
                // Stock is text parsed as a double, so "0" and "-1" both count as sold out;
                // non-numeric text throws NumberFormatException during bind.
                if (Double.parseDouble(product.getStock()) <= 0) {
                    holder.button_addtobag.setText("SOLD OUT");
                    Log.d("quant",product.getToy()+" ,"+product.getStock());

                    // A sold-out card's button still opens the product's landing page.
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gridActivity.startLandingPage(product.getId());
                        }
                    });
                }
                 else {
                    holder.button_addtobag.setText("ADD TO BAG");
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if ((prefManager.getLoginResponse() != null) && (!(prefManager.getLoginResponse().equals("")))) {
                                cartData.put("gameId", "" + product.getId());
                                cartData.put("quantity", "1");
                                Log.d("cartdata",product.getId()+","+product.getStock());
                                LoginResponse loginResponse = prefManager.getLoginResponse();
                                if (loginResponse != null) {
                                    cartData.put("email", "" + loginResponse.getEmail());
                                }
                                // The stored count and the badge are raised on each click right
                                // after this call, without reading anything back from addToCart.
                                gridActivity.presenter.addToCart(cartData);
                                // ITEM_COUNT must hold integer text: "3" becomes "4". Null or
                                // non-integer text makes parseInt throw inside the click.
                                int count = Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT));
                                count++;
                                prefManager.saveString(CartPresenter.ITEM_COUNT,""+count);
                                gridActivity.incrementBadge();
                            } else {
                                StyleableToast.makeText(context, "Login to Add To Bag", Toast.LENGTH_SHORT, R.style.MyToast).show();
                                // Without a login response, nothing is sent to the cart; the user
                                // is prompted and sent to the login screen instead.
                                gridActivity.startLoginActivity();
                            }
                        }
                    });

                }
            }

        } else{
            if (hasVendor)
                Log.d("id got",""+product.getVendors().get(0).getId());
            holder.button_addtobag.setText("See Details");
            holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridActivity.startLandingPage(product.getId());
                }
            });
        }


        // Both callbacks make the same call with the product id; whether the like was added or
        // removed is not passed to the presenter.
        holder.likeUnlike.setLiked(product.getLiked());
        holder.likeUnlike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                gridActivity.presenter.addRemoveFavorite(""+product.getId());

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                gridActivity.presenter.addRemoveFavorite(""+product.getId());

            }
        });

        // Casts context rather than using gridActivity, so both must be the same GridActivity.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GridActivity) context).startLandingPage(product.getId());
            }
        });
        previousPosition = position;


        // With 25 items, binding any position from 15 up sends one request; isLoading then stays
        // true until notifyDataChanged, so further scrolling does not repeat it. A list of 10 or
        // fewer items sends a request on its first bind.
        if (position >= getItemCount() - 10 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {

            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }
    /**
     * A new Random on each call; nextInt(200) yields 0 to 199, so the result runs from 1 to 200.
     */
    int generateRandom() {
        Random random = new Random();
        return random.nextInt(200) + 1;
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * False stops bind from requesting more pages; true allows requests again.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        // Clearing isLoading lets the next bind near the end request another page; if this is
        // never called, paging stops after the first request.
        isLoading = false;
    }

    /**
     * Called from onBindViewHolder, so it runs on the thread that binds rows.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Caches the card's view lookups once per inflated view so that binding only updates them.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_rate, textView_discount, textView_title, textView_cutrate, textView_off, textView_rupeecut,
                textView_rupeenew, textView_percent;
        public SimpleDraweeView imageView;
        public Button button_addtobag;
        public LinearLayout linearLayout;
        LikeButton likeUnlike;
        public View v;
        View parent;

        public RecyclerViewHolder(View view) {
            super(view);
            likeUnlike = (LikeButton) view.findViewById(R.id.likebutton);
            v = view.findViewById(R.id.view2);
            textView_off = (TextView) view.findViewById(R.id.off);
            textView_rupeecut = (TextView) view.findViewById(R.id.rupee);
            textView_rupeenew = (TextView) view.findViewById(R.id.rupee_newrate);
            textView_title = (TextView) view.findViewById(R.id.tv1_title);
            textView_rate = (TextView) view.findViewById(R.id.tv2_rate);
            textView_discount = (TextView) view.findViewById(R.id.tv3_discount);
            imageView = (SimpleDraweeView) view.findViewById(R.id.imageview);
            textView_cutrate = (TextView) view.findViewById(R.id.tv4_cutrate);
            button_addtobag = (Button) view.findViewById(R.id.btn_addtobag);
            textView_percent = (TextView) view.findViewById(R.id.percent);
            parent = view;
            }
        }



    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops page requests.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
