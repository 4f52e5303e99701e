/*
 * Shows the home tab as two lists: a two-column grid of age groups and a horizontal row of
 * trending products. onCreateView builds a HomepagePresenter that uses this fragment both as its
 * view and as its navigator, then starts it. The presenter fills the lists through the two
 * setters. It also drives the loader, toasts and network errors, which this fragment forwards to
 * its host cast to BaseActivity.
 */
package com.quatanix.genie.funcandi.homepage.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.homepage.adapters.AgeGroupButtonsAdapter;
import com.quatanix.genie.funcandi.homepage.adapters.ProductsAdapter;
import com.quatanix.genie.funcandi.homepage.navigators.HomepageNavigator;
import com.quatanix.genie.funcandi.homepage.presenters.HomepagePresenter;
import com.quatanix.genie.funcandi.homepage.repositories.HomepageRepository;
import com.quatanix.genie.funcandi.homepage.viewActions.HomepageViewAction;
import com.quatanix.genie.funcandi.models.AgeGroup;
import com.quatanix.genie.funcandi.models.Product;

import java.util.ArrayList;

/**
 * The home tab: the age groups to shop by and the trending products. Its host must be the
 * MainActivity, because both adapters open pages through it.
 */
public class DemoFragment extends Fragment implements HomepageViewAction, HomepageNavigator {

    /**
     * Both lists get their layout managers in onCreateView before the presenter starts, so they
     * are ready when its setters attach adapters.
     */
    RecyclerView ageGroupRecyclerView, trendingRecyclerView;
    /**
     * A new presenter is made on every onCreateView, so a rebuilt view also loads its data again.
     */
    HomepagePresenter presenter;
    PrefManager prefManager;

    /**
     * The framework re-creates fragments through this constructor, so it must stay public and take
     * no arguments.
     */
    public DemoFragment() {
        // Required empty public constructor
    }

    public static DemoFragment newInstance(int index) {
        DemoFragment fragment = new DemoFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ageGroupRecyclerView = (RecyclerView) view.findViewById(R.id.age_group_recycler_view);
        // Two columns, so four age groups fill two rows of two.
        ageGroupRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        trendingRecyclerView = (RecyclerView) view.findViewById(R.id.trending_recycler_view);
        trendingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The repository and the presenter share this one PrefManager.
        prefManager = new PrefManager(getActivity());
        presenter = new HomepagePresenter(this, this, new HomepageRepository(prefManager), prefManager);
        // Started last, once both lists have their layout managers, so its callbacks can set
        // adapters whenever they arrive.
        presenter.start();
        return view;
    }

    @Override
    public void setAgeGroupRecyclerView(ArrayList<AgeGroup> ageGroups) {
        // Each call replaces the previous adapter with a new one built on the list the presenter
        // sends.
        ageGroupRecyclerView.setAdapter(new AgeGroupButtonsAdapter(getActivity(), ageGroups, ageGroupRecyclerView));
    }

    @Override
    public void setTrendingProductsRecyclerView(ArrayList<Product> products) {
        // This fragment is handed to the adapter so the adapter can call back into it.
        trendingRecyclerView.setAdapter(new ProductsAdapter(getActivity(), products, this));
    }

    @Override
    public void startLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * This and the following forwards cast the host to BaseActivity, which throws if the host is
     * anything else. getActivity() is null after detach, so these work only while the fragment is
     * attached.
     */
    @Override
    public void showLoader() {
        ((BaseActivity) getActivity()).showLoader();
    }

    @Override
    public void hideLoader() {
        ((BaseActivity) getActivity()).hideLoader();
    }

    @Override
    public void showToast(String error) {
        ((BaseActivity) getActivity()).showToast(error);
    }

    @Override
    public void showNetworkTimeoutError() {
        ((BaseActivity) getActivity()).showNetworkTimeoutError();
    }

    @Override
    public void showNoNetworkException() {
        ((BaseActivity) getActivity()).showNoNetworkException();
    }
}
