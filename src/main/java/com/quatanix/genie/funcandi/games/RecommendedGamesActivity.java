/*
 * Activity form of the recommended list, using the same presenter contract as the fragment. It
 * adds a toolbar, a filter icon that opens RecToysFilterActivity for a result, a real loader and
 * toasts. onCreate requests age group 0, and a filter result passes its bundle to
 * presenter.applyFilters. The first page builds the grid and its adapter, and later pages are
 * appended through addToRecyclerView with the same offset scheme. Unlike the fragment, there is no
 * flag gate, so every page the presenter delivers is appended.
 */
package com.quatanix.genie.funcandi.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.Books.BookRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Product;

import java.util.ArrayList;
import java.util.Map;

public class RecommendedGamesActivity extends AppCompatActivity implements RecGamesViewAction{
    RecGamesAdapter adapter;
    MenuItem menuItemdemo;
    RecyclerView recyclerView;
    CustomLoader progress;
    Context context;
    Menu menu;
    ImageView Filter;
    PrefManager prefManager;
    RecGamesPresenter presenter;
    /**
     * onActivityResult checks this code so that only the result from the filter screen starts
     * filtering.
     */
    static final int FILTERS_REQUEST_CODE = 1;
    public ArrayList<Integer> skillIds = new ArrayList<Integer>();



    /**
     * Shared with the adapter and read by the load-more runnables, so it is refilled in place and
     * never replaced.
     */
    final ArrayList<Product> products = new ArrayList<Product>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_games);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);

        Filter = (ImageView) findViewById(R.id.filter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        getSupportActionBar().setTitle("Recommended Toys");
        prefManager = new PrefManager(getApplicationContext());

        recyclerView=(RecyclerView)findViewById(R.id.list);
        Filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getFilterPreferences = new Intent(RecommendedGamesActivity.this,RecToysFilterActivity.class);
                // The chosen filters come back through onActivityResult with FILTERS_REQUEST_CODE.
                startActivityForResult(getFilterPreferences,FILTERS_REQUEST_CODE);
            }
        });

        presenter = new RecGamesPresenter(this,new BookRepository(),prefManager);
        presenter.loadProductsByAgeGroup(0);
    }

    @Override
    public void showLoader() {
        // Each call makes a new CustomLoader and replaces the reference, so hideLoader only
        // reaches the loader from the latest showLoader.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        // Requires showLoader to have run first, because progress stays null until then.
        progress.hideLoader();
    }

    @Override
    public void showNoProductsMessage() {

    }

    @Override
    public void startLoginActivity() {
        Intent i = new Intent(RecommendedGamesActivity.this, LoginActivity.class);
        startActivity(i);
    }

    @Override
    public void hideNoProductsMessage() {

    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void showNoNetworkException() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void startLandingPage(long myProductId) {
        Intent i = new Intent(RecommendedGamesActivity.this, ItemLandingPage.class);
        i.putExtra("productId",""+myProductId);
        startActivity(i);
    }

    @Override
    public void setAllProductsRecyclerView(ArrayList<Product> dataset, final Map uriQuery) {
        recyclerView.setHasFixedSize(true);
        products.clear();
        products.addAll(dataset);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        // Up to 20 off-screen rows are kept built, which matches the 20-item page size that
        // addToRecyclerView treats as full.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        StaggeredGridLayoutManager mStaggeredVerticalLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);
       adapter = new RecGamesAdapter(RecommendedGamesActivity.this,products,recyclerView,new PrefManager(RecommendedGamesActivity.this),RecommendedGamesActivity.this,presenter);
        recyclerView.setAdapter(adapter);
        // The list size that onLoadMore reads below is the only source of the next offset.
        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);

        adapter.setLoadMoreListener(new RecGamesAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the last index: after two full pages of 20 items it is
                        // "39". It is stored in the same map and sent back to the presenter.
                        int index = products.size() - 1;
                        uriQuery.put("offset", "" + index);
                        Log.d("Offset", ""+index);
                        presenter.loadMore(uriQuery);

                    }
                });
            }

        });
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is only read when the result is RESULT_OK from the filter screen. It must carry a
        // "filterData" bundle, and an Intent is required, since data is dereferenced directly.
        if (requestCode==FILTERS_REQUEST_CODE && resultCode==RESULT_OK){
            Bundle bundle = data.getBundleExtra("filterData");
            // The title changes to "Toys" once filters are applied.
            getSupportActionBar().setTitle("Toys");
            // Clears the current rows before the presenter loads the filtered set.
            recyclerView.removeAllViewsInLayout();
            presenter.applyFilters(bundle);
        }



    }

    @Override
    public void addToRecyclerView(ArrayList<Product> dataset, final Map uriQuery) {
        // While adapter is null, no first page has arrived, and any page passed here is dropped.
        if (adapter != null){
            products.addAll(dataset);
            adapter.notifyDataChanged();

            // A page of exactly 20 items counts as full and keeps load-more on. Any shorter page,
            // including an empty one, turns it off.
            if (dataset.size() == 20) {
                adapter.setMoreDataAvailable(true);
            } else {
                adapter.setMoreDataAvailable(false);
            }

            // Replaced on each page so the next request uses the uriQuery from the latest call.
            adapter.setLoadMoreListener(new RecGamesAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int index = products.size() - 1;
                            uriQuery.put("offset", "" + index);
                            presenter.loadMore(uriQuery);

                        }
                    });
                }

            });
        }
    }

    @Override
    public void showProductsOnSearch(String key, ArrayList<Product> dataset) {
        // Search results are ignored by this screen.
        return;
    }

    @Override
    public void clearRecyclerView() {

    }
}
