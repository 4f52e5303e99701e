/*
 * Runs the product search screen: while the query is empty the list shows popular search terms,
 * and typed text starts a search 600 ms after the last keystroke, or at once on submit. The
 * fragment is the view for SearchPresenter, which it builds in onCreateView and which calls back
 * into it to show loaders, errors, a no-results message or products. Results appear in a
 * two-column staggered grid backed by a SearchAdapter. Each page is appended through
 * addToRecyclerView, and binding the last row makes the adapter ask the presenter for the next
 * page. productArrayList tracks the items added so far and supplies the load-more offset.
 */
package com.quatanix.genie.funcandi.Search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.activity.GridActivity;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Product;

import java.util.ArrayList;

/**
 * Must be hosted by a BaseActivity whose layout has a view with id toolbar, because the network
 * error handlers cast the host activity and onCreateView looks the toolbar up there.
 */
public class Search extends Fragment implements  SearchView.OnQueryTextListener,SearchViewAction {

    private FrameLayout fragmentContainer;
    SearchViewHolder searchViewHolder = null;
    ArrayList<Product> arrayList;
    /**
     * Mirrors the products handed to the adapter for the current search. Its size gives the offset
     * for the next page, and it is emptied whenever the list is cleared or a new search starts.
     */
    ArrayList<Product> productArrayList = new ArrayList<>();
    /**
     * Null until the first search result arrives, so addToRecyclerView does nothing before then.
     */
    SearchAdapter adapter;
    String mQueryString;
    /**
     * Holds at most one pending debounced search, since every query change or submit clears it
     * before anything new is posted.
     */
    Handler handler;
    ProgressBar progressBar;
    public SearchView searchView;
    RecyclerView recyclerView;
    private RecyclerView newFeeds, category;
    private RecyclerView.LayoutManager layoutManager;
    private View view;
    private CustomLoader progress;
    PrefManager prefManager;
    SearchPresenter presenter;

    private OnFragmentInteractionListener mListener;
    private Toolbar toolbar;
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public Search() {
        // Required empty public constructor
    }

    /**
     * Stores the index under the argument key "index"; no other argument is set here.
     */
    public static Search newInstance(int index) {
        Search fragment = new Search();
        Bundle args = new Bundle();
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View searchview = inflater.inflate(R.layout.fragment_search, container, false);
        prefManager=new PrefManager(getContext());
        presenter=new SearchPresenter(this,new SearchNavigator(),new SearchRepository(),prefManager);
        // view must be assigned before addStaticData runs, because that method finds the recycler
        // through it.
        view = searchview;
        // The toolbar belongs to the host activity's layout, not this fragment's, and it is what
        // hideViews and showViews slide.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        addStaticData();
        progressBar= (ProgressBar)view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        handler=new Handler();
        searchView = (SearchView)view.findViewById(R.id.searchView);
        assert searchView !=null;
        searchView.setOnQueryTextListener (Search.this);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        arrayList = new ArrayList<>();
        // The slow one-second add and remove animations apply to the rows that the adapter's
        // SortedList inserts and removes.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        return searchview;
    }

    @Override
    public void showLoading() {
        // hideLoading needs this to have run first, since progress is only assigned here. Each
        // call replaces the loader that hideLoading will close.
        progress=new CustomLoader(getActivity());
        progress.showLoader();
    }

    @Override
    public void hideLoading() {
        progress.hideLoader();
    }

