/*
 * Shows a list of moments in a two-column staggered grid and acts as the view that MomentPresenter
 * drives through callbacks. The presenter is built in onCreateView. setMomentsRecyclerView
 * replaces the whole list, addToRecyclerView appends a page, and showLoggedOutInterface or
 * hideLoader stop a refresh. momentArrayList is shared by reference with the adapter, so it is
 * always changed before the adapter is notified. Loads start from fragmentBecameVisible, a swipe
 * refresh, onResume once a list has been shown, the back-stack listener, or the adapter's
 * load-more callback.
 */
package com.quatanix.genie.funcandi.Aurora.fragments.MyPostsFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.activity.UploadImageActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Moments.Moment;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

public class MyPosts extends Fragment implements MomentsViewAction {

    /**
     * Set once the first full list arrives. onResume and the back-stack listener only start
     * reloads after that, so resuming never loads before the first list is shown.
     */
    Boolean listShown=false;
    View view;

    MyPostsAdapter adapter;
    Button upload;
    /**
     * Backing list given to MyPostsAdapter by reference. setMomentsRecyclerView clears and refills
     * it, and addToRecyclerView appends to it.
     */
    ArrayList<Moment> momentArrayList=new ArrayList<>();
    /**
     * Assigned only in setMomentsRecyclerView. The RecyclerView in onCreateView is a separate
     * local, so this field stays null until the first list is shown.
     */
    RecyclerView recyclerView;
    MomentPresenter presenter;
    SwipeRefreshLayout.OnRefreshListener swipeRefreshListner;
    SwipeRefreshLayout swipeRefreshLayout;
    FloatingActionButton fabUpload;
    FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.my_posts, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // The listener is kept in a field so that onDestroyView can remove the same instance. This
        // keeps registration balanced each time the view is recreated.
        getFragmentManager().addOnBackStackChangedListener(backStackListener = getListener());

        upload = (Button) view.findViewById(R.id.btn_upload);
        fabUpload=(FloatingActionButton)view.findViewById(R.id.fab);

        final PrefManager manager=new PrefManager(getActivity());
        presenter=new MomentPresenter(this, new MomentsRepository(manager),manager);

