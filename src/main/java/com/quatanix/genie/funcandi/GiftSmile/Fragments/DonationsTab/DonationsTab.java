/*
 * Shows the user's donations in a paged RecyclerView filled by DonationsTabPresenter. The first
 * page loads when the view is created, and again on pull-to-refresh or when fragmentBecameVisible
 * is called. A full load replaces the contents of donationArrayList and builds a new adapter over
 * that same list; the adapter's load-more listener asks the presenter for the page at offset equal
 * to the list's size, and addToRecyclerView appends the result. donationArrayList is shared with
 * the adapter, so every change to it is followed by a notify.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationsTab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quatanix.genie.funcandi.GiftSmile.Repositories.DonationRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.ToyBankModels.Donations;

import java.util.ArrayList;
import java.util.List;

public class DonationsTab extends Fragment implements DonationTabViewAction {
    RecyclerView recyclerView;
    /**
     * The one list object handed to every adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<Donations> donationArrayList = new ArrayList<>();
    DonationsTabPresenter presenter;
    DonationTabAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    private CustomLoader progress;
    View view;
    Boolean isVisibleToUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_donation_tab,container,false);

        recyclerView=(RecyclerView)view.findViewById(R.id.recycler_view);
        PrefManager prefManager =new PrefManager(getActivity());


        presenter=new DonationsTabPresenter(this,new DonationRepository(),prefManager);
        presenter.loadDonations();




        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {

                        // Keeps the spinner shown until hideLoader or setDonationsRecyclerView
                        // turns it off.
                        swipeRefreshLayout.setRefreshing(true);

                        presenter.loadDonations();
                    }
                }
        );











        return view;
    }


    @Override
    public void clearRecyclerView() {
        recyclerView.removeAllViewsInLayout();
        recyclerView.removeAllViews();
        // Emptying the shared list and notifying leaves the adapter with zero rows.
        donationArrayList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void fragmentBecameVisible() {
        presenter.loadDonations();
    }

    @Override
    public void showLoggedOutInterface() {


    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showLoader() {
        // A new loader is made on each call; hideLoader closes only the most recent one.
        progress = new CustomLoader(getContext());
        progress.showLoader();

    }

    @Override
    public void hideLoader() {progress.hideLoader();
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void showNoNetworkException() {

    }

    @Override
    public void addToRecyclerView(List<Donations> donations) {
        // A page that arrives before any full load built an adapter is dropped.
        if(adapter != null) {
            donationArrayList.addAll(donations);
            adapter.notifyDataChanged();
            // A full page of 10 means more may follow; a shorter one, for example 7 items, turns
            // paging off.
            if(donations.size()== 10){
                adapter.setMoreDataAvailable(true);
            }else{
                adapter.setMoreDataAvailable(false);
            }
            // Sets a listener that behaves the same as the one installed by
            // setDonationsRecyclerView.
            adapter.setLoadMoreListener(new DonationTabAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Posting runs the request after the current bind pass instead of inside
                    // onBindViewHolder.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The offset is the count already shown: after a first page of 10 and
                            // one more page of 10 it is 20.
                            int index=donationArrayList.size();
                            presenter.loadmore(index);



                        }
                    });
                }
            });
        }
    }

    @Override
    public void setDonationsRecyclerView(final List<Donations> donations) {
        Log.d("DonationTab",""+donations.size());
        recyclerView.setHasFixedSize(true);


        // Clearing and refilling keeps the same list object that the new adapter is given below.
        donationArrayList.clear();

        donationArrayList.addAll(donations);

        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();




        // Each full load sets a fresh layout manager, so the list is shown from the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Every full load builds a new adapter, which starts with isMoreDataAvailable true;
        // addToRecyclerView then sets it from the size of each appended page.
        adapter = new DonationTabAdapter(getContext(), donationArrayList,this);
        recyclerView.setAdapter(adapter);

        adapter.setLoadMoreListener(new DonationTabAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int index=donationArrayList.size();
                        presenter.loadmore(index);



                    }
                });
            }
        });

        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh spinner. hideLoader ends it too, on every other reply.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void startLoginActivity() {
        Intent i = new Intent(getContext(),LoginActivity.class);
        getContext().startActivity(i);
    }



}
