/*
 * Shows toy bank entries in a two-column staggered grid with pull-to-refresh and paging, acting as
 * the view for ToyBankPresenter. The presenter is started in onCreate and then drives the screen
 * through the view callbacks. setToyBankRecyclerView replaces everything and rebuilds the adapter,
 * addToRecyclerView appends a page, and the loader and toast methods report progress. Both kinds
 * of update work on toyBankArrayList, the single list the adapter reads. The gift button opens the
 * donation form.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quatanix.genie.funcandi.GiftSmile.Repositories.ToyBankRepository;
import com.quatanix.genie.funcandi.GiftSmile.common.ToyBankAdapter;
import com.quatanix.genie.funcandi.GiftSmile.common.ToyBankPresenter;
import com.quatanix.genie.funcandi.GiftSmile.common.ToyBankViewAction;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;

import java.util.ArrayList;
import java.util.List;

public class ToyBankActivity extends BaseActivity implements ToyBankViewAction {

    RecyclerView recyclerView;
    ToyBankPresenter presenter;
    ToyBankAdapter adapter;
    ToyBankRepository repository;
    /**
     * Passed to each new adapter and always cleared and refilled in place rather than replaced, so
     * the adapter keeps reading the same instance.
     */
    ArrayList<ToyBank> toyBankArrayList = new ArrayList<ToyBank>();
    SwipeRefreshLayout swipeRefreshLayout;
    CustomLoader progress;
    PrefManager prefManager;
    private Button gift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toy_bank);
        repository = new ToyBankRepository();
        prefManager = new PrefManager(this);
        presenter = new ToyBankPresenter(this, repository, prefManager);
        presenter.start();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull asks the presenter for all entries again; the spinner is switched off at
                // the end of setToyBankRecyclerView.
                swipeRefreshLayout.setRefreshing(true);
                presenter.showAll();
            }
        });

        gift = (Button) findViewById(R.id.gift);
        gift.setVisibility(View.VISIBLE);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(ToyBankActivity.this, ToyBankForm.class));
            }
        });
    }

    @Override
    public void setToyBankRecyclerView(List<ToyBank> toyBanks) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        toyBankArrayList.clear();
        toyBankArrayList.addAll(toyBanks);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        // A new layout manager and adapter are made on each full load, so settings made on the old
        // adapter, such as setMoreDataAvailable, do not carry over.
        StaggeredGridLayoutManager mStaggeredVerticalLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);
        adapter = new ToyBankAdapter(this, toyBankArrayList);
        recyclerView.setAdapter(adapter);

        adapter.setLoadMoreListener(new ToyBankAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posted so that the presenter call runs later on the UI thread rather than inside
                // the adapter's callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The position of the last loaded item is the paging key; with 20 items
                        // loaded, loadmore gets 19.
                        int index = toyBankArrayList.size() - 1;
                        presenter.loadmore(index);
                    }
                });
            }
        });

        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addToRecyclerView(List<ToyBank> toyBanks) {
        // A page that arrives before the first full load has built an adapter is dropped.
        if(adapter!=null) {
            toyBankArrayList.addAll(toyBanks);
            adapter.notifyDataChanged();

            // A page of exactly 10 items means more may follow. A page of 7 means the end was
            // reached, so paging stops.
            if(toyBanks.size()==10)
            {
                adapter.setMoreDataAvailable(true);
            }
            else
            {
                adapter.setMoreDataAvailable(false);
            }

            adapter.setLoadMoreListener(new ToyBankAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int index = toyBankArrayList.size() - 1;
                            presenter.loadmore(index);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showLoader() {
        // A new loader is made on each show, and hideLoader closes only the latest one, so calls
        // must pair up with show first.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