    @Override
    public void addToRecyclerView(final String keyword, ArrayList<Product> products) {
        // Only acts once showProductsOnSearch has created an adapter.
        if(adapter!=null){
            productArrayList.addAll(products);
            adapter.add(products);
            adapter.notifyDataChanged();
            // A full page is taken to be 10 items. A page of 10 keeps load-more on, while a page
            // of 7 turns it off, so binding the last row then asks for nothing more.
            if(products.size()==10) {
                adapter.setMoreDataAvailable(true);
            }else
                adapter.setMoreDataAvailable(false);
            // The listener is replaced on every page so that it captures the current keyword.
            adapter.setLoadMoreListener(new SearchAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // onLoadMore is called from inside the adapter's onBindViewHolder, so the
                    // request is posted to run after the current layout pass instead of during it.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The offset is the index of the last loaded item: after a first page
                            // of 10 products it is 9.
                            int i=productArrayList.size()-1;
                            presenter.loadmore(keyword,i);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void startLoginActivity() {
        Intent i=new Intent(getContext(),LoginActivity.class);
        startActivity(i);
    }


    /**
     * Uses a single-column vertical list, unlike the two-column grid that showProductsOnSearch
     * sets.
     */
    public void displayRecyclerView() {
        if(recyclerView!=null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            Log.e("MainActivity", "" + arrayList.size());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mQueryString =  query;
        // Cancels any pending debounced search so the submitted query is not searched a second
        // time when the timer fires.
        handler.removeCallbacksAndMessages(null);
        progressBar.setVisibility(View.GONE);
        // An empty submit shows the popular searches again instead of searching.
        if(TextUtils.isEmpty(query)){
            addStaticData();
        }
        else {
            presenter.applySearch(mQueryString,true);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        mQueryString = newText;
        handler.removeCallbacksAndMessages(null);
        progressBar.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(newText)){
            addStaticData();
            progressBar.setVisibility(View.GONE);
            clearRecyclerView();
        }
        else if(!searchView.toString().equals("")){
            // debounce: search only after typing pauses
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mQueryString is read when the timer fires, and whitespace-only text such as
                    // "  " is never searched.
                    if(TextUtils.getTrimmedLength(mQueryString)>0)
                        presenter.applySearch(mQueryString,true);
                }
            }, 600);
        }
        return true;
    }

    @Override
    public void startGridActivity(String keyword) {
        Intent i=new Intent(getActivity(),GridActivity.class);
        i.putExtra("keyword",keyword);
        startActivity(i);
    }


    @Override
    public void showNoProductsMessage() {

        // Clears the tracked products first, then swaps in a SearchIniAdapter whose two blank rows
        // put the message on the third row of a vertical list.
        clearRecyclerView();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        ArrayList<String> rows = new ArrayList<>();
        rows.add(" ");
        rows.add(" ");
        rows.add("No Products Found.. Try another search");

        recyclerView.setHasFixedSize(true);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        SearchIniAdapter adapter = new SearchIniAdapter(getContext(), rows, recyclerView,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void clearRecyclerView() {
        // Removes the on-screen child views and the tracked products, then notifies whichever
        // adapter is attached, if any.
        recyclerView.removeAllViewsInLayout();
        recyclerView.removeAllViews();
        productArrayList.clear();
        if(recyclerView.getAdapter()!=null)
            recyclerView.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        // INVISIBLE keeps the bar's space in the layout, whereas the submit and empty-text paths
        // use GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Both network failures show the same dialog, which is owned by the host BaseActivity.
     */
    @Override
    public void showNetworkTimeoutError() {
        ((BaseActivity)getActivity()).networkErrorDialogDriver.show();
    }

    @Override
    public void showNoNetworkException() {
        ((BaseActivity)getActivity()).networkErrorDialogDriver.show();
    }


    public void addStaticData() {
        // Looks the recycler up through view, which onCreateView sets before the first call.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Two blank rows come first, then a header and five suggestion terms, shown in a vertical
        // list through SearchIniAdapter.
        ArrayList<String> rows = new ArrayList<>();
        rows.add(" ");
        rows.add(" ");
        rows.add("Popular Searches");
        rows.add("puzzles");
        rows.add("creative");
        rows.add("soft toys");
        rows.add("fidget spinner");
        rows.add("wooden");

        recyclerView.setHasFixedSize(true);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        SearchIniAdapter adapter = new SearchIniAdapter(getContext(), rows, recyclerView,this);
        recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
    }

    /**
     * Each search builds a new SearchAdapter, so its paging flags return to their defaults, and
     * hands it the first page through addToRecyclerView(), which sets its load-more listener.
     */
    @Override
    public void showProductsOnSearch(String keyword, ArrayList<Product> productsTemp) {
        recyclerView.setHasFixedSize(true);

        // The old tracked list is emptied before the new adapter is attached, so load-more offsets
        // restart from the new first page.
        productArrayList.clear();

        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        // Two columns that scroll vertically. The empty and no-results states switch back to a
        // single-column LinearLayoutManager.
        StaggeredGridLayoutManager mStaggeredVerticalLayoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);
        adapter = new SearchAdapter(new PrefManager(getActivity()), getContext(),productArrayList, recyclerView, Search.this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The first page goes in as later pages do, which also sets the load-more listener.
        addToRecyclerView(keyword, productsTemp);
    }

    // Hide and expand animation things
    private void hideViews() {
        // Slides the toolbar up by its own height, moving it fully off the top. showViews moves it
        // back to 0.
        toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    private void showViews() {
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    public void startLandingPage(long productId) {
        Intent i=new Intent(getContext(),ItemLandingPage.class);
        // The id travels as a String extra under "productId", so 42 becomes "42", matching the key
        // and format the adapter's row clicks use.
        i.putExtra("productId",""+productId);
        startActivity(i);
    }




    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
