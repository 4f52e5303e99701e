/*
 * Shows moments in a two-column staggered grid and hands every load decision to a MomentPresenter,
 * which answers through the view callbacks below. The same start(true) call runs on view creation,
 * on pull-to-refresh, when the fragment becomes visible, and on resume once a list has been shown.
 * setMomentsRecyclerView builds the grid and a fresh adapter, and addToRecyclerView appends a
 * later page. momentArrayList is one list instance shared with the adapter, so changes to it reach
 * the screen after a notify call. recyclerView and adapter are assigned only in
 * setMomentsRecyclerView, so the clear and add callbacks rely on it having run first.
 */
package com.quatanix.genie.funcandi.Aurora.fragments.AuroraFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.quatanix.genie.funcandi.Aurora.common.MomentsViewAction;
import com.quatanix.genie.funcandi.Aurora.presenters.MomentPresenter;
import com.quatanix.genie.funcandi.Aurora.repositories.MomentsRepository;
import com.quatanix.genie.funcandi.ImageViewer.ImageViewerActivity;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.activity.UploadImageActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Moments.Moment;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

public class AuroraTab extends Fragment implements MomentsViewAction {

    Button upload;
    View view;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    MomentPresenter presenter;
    ImageViewerActivity imageViewerActivity;
    /**
     * Becomes true on the first setMomentsRecyclerView and never resets. It gates the reloads in
     * onResume and in the back-stack listener.
     */
    Boolean listShown = false;

    /**
     * Filled in place and never reassigned, because the adapter holds this same instance and reads
     * it for its item count and binding.
     */
    ArrayList<Moment> momentArrayList = new ArrayList<>();

    /**
     * Null until the first setMomentsRecyclerView, and replaced on every later one.
     */
    AuroraTabAdapter adapter;
    FragmentManager.OnBackStackChangedListener backStackListener;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.aurora_tab, container, false);
        upload = (Button) view.findViewById(R.id.btn_upload);

        // Registered on every view creation and removed when the view is destroyed. An empty back
        // stack finishes the hosting activity.
        getFragmentManager().addOnBackStackChangedListener(backStackListener = getListener());

        // One PrefManager serves both the repository and the presenter. The upload click also
        // reads the login state from it.
        final PrefManager prefManager = new PrefManager(getActivity());
        presenter = new MomentPresenter(this, new MomentsRepository(prefManager), prefManager);
        presenter.start(true);

        //Refresh or Pull down to refresh
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // The spinner stays on until hideLoader or setMomentsRecyclerView turns it
                        // off.
                        swipeRefreshLayout.setRefreshing(true);

                        presenter.start(true);
                    }
                });

        imageViewerActivity = new ImageViewerActivity(getActivity());

        upload.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                // A stored login response counts as logged in. Without one, the user gets a toast
                // and the login screen instead of the upload screen.
                if (prefManager.getLoginResponse() != null) {
                    Intent i = new Intent(view.getContext(), UploadImageActivity.class);
                    view.getContext().startActivity(i);
                } else {
                    showToast("Please login to add a moment!");
                    Intent i = new Intent(view.getContext(), LoginActivity.class);
                    view.getContext().startActivity(i);
                }
            }
        });

        return view;
    }

    @Override
    public void clearRecyclerView() {
        // Empties the shared list and then notifies the adapter, so the grid drops to zero items.
        // It needs recyclerView to be set already.
        recyclerView.removeAllViewsInLayout();
        recyclerView.removeAllViews();
        momentArrayList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void fragmentBecameVisible() {
        // Reloads from the start, the same way a pull-to-refresh does.
        presenter.start(true);
    }

    @Override
    public void showLoggedOutInterface() {

    }

    @Override
    public void showToast(String message) {
        StyleableToast.makeText(getActivity(), message, Toast.LENGTH_LONG, R.style.MyToast).show();
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {
        // Stops the pull-to-refresh spinner started in onRefresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void showNoNetworkException() {

    }

    @Override
    public void addToRecyclerView(List<Moment> moments) {
        // Before the first set call there is no adapter, so a page that arrives then is dropped.
        if (adapter != null) {
            momentArrayList.addAll(moments);
            // This also clears the adapter's loading flag, so the next bind near the end can
            // request another page.
            adapter.notifyDataChanged();

            // A page of exactly 10 means more may exist. For example, 10 moments keeps loading on,
            // while 7 turns it off and the adapter stops calling onLoadMore.
            if (moments.size() == 10)
                adapter.setMoreDataAvailable(true);
            else
                adapter.setMoreDataAvailable(false);


            adapter.setLoadMoreListener(new AuroraTabAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Posting runs the presenter call after the current bind pass, not inside
                    // onBindViewHolder, which is where onLoadMore is invoked.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {

                            // The position of the last loaded moment. With 20 moments shown it is
                            // 19, and that is the value passed to loadmore.
                            int index= momentArrayList.size()-1;
                            presenter.loadmore(index);
                        }
                    });
                }
            });

        }
    }

    @Override
    public void setMomentsRecyclerView(List<Moment> moments) {
        // The view is looked up here rather than in onCreateView, so recyclerView stays null until
        // the first list arrives.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        listShown = true;
        // The list is refilled rather than replaced, so later clear and add calls change the very
        // list the new adapter reads.
        momentArrayList.clear();
        momentArrayList.addAll(moments);

        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();

        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // A new adapter starts with its loading flag false and its more-data flag true. A full
        // refresh therefore resets paging.
        adapter = new AuroraTabAdapter(getContext(), momentArrayList, this);
        recyclerView.setAdapter(adapter);

        adapter.setLoadMoreListener(new AuroraTabAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {

                        int index= momentArrayList.size()-1;
                        presenter.loadmore(index);
                    }
                });
            }
        });

        adapter.notifyDataSetChanged();
        // Ends a pull-to-refresh once the new list is in place.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void startLoginActivity() {
        Intent i = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(i);
    }

    /**
     * Builds the listener registered in onCreateView. An empty back stack finishes the activity;
     * otherwise the topmost fragment is resumed once a list has been shown, and if that fragment
     * is this tab, its onResume reloads the moments.
     */
    private FragmentManager.OnBackStackChangedListener getListener() {
        return new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                FragmentManager manager = getFragmentManager();

                // getFragmentManager can return null once the fragment is detached, and then
                // nothing is done.
                if (manager != null) {
                    int backStackEntryCount =
                            manager.getBackStackEntryCount();
                    if (backStackEntryCount == 0) {
                        getActivity().finish();
                        return;
                    }

                    // The last fragment of the manager's list is the one on top.
                    Fragment fragment = manager.getFragments()
                            .get(manager.getFragments().size() - 1);

                    if (listShown)
                        fragment.onResume();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // listShown is still false on the onResume that follows onCreateView, so the load already
        // started there is not repeated.
        if (listShown)
            presenter.start(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onCreateView. Without it, each recreated view would
        // add one more listener to the manager.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
