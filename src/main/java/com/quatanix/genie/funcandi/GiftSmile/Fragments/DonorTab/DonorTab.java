/*
 * Shows toy-bank entries in a two-column staggered grid with pull-to-refresh and paged loading.
 * The presenter is created along with the view. It calls setToyBankRecyclerView with a fresh list
 * and addToRecyclerView with each later page. Both callbacks change the single list the adapter
 * holds and then notify the adapter. Reaching the last item fires the adapter's load-more
 * listener, which asks the presenter for the next page.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonorTab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.quatanix.genie.funcandi.GiftSmile.Repositories.ToyBankRepository;
import com.quatanix.genie.funcandi.GiftSmile.common.ToyBankAdapter;
import com.quatanix.genie.funcandi.GiftSmile.common.ToyBankPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;

import java.util.ArrayList;
import java.util.List;

public class DonorTab extends Fragment implements DonorTabViewAction {
    RecyclerView recyclerView;
    ToyBankRepository repository;
    ToyBankAdapter adapter;
    ToyBankPresenter presenter;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place rather than
     * replaced, so the adapter always reads this same object.
     */
    ArrayList<ToyBank> toyBankArrayList = new ArrayList<>();
    private Button gift;
    PrefManager prefManager;
    CustomLoader progress;
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toy_bank, container, false);
        repository = new ToyBankRepository();
        recyclerView = view.findViewById(R.id.recycler_view);
        prefManager = new PrefManager(getActivity());
        presenter = new ToyBankPresenter(this,repository,prefManager);
        presenter.start();
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the whole list, and setToyBankRecyclerView turns the spinner off
                // again once the new list arrives.
                swipeRefreshLayout.setRefreshing(true);
                presenter.showAll();
            }
        });
        return view;
    }

    @Override
    public void setToyBankRecyclerView(List<ToyBank> toyBanks) {
        recyclerView.setHasFixedSize(true);
        toyBankArrayList.clear();
        toyBankArrayList.addAll(toyBanks);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        StaggeredGridLayoutManager mStaggeredVerticalLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);
        // A new adapter starts with isLoading false and more data assumed available, so reaching
        // the last item of this first page already requests the next one.
        adapter = new ToyBankAdapter(getActivity(), toyBankArrayList);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new ToyBankAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The call is posted so the presenter runs later on the UI thread, outside the
                // onBindViewHolder call that fired the listener.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the index of the last loaded item: with 10 entries shown,
                        // the request carries offset 9.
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
        // Pages are appended only after setToyBankRecyclerView has built an adapter; before that
        // they are dropped.
        if (adapter != null) {
            toyBankArrayList.addAll(toyBanks);
            // notifyDataChanged also clears the adapter's isLoading flag, which lets the next
            // bottom reach fire again.
            adapter.notifyDataChanged();
            // A page of exactly 10 means more may follow; a shorter page, say 7, stops further
            // load-more requests.
            if (toyBanks.size() == 10)
                adapter.setMoreDataAvailable(true);
            else
                adapter.setMoreDataAvailable(false);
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
    public void showNoNetworkException() {

    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void showLoader() {
        progress = new CustomLoader(getActivity());
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

}
