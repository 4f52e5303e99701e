/*
 * Shows a scrolling list of book products and passes paging and navigation between a BookPresenter
 * and a BooksAdapter. onCreate sets up the toolbar and RecyclerView, then builds the presenter
 * with a BookRepository and asks it to run a search; the presenter answers through the
 * BookViewAction methods here. The products list is final and is handed by reference to each new
 * adapter, so adding to or clearing it here changes what the adapter shows once it is notified. A
 * further page is requested when the adapter reports that its last row was bound, using the
 * current item count minus one as the offset.
 */
package com.quatanix.genie.funcandi.Books;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.models.Product;

import java.util.ArrayList;
import java.util.Map;

public class BooksActivity extends BaseActivity implements BookViewAction {

    /**
     * Shared with every adapter by reference; the methods below change this one instance and never
     * replace it.
     */
    final ArrayList<Product> products = new ArrayList<>();
    BooksAdapter adapter;
    CustomLoader progress;
    BookPresenter presenter;
    RecyclerView recyclerView;

    @Override
    public void startLandingPage(long productId) {
        // The id travels as a string extra under the key "productId", so the receiving screen must
        // read it as a string, not a long.
        Intent i = new Intent(this, ItemLandingPage.class);
        i.putExtra("productId", "" + productId);
        startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_books);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Books");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        presenter = new BookPresenter(this, new BookRepository());
        // The first fetch starts only after recyclerView is assigned, because the result callbacks
        // write into it.
        presenter.applySearch();
    }

    public void showLoader() {
        // Each call builds a new loader, and hideLoader closes only the latest one, so calls must
        // be paired; hideLoader must not run first, because progress starts out null.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideLoader() {
        progress.hideLoader();
    }

    public void showProductsOnSearch(String keyword, ArrayList<Product> productsTemp) {
        recyclerView.setHasFixedSize(true);
        // The contents are replaced rather than the list itself, so the adapter built below and
        // any later addAll share one instance.
        this.products.clear();
        this.products.addAll(productsTemp);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter per result set starts with its flags at their defaults: not loading, and
        // more data expected.
        adapter = new BooksAdapter(this, products, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new BooksAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                // Posting defers the presenter call until the current bind pass is over, because
                // RecyclerView rejects adapter notifications made while it computes layout.
                recyclerView.post(new Runnable() {

                    @Override
                    public void run() {
                        // The last index is used as the paging offset: with 20 products loaded,
                        // the presenter is asked for offset 19.
                        int index = products.size() - 1;
                        presenter.loadmore(index);
                    }
                });
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Does the same rebuild as showProductsOnSearch, but paging reuses the caller's query map and
     * writes the offset into it before each load-more request.
     */
    @Override
    public void setAllProductsRecyclerView(ArrayList<Product> arrayList, Map uriQuery) {
        recyclerView.setHasFixedSize(true);
        this.products.clear();
        this.products.addAll(arrayList);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BooksAdapter(this, products, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setLoadMoreListener(new BooksAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                recyclerView.post(new Runnable() {

                    @Override
                    public void run() {
                        int index = products.size() - 1;
                        // Overwrites the "offset" entry in the caller's own map on every request;
                        // with 10 products loaded the value becomes "9", and every other entry is
                        // left unchanged.
                        uriQuery.put("offset", "" + index);
                        presenter.loadMore(uriQuery);
                    }
                });
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoProductsMessage() {

    }
    @Override
    public void hideNoProductsMessage() {

    }

    /**
     * A page is appended only when an adapter exists; a call that comes before the first full load
     * is ignored.
     */
    @Override
    public void addToRecyclerView(ArrayList<Product> productList) {
        Log.d("SearchPresenter", "called");
        if (adapter != null) {

            products.addAll(productList);
            // notifyDataChanged also clears the adapter's loading flag, which lets the next
            // last-row bind request another page.
            adapter.notifyDataChanged();
            // Exactly 10 items counts as a full page, so more may follow; 7 items, or 11, stop any
            // further load-more requests.
            if (productList.size() == 10) {

                adapter.setMoreDataAvailable(true);
            } else {

                adapter.setMoreDataAvailable(false);
            }
            // Replaces the listener, so from now on paging goes through loadmore(index), whichever
            // method built the list.
            adapter.setLoadMoreListener(new BooksAdapter.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {

                    recyclerView.post(new Runnable() {

                        @Override
                        public void run() {
                            int index = products.size() - 1;
                            presenter.loadmore(index);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void clearRecyclerView() {
        // Needs an adapter to be attached already, since getAdapter() returns null before the
        // first result set; clearing products also empties the adapter's data, because both hold
        // the same list.
        recyclerView.removeAllViewsInLayout();
        recyclerView.removeAllViews();
        products.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;

        switch (item.getItemId()) {
            // The toolbar's up arrow goes to the parent activity declared for this screen instead
            // of simply finishing it.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                retValue = true;
                break;

            default:
                retValue = super.onOptionsItemSelected(item);

        }

        return retValue;
    }
}
