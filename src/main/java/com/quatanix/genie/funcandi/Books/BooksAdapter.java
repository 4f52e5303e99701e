/*
 * Binds Product items to book rows, loads each cover with Picasso and opens a product page on tap.
 * It keeps the caller's list by reference, so the activity changes the data and then notifies.
 * Paging is driven by binding: when the last row is bound and more data is expected, it sets
 * isLoading and calls the registered listener once, and notifyDataChanged clears that flag so the
 * next page can be requested.
 */
package com.quatanix.genie.funcandi.Books;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.models.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.BooksViewHolder> {
    int x;
    private Context context;
    private int previousPosition = 0;
    // The items to display in your RecyclerView
    private ArrayList<Product> arrayList = new ArrayList<>();
    View itemView;
    boolean isLoading = false;
    /**
     * Starts true, so the first scroll to the bottom asks for a page; the activity sets it false
     * after a short page.
     */
    boolean isMoreDataAvailable = true;
    public OnLoadMoreListener loadMoreListener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public BooksAdapter(Context context, ArrayList<Product> arrays, RecyclerView recyclerView) {
        this.context = context;
        // Keeps the reference, not a copy, so the activity's later addAll and clear calls show up
        // here after a notify.
        this.arrayList = arrays;
    }

    @Override
    public BooksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.book_item_layout, null);
        return new
                BooksViewHolder(view);
    }
        @Override
    public void onBindViewHolder(BooksViewHolder holder, final int position) {
        final Product product = arrayList.get(position);


        // A null or empty URL shows the no-image drawable directly; a URL that fails to load shows
        // the placeholder first, then the same drawable.
        if (product.getImageUrl() != null && !product.getImageUrl().equals("")) {
            Picasso.with(context).
                    load(product.getImageUrl())
                    .placeholder(R.drawable.bg_default)
                    .error(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder
                            .bookImage);
        } else {
            Picasso.with(context).
                    load(R.drawable.ic_no_toys)
                    .fit()
                    .into(holder.bookImage);
        }
        previousPosition = position;
        holder.title.setText(product.getToy());
        // The tap handler casts the context to BooksActivity, so the adapter must be built with
        // that activity or a tap throws.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BooksActivity)context).startLandingPage(product.getId());

            }
        });
        // Binding the last row asks for the next page.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Set before calling the listener, so binding the last row again while the request is
            // pending sends no second request; with 10 items only position 9 triggers, not
            // position 8.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }


    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * The only place isLoading is reset; if it is not called after a page is appended, paging
     * stops for good.
     */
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



    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class BooksViewHolder extends RecyclerView.ViewHolder{
        ImageView bookImage;
        TextView title;
        View parent;

        public BooksViewHolder(View itemView) {
            super(itemView);
            bookImage = (ImageView) itemView.findViewById(R.id.book);
            title = (TextView) itemView.findViewById(R.id.title);
            parent= itemView;


        }
    }
}
