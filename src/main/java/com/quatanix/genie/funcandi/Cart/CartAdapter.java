/*
 * Binds CartProduct rows showing the game's image, discounted and full price, name and first
 * age-group label; tapping a row opens the product page and the delete button opens a popup menu.
 * The adapter handles the popup choice itself: it stores the tapped row's position and product in
 * fields, then either asks the Cart activity's presenter to delete one unit and removes the row
 * locally, or asks it to add or remove a favourite. It also supports paged loading through a
 * listener fired as binding nears the end of the list, guarded by isLoading until
 * notifyDataChanged.
 */
package com.quatanix.genie.funcandi.Cart;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.Cart;
import com.quatanix.genie.funcandi.models.CartProduct;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.RecyclerViewHolder>  implements PopupMenu.OnMenuItemClickListener{
    int x = 6;
    // The items to display in your RecyclerView
    private ArrayList<CartProduct> arrayList = new ArrayList<>();
    private Context context;
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;
    public OnLoadMoreListener loadMoreListener;
    private LayoutInflater inflater;
    private int clickedpos;
    private CartProduct clickedprod;
    Cart cartActivity;
    // Provide a suitable constructor (depends on the kind of dataset)
    public CartAdapter(Context context, ArrayList<CartProduct> arrays,RecyclerView recyclerView,Cart cartActivity) {
        this.cartActivity=cartActivity;
        this.arrayList = arrays;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
       View  myView = inflater.inflate(R.layout.cart_item, parent,false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(myView);
        return recyclerViewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        final CartProduct product = arrayList.get(position);
        // Every field below is read through getGame(), so only rows whose product has a game are
        // bound or can trigger paging.
        if(product.getGame() != null)
        {
        if(product.getGame().getImageUrl()!=null&&!product.getGame().getImageUrl().equals("")){
            Picasso.with(context).
                    load(product.getGame().getImageUrl())
                    .placeholder(R.drawable.bg_default)
                    .error(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.
                            imageView);
        }
        else{
            Picasso.with(context).
                    load(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.
                            imageView);
        }

            ArrayList<String> quantities = new ArrayList<>();
            quantities.add("1");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                    R.layout.cart_spinner_item, quantities);
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(R.layout.cart_spinner_item);


        holder.price.setText(""+product.getGame().getDiscountedPrice());
        holder.CutPrice.setText(""+product.getGame().getPrice());
        holder.toy.setText(product.getGame().getName());
        // Reads index 0 of the age groups, so each game must carry at least one age group or
        // binding throws.
        holder.AgeText.setText(""+product.getGame().getAgeGroup().get(0).getSubLabel());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is stored in a field because the popup
                // callback receives only the menu item and needs it to know which row to act on.
                clickedpos = position;
                clickedprod = product;

                showPopup(v);
            }
        });
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartActivity.startLandingPage(product.getGame().getId());
            }
        });
        // Fires once the bound position is within the last nine rows: with 25 items, binding
        // position 16 or later requests more, as long as isLoading is false.
        if (position > getItemCount() - 10&& isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        // The adapter itself gets the menu choice and uses clickedpos and clickedprod, which were
        // saved when the button was tapped.
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.cart_options, popup.getMenu());
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.delete:
                // The server request is asynchronous and always sends a quantity of "1"; the row
                // is removed locally right away, without waiting for the result.
                cartActivity.presenter.deleteCartProduct("" + clickedprod.getGame().getId(),""+1);

                // Also clears isLoading, so paging can resume after a removal.
                notifyDataChanged();
                this.arrayList.remove(clickedpos);
                notifyItemRemoved(clickedpos);
                // Rebinding from the removed position onward refreshes the position captured by
                // each later row's click handlers; without this, they would point one past their
                // item.
                notifyItemRangeChanged(clickedpos, arrayList.size());
                return true;

            case R.id.wish:
                // The presenter sends only the id; the server decides whether this adds or removes
                // the favourite.
                cartActivity.presenter.addRemoveFavorite(""+clickedprod.getGame().getId());

                return true;
        }
        // Menu items not handled here return false, so the popup's default handling applies.
        return false;
    }
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        Spinner qty;
        TextView price,CutPrice,toy,AgeText;
        ImageView imageView;
        ImageButton delete;
        View parent;
        public RecyclerViewHolder(View view) {
            super(view);
            CutPrice=(TextView)view.findViewById(R.id.strikedprice);
            AgeText=(TextView)view.findViewById(R.id.ageText);
            price=(TextView)view.findViewById(R.id.price);
            imageView=(ImageView)view.findViewById(R.id.img);

            toy=(TextView) view.findViewById(R.id.txt1);
            delete=(ImageButton) view.findViewById(R.id.deleteFromCart);
            this.parent = view;
        }

    }
}