        // The login state is checked once per view creation, so both buttons keep the listener
        // chosen here. Logging in later only takes effect when the view is created again.
        if(manager.getLoginResponse()!=null){

            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(view.getContext(), UploadImageActivity.class);
                    view.getContext().startActivity(i);
                }
            });

        }
        else {
            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("Please login to add a moment!");
                    Intent i = new Intent(view.getContext(), LoginActivity.class);
                    view.getContext().startActivity(i);
                }
            });
        }

        // The FAB gets the same two-way choice as the upload button, based on the same login
        // check.
        if(manager.getLoginResponse()!=null){

            fabUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(view.getContext(), UploadImageActivity.class);
                    view.getContext().startActivity(i);
                }
            });

        }
        else {
            fabUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("Please login to add a moment!");
                    Intent i = new Intent(view.getContext(), LoginActivity.class);
                    view.getContext().startActivity(i);
                }
            });
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // The spinner is turned off again in setMomentsRecyclerView,
                // showLoggedOutInterface or hideLoader.
                swipeRefreshLayout.setRefreshing(true);
                presenter.start(false);
            }
        });

        return view;
    }


    /**
     * Appends one page to the list already shown. If no adapter exists yet, the page is dropped.
     */
    @Override
    public void addToRecyclerView(List<Moment> momentList){

        if(adapter != null){

                momentArrayList.addAll(momentList);
                // Besides refreshing the rows, this clears the adapter's isLoading flag, which
                // lets the next bind of the last row ask for another page.
                adapter.notifyDataChanged();
                // Exactly 10 items means more may follow, so a page of 10 keeps paging on while a
                // page of 7 ends it.
                if(momentList.size() == 10){
                    adapter.setMoreDataAvailable(true);
                }
                else{
                    adapter.setMoreDataAvailable(false);
            }
            // Installs the same load-more callback as setMomentsRecyclerView. The index passed is
            // the last position, so with 20 moments it passes 19. Posting to the view runs the
            // request after the current bind pass returns.
            adapter.setLoadMoreListener(new MyPostsAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                int index = momentArrayList.size() - 1;
                                presenter.loadmoreMyMoments(index);
                            }
                        });
                    }
                });
            }
        }


        /**
         * Starts a load as a side effect, then returns the stored listener field.
         */
        public SwipeRefreshLayout.OnRefreshListener getSwipeRefreshListner() {
            presenter.start(false);
            return swipeRefreshListner;
        }

    /**
     * Replaces the whole list. It clears the shared list, hides the empty-state view, rebuilds the
     * layout manager and adapter, then stops the refresh spinner.
     */
    @Override
    public void setMomentsRecyclerView(List<Moment> moments) {

        listShown=true;
        momentArrayList.clear();

        view.findViewById(R.id.noMoments).setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This parses as dy > 0 || (dy < 0 && shown). Any downward scroll hides the
                // button, and an upward scroll hides it only if it is showing. Nothing in this
                // listener shows it again.
                if (dy > 0 || dy < 0 && fabUpload.isShown())
                    fabUpload.hide();

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        momentArrayList.addAll(moments);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The button stays visible only when the content fits inside the view on both axes. For
        // example, a vertical range of 900 pixels in a view 1200 pixels tall keeps it shown.
        if(!isRecyclerScrollable(recyclerView)){
            fabUpload.show();
        }
        else {
            fabUpload.hide();
        }
        // A new adapter is created on each full load, bound to the same list, so its paging flags
        // start fresh: not loading, more data available.
        adapter = new MyPostsAdapter(getContext(),momentArrayList,MyPosts.this);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new MyPostsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int index =momentArrayList.size() - 1;
                        presenter.loadmoreMyMoments(index);
                    }
                });
            }
        });

        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * True when the scroll range on either axis is larger than the view's size on that axis.
     */
    public boolean isRecyclerScrollable(RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollRange() > recyclerView.getWidth()
                || recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    @Override
    public void clearRecyclerView() {
        // Does nothing until a list has first been shown, because the field is null before then.
        // The list is emptied before the adapter is notified.
        if(recyclerView!=null){
            recyclerView.removeAllViewsInLayout();
            recyclerView.removeAllViews();
            momentArrayList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void startLoginActivity() {
        Intent i = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(i);
    }

    @Override
    public void showLoggedOutInterface() {

        // Shows the empty state and hides the upload button, leaving the FAB as the only way in.
        // The FAB's listener opens login if the user was logged out when the view was created.
        view.findViewById(R.id.noMoments).setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        upload.setVisibility(View.GONE);
        fabUpload.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void fragmentBecameVisible() {
        // Unlike onResume, this loads whether or not listShown is set, so it can supply the first
        // list.
        presenter.start(false);
    }

    @Override
    public void showToast(String message) {
        StyleableToast.makeText(getActivity(), message, Toast.LENGTH_SHORT, R.style.MyToast).show();
    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void showNoNetworkException() {

    }

    /**
     * Finishes the host activity when the back stack empties. Otherwise it resumes the last
     * fragment in the fragment list, the one on top, but only after the first load.
     */
    private FragmentManager.OnBackStackChangedListener getListener() {
        return new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                FragmentManager manager = getFragmentManager();

                // getFragmentManager returns null once the fragment is detached, so a late
                // callback does nothing instead of crashing.
                if (manager != null) {
                    int backStackEntryCount = manager.getBackStackEntryCount();
                    if (backStackEntryCount == 0) {
                        // An empty back stack closes the host activity immediately.
                        getActivity().finish();
                        return;
                    }
                    // onResume is called directly on that fragment. When it is this one, the call
                    // reloads through the listShown check below.
                    Fragment fragment = manager.getFragments().get(manager.getFragments().size() - 1);
                    if(listShown){
                        fragment.onResume();
                    }
                }

            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first list, so resuming never starts a load ahead of it.
        if(listShown){
            presenter.start(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

}
