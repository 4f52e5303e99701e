/*
 * Shows recommended products in a two-column staggered grid and acts as the view for
 * RecGamesPresenter. onCreateView builds the presenter and requests age group 0. The grid itself
 * is only built when setAllProductsRecyclerView is called with the first page. After that, each
 * load-more event sets an offset in the shared query map and calls presenter.loadMore, and
 * addToRecyclerView appends the returned page to the same products list. The loader, message and
 * toast callbacks are empty here, so those presenter calls have no visible effect in this
 * fragment.
 */
package com.quatanix.genie.funcandi.games;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.Books.BookRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Product;

import java.util.ArrayList;
import java.util.Map;

public class RecommendedGames extends Fragment implements RecGamesViewAction {
    RecGamesAdapter adapter;
    RecyclerView recyclerView;
    CustomLoader progress;
    PrefManager prefManager;
    RecGamesPresenter presenter;
    /**
     * Starts false. addToRecyclerView sets it to true when it takes a page, and each onLoadMore
     * sets it back to false just before calling presenter.loadMore.
     */
    Boolean flag = false;

    /**
     * The adapter is built on this same list object, so items added here appear after a notify
     * call without building a new adapter.
     */
    final ArrayList<Product> products = new ArrayList<Product>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recommended_games, container, false);
        prefManager = new PrefManager(getActivity());
        recyclerView=(RecyclerView)view.findViewById(R.id.list);
        // With nested scrolling off, the list does not take part in nested scrolling, so an
        // enclosing scrolling parent handles the scroll.
        recyclerView.setNestedScrollingEnabled(false);
        presenter = new RecGamesPresenter(this,new BookRepository(),prefManager);
        // Nothing is drawn yet; the grid is set up later, in setAllProductsRecyclerView.
        presenter.loadProductsByAgeGroup(0);

        return view;
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showNoProductsMessage() {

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

    }

    @Override
    public void setAllProductsRecyclerView(ArrayList<Product> dataset, final Map uriQuery) {
        recyclerView.setHasFixedSize(true);
        // Clearing and refilling in place keeps the list object that the adapter and the load-more
        // runnables read.
        products.clear();
        products.addAll(dataset);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        StaggeredGridLayoutManager mStaggeredVerticalLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);
        // A new adapter is made on every full load, so the previous adapter and its listener are
        // dropped.
        adapter = new RecGamesAdapter(getActivity(),products,recyclerView,prefManager,this,presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);

        adapter.setLoadMoreListener(new RecGamesAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Posting queues the work to run later on the main thread instead of inside the
                // adapter's callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the index of the last loaded item, so with 20 items it
                        // becomes "19". It is written into the map given with the first page,
                        // which replaces any earlier offset and keeps the other keys.
                        int index = products.size() - 1;
                        uriQuery.put("offset", ""+index);
                        flag = false;
                        presenter.loadMore(uriQuery);
                    }
                });
            }
        });
        adapter.notifyDataSetChanged();
    }

    public void startLandingPage(long myProductId) {
        Intent i = new Intent(getActivity(), ItemLandingPage.class);
        // The id is sent as a String extra, so the landing page has to read it as a String.
        i.putExtra("productId",""+myProductId);
        startActivity(i);

    }

    @Override
    public void startLoginActivity() {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivity(i);
    }

    @Override
    public void showProductsOnSearch(String key, ArrayList<Product> dataset) {
        return;
    }

    @Override
    public void clearRecyclerView() {

    }

    @Override
    public void addToRecyclerView(ArrayList<Product> dataset, final Map uriQuery) {

        // Nothing is appended while adapter is null. The flag check makes the block below run at
        // most once per request for more, which clears the flag, so a repeated answer adds nothing.
        if (adapter != null)

            if (!flag) {
                flag = true;

            products.addAll(dataset);
            adapter.notifyDataChanged();
            // Exactly 20 items (loadMore's limit) counts as a full page and keeps loading enabled.
            // Any shorter page turns further loading off.
            if (dataset.size() == 20) {
                adapter.setMoreDataAvailable(true);
            } else {
                adapter.setMoreDataAvailable(false);
            }

            // The listener is replaced after each page so that it captures the uriQuery passed
            // with the newest page.
            adapter.setLoadMoreListener(new RecGamesAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int index = products.size() - 1;
                            uriQuery.put("offset", "" + index);
                            flag = false;
                            presenter.loadMore(uriQuery);
                        }
                    });
                }

            });
        }
    }

}
