/*
 * Binds products into recommendation cards with an image, title, price, an optional discount, a
 * bag-or-details button and a like toggle. Clicks are passed on: navigation goes to viewAction and
 * requests go to presenter. Paging works as follows: binding the last row calls loadMoreListener
 * once; isLoading blocks repeat calls until the owner appends items and calls notifyDataChanged.
 */
package com.quatanix.genie.funcandi.games;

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
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RecGamesAdapter extends RecyclerView.Adapter<RecGamesAdapter.RecGamesViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<Product> arrayList = new ArrayList<>();
    private Context context;
    private RecGamesViewAction viewAction;
    private RecGamesPresenter presenter;
    private int previousPosition = 0;
    /**
     * One map is reused for every add-to-bag click, and each click overwrites its keys before
     * sending.
     */
    Map<String,String> cartData = new HashMap<>();
    int x;
    PrefManager prefManager;
    /**
     * isLoading guards against requesting the next page twice; isMoreDataAvailable stops requests
     * once the owner reports no more pages.
     */
    boolean isLoading = false,isMoreDataAvailable = true;

    /**
     * viewAction supplies the navigation, and presenter sends the requests, of the click handlers.
     */
    public RecGamesAdapter(Context context, ArrayList<Product> arrayList, RecyclerView recyclerView,PrefManager prefManager,RecGamesViewAction viewAction,RecGamesPresenter presenter) {
        this.context = context;
        // The caller's list is kept as the backing store, so items the caller appends appear after
        // notifyDataChanged.
        this.arrayList = arrayList;
        this.prefManager = prefManager;
        this.viewAction = viewAction;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecGamesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.rec_game_item, parent, false);
        return new RecGamesViewHolder(view);
    }

    /**
     * Rows are recycled, so every branch below sets the discount views to visible or gone
     * explicitly. Otherwise a reused row could keep the previous product's discount.
     */
    @Override
    public void onBindViewHolder(RecGamesViewHolder holder, int position) {

        final Product product = arrayList.get(position);
        Log.d("productsize", ""+arrayList.size());
        // A null or empty URL shows the no-toys drawable directly. Otherwise Picasso shows the
        // placeholder while loading and the no-toys drawable if loading fails, and fit() scales
        // the image to the ImageView.
        if(product.getImageUrl() != null && !product.getImageUrl().equals("")) {
            Picasso.with(context).load(product.getImageUrl()).placeholder(R.drawable.bg_default).error(R.drawable.ic_no_toys).fit().into(holder.imageView);
        }
        else
            Picasso.with(context).load(R.drawable.ic_no_toys).fit().into(holder.imageView);
        if(product.getDiscountPrice() != null && product.getDiscountPrice() !=0) {

            // The discount is shown only when there is a first vendor and the discount price is
            // below that vendor's price. An equal or higher discount price falls back to the plain
            // price.
            if(product.getVendors() != null && product.getVendors().size() > 0 && product.getDiscountPrice() < product.getVendors().get(0).getPrice()){

                holder.textView_discount.setVisibility(View.VISIBLE);
                holder.textView_cutrate.setVisibility(View.VISIBLE);
                holder.textView_rupeecut.setVisibility(View.VISIBLE);
                holder.textView_off.setVisibility(View.VISIBLE);
                holder.textView_percent.setVisibility(View.VISIBLE);
                holder.v.setVisibility(View.VISIBLE);

                holder.textView_rate.setText("" + product.getDiscountPrice());

                float price = product.getVendors().get(0).getPrice(), discountPrice = product.getDiscountPrice();
                // The percentage is rounded to a whole number. For example, a price of 500 and a
                // discount price of 400 give (100/500)*100 = 20, shown as "20".
                int discount = Math.round(((price - discountPrice)/price)*100);

                holder.textView_discount.setText("" + discount);

                // The old price shown is the vendor price itself, e.g. "500.0".
                holder.textView_cutrate.setText(""+price);

            }
            else{

                holder.textView_discount.setVisibility(View.GONE);
                holder.textView_cutrate.setVisibility(View.GONE);
                holder.textView_rupeecut.setVisibility(View.GONE);
                holder.textView_off.setVisibility(View.GONE);
                holder.textView_percent.setVisibility(View.GONE);
                holder.v.setVisibility(View.GONE);

                // "N/A" is shown when there is no vendor to take a price from.
                String priceText = "N/A";
                if(product.getVendors() != null && product.getVendors().size() > 0) {

                    priceText = ""+product.getVendors().get(0).getPrice();
                }
                holder.textView_rate.setText(priceText+"");

            }

        }
        else{

            holder.textView_discount.setVisibility(View.GONE);
            holder.textView_cutrate.setVisibility(View.GONE);
            holder.textView_rupeecut.setVisibility(View.GONE);
            holder.textView_off.setVisibility(View.GONE);
            holder.v.setVisibility(View.GONE);
            holder.textView_percent.setVisibility(View.GONE);


            String priceText = "N/A";

            if( product.getVendors() != null &&  product.getVendors().size() > 0) {
                priceText = ""+product.getVendors().get(0).getPrice();
            }

            holder.textView_rate.setText(priceText+"");

        }

        holder.textView_title.setText(product.getToy());

        // Only the first vendor counts for both the price and the buying rules below.
        Vendor vendor = product.getVendors() != null && product.getVendors().size() > 0 ? product.getVendors().get(0) : null;

        // vendor 22 sells directly, so its items with a known stock can go into the bag
        if(vendor != null && vendor.getId() == 22 && product.getStock() != null) {
            Log.d("quant",product.getToy()+" ,"+product.getStock());
            if(product.getStock() != null) {


                // The stock is a string parsed as a number. A value of zero or below, such as "0"
                // or "-1", counts as sold out.
                if (Double.parseDouble(product.getStock()) <= 0) {
                    holder.button_addtobag.setText("SOLD OUT");
                    Log.d("quant", product.getToy() + " ," + product.getStock());
                    // A sold-out item still opens its landing page rather than doing nothing.
                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewAction.startLandingPage(product.getId());
                        }
                    });
                } else {

                    holder.button_addtobag.setText("ADD TO BAG");

                    holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A click without a login shows a toast and opens the login screen
                            // instead of adding the item.
                            if(prefManager.getLoginResponse() != null && !prefManager.getLoginResponse().equals("")) {
                                cartData.put("gameId", "" + product.getId());
                                // Each click adds exactly one unit of the product.
                                cartData.put("quantity", ""+1);
                                Log.d("cartdata", product.getId() + "," + product.getStock());
                                LoginResponse loginResponse = prefManager.getLoginResponse();
                                if (loginResponse != null)
                                    cartData.put("email", loginResponse.getEmail() + "");
                                presenter.addToCart(cartData);
                                // The stored bag count is raised right after the request is handed
                                // to the presenter, without waiting for its result. For example,
                                // "3" becomes "4".
                                prefManager.saveString(CartPresenter.ITEM_COUNT, Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)) + 1 + "");
                            } else {
                                StyleableToast.makeText(context, "Login to Add To Bag", Toast.LENGTH_SHORT, R.style.MyToast).show();
                                viewAction.startLoginActivity();
                            }
                        }
                    });
                }
            }
        }

        else{
            // Products from any other vendor, or with no stock value, only link to their details.
            holder.button_addtobag.setText("See Details");

            holder.button_addtobag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewAction.startLandingPage(product.getId());
                }
            });

        }


        // Sets the heart from the model so that a recycled row shows this product's state.
        holder.likeUnlike.setLiked(product.getLiked());

        holder.likeUnlike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Liking and unliking send the same request with the product id.
                presenter.addRemoveFavorite(product.getId()+"");
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                presenter.addRemoveFavorite(product.getId()+"");
            }
        });

        // parent is the whole card, so a tap anywhere outside the button and heart opens the
        // landing page.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewAction.startLandingPage(product.getId());
            }
        });

        previousPosition = position;

        // This fires when the last row is bound. With 20 items, binding position 19 sets isLoading
        // and calls onLoadMore once, and later binds of that row do nothing until
        // notifyDataChanged clears the flag.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

    }

    int generateRandom() {

        Random r = new Random();
        // nextInt(200) gives 0 to 199, so the result lies between 1 and 200.
        return r.nextInt(200) + 1;
    }


    /**
     * Passing false stops all further load-more calls.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataChanged - Call this method whenever there is a change in data.
     * */
    public void notifyDataChanged() {
        // isLoading is cleared after notifying, so the next time the new last row is bound it can
        // ask for another page.
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * The owner implements this to fetch and append the next page.
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does no view searches.
     */
    public class RecGamesViewHolder extends RecyclerView.ViewHolder
    {
        public View v;
        public TextView textView_title, textView_rate, textView_discount, textView_cutrate,textView_off,textView_percent,textView_rupeecut,textView_rupeenew;
        public ImageView imageView;
        public LinearLayout linearLayout;
        LikeButton likeUnlike;

        public Button button_addtobag;

        View parent;

        public RecGamesViewHolder(View view) {
            super(view);
            this.likeUnlike = view.findViewById(R.id.likebutton);
            this.v = view.findViewById(R.id.view2);
            this.textView_off = view.findViewById(R.id.off);
            this.textView_rupeecut = view.findViewById(R.id.rupee);
            this.textView_rupeenew = view.findViewById(R.id.rupee_newrate);
            this.textView_title = (TextView) view.findViewById(R.id.tv1_title);
            this.textView_rate = (TextView) view.findViewById(R.id.tv2_rate);
            this.textView_discount = (TextView) view.findViewById(R.id.tv3_discount);
            this.imageView = (ImageView) view.findViewById(R.id.imageview);
            this.textView_cutrate = (TextView) view.findViewById(R.id.tv4_cutrate);
            this.button_addtobag = (Button) view.findViewById(R.id.btn_addtobag);
            this.textView_percent = view.findViewById(R.id.percent);
            // The root view is kept so the whole card can take a click.
            parent = view;
        }
    }
}
