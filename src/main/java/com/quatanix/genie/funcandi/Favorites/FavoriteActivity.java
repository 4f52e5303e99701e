/*
 * Shows the user's wishlist as a two-column staggered grid and drives its paging. onCreate sets up
 * the toolbar and creates a FavoritePresenter, then starts it to load the first page.
 * setAllProductsRecyclerView installs a fresh adapter for that first page, and addToRecyclerView
 * appends each later page. The products list is shared by reference with FavoriteAdapter. When the
 * adapter nears its end it fires the load-more listener, which asks the presenter for the next
 * page at an offset equal to the list's size. The cart menu badge reads an item count kept as a
 * string in PrefManager.
 */
package com.quatanix.genie.funcandi.Favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.AllProducts.repositories.AllProductsRepository;
import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.activity.Cart;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.LoginActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Product;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.mellanor.badgecounter.BadgeCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FavoriteActivity extends BaseActivity implements FavoriteNavigator,FavoriteViewAction {

    private Float Price = new Float(20.0);
    FavoritePresenter presenter;
    private FloatingActionButton fabEdit;
    private FloatingActionMenu menuRed;
    private Handler mUiHandler = new Handler();
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private CustomLoader progress;
    ImageView CartIcon;
    FavoriteViewAction viewAction;
    /**
     * The adapter holds this same list object, so clearing it or appending to it changes what the
     * grid shows. Its size is also the offset for the next page.
     */
    final ArrayList<Product> products = new ArrayList<>();
    private List<FloatingActionMenu> menus = new ArrayList<>();
    FavoriteAdapter favoriteAdapter;
    /**
     * These three values are written to the saved-state bundle in onSaveInstanceState.
     */
    String ageGroupId = null;
    MenuItem cartMenuItem;
    String title = null;
    String vendorId = null;
    String keyword = null;
    Menu menu;
    static final int FILTERS_REQUEST_CODE = 1;
    String[] Toy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_grid);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        Toy = getResources().getStringArray(R.array.toys);
        CartIcon = (ImageView) findViewById(R.id.cart);
        final Toolbar actionToolbar = (Toolbar) findViewById(R.id.tool);
        actionToolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        setSupportActionBar(actionToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("My Wishlist");
        // FavoriteAdapter reaches the presenter through this field for likes and add-to-cart, so
        // it must be assigned before any list is shown.
        presenter = new FavoritePresenter(this, this, new AllProductsRepository(), new PrefManager(this));
        presenter.start();
    }

    /**
     * Requires onCreateOptionsMenu to have run first so cartMenuItem is set. The value under
     * ITEM_COUNT must be a numeric string.
     */
    public void incrementBadge() {
        BadgeCounter.update(cartMenuItem, Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)));
    }


    public void startLandingPage(long productId) {
        Intent i = new Intent(this, ItemLandingPage.class);
        // The id travels as a string extra; for example, 42 becomes "42".
        i.putExtra("productId", "" + productId);
        startActivity(i);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its custom fonts to every
        // view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu = menu;
        cartMenuItem = menu.findItem(R.id.cart);
        // The cart count is stored as a string under ITEM_COUNT. With no stored value, the badge
        // shows 0.
        if (prefManager.getString(CartPresenter.ITEM_COUNT) != null) {
            // Integer.parseInt throws NumberFormatException if the stored count is not a numeric
            // string.
            BadgeCounter.update(this, menu.findItem(R.id.cart), R.drawable.bag_funcandi, BadgeCounter.BadgeColor.BLUE, Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)));
        } else {
            BadgeCounter.update(this, menu.findItem(R.id.cart), R.drawable.bag_funcandi, BadgeCounter.BadgeColor.BLUE, 0);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.cart:
                // Only a logged-in user can open the cart. Without a stored login response, the
                // user sees a toast and goes to the login screen.
                if (prefManager.getLoginResponse() != null) {
                    Intent i = new Intent(this, Cart.class);
                    startActivity(i);
                } else {
                    showToast("Login To View Cart");
                    startLoginActivity();
                }
                break;
            default:
                break;
        }


        // Cart clicks and unknown items reach this line after their break. Home returns true
        // earlier and never gets here.
        return super.onOptionsItemSelected(item);
    }

    public void showLoader() {
        // Each call creates a new loader, so hideLoader only dismisses the most recent one.
        // Because progress starts null, hideLoader needs showLoader to have run first.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    public void hideLoader() {
        progress.hideLoader();
    }

    public void showNoProductsMessage() {
        TextView noMessageView = (TextView) findViewById(R.id.notFoundMessage);
        // The view is looked up on every call, and the null check lets layouts without it pass
        // quietly.
        if (noMessageView != null) {
            noMessageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoProductsMessage() {
        TextView noMessageView = (TextView) findViewById(R.id.notFoundMessage);
        if (noMessageView != null) {
            noMessageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends the received page to the adapter's dataset and re-arms the load-more listener.
     *
     * @param productList-> The dataset received.
     */
    public void addToRecyclerView(ArrayList<Product> productList, final Map uriQuery) {

        // A page that arrives before setAllProductsRecyclerView has created the adapter is
        // ignored.
        if (favoriteAdapter != null) {
            products.addAll(productList);
            // Besides refreshing the grid, this clears the adapter's isLoading flag, so a later
            // bind near the end can request another page.
            favoriteAdapter.notifyDataChanged();

            //Finite amount of data available, more data available until page has all elements from server.
            if (productList.size() == 10) {
                // For example, a page of 10 items keeps paging on. A page of 7 marks the end, so
                // onBindViewHolder stops firing load-more.
                favoriteAdapter.setMoreDataAvailable(true);
            } else {
                favoriteAdapter.setMoreDataAvailable(false);
            }

            // The listener is replaced after every page with the same body, which reads the offset
            // fresh from products when it runs.
            favoriteAdapter.setLoadMoreListener(new FavoriteAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // onLoadMore is called from inside onBindViewHolder, so posting defers the
                    // request until the current bind pass is finished.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The offset is the number of items already held; with 20 items the
                            // query gets "20". uriQuery is changed in place, so later pages reuse
                            // the same map.
                            int index = products.size();
                            uriQuery.put("offset", "" + index);
                            presenter.loadMore(uriQuery);
                        }
                    });
                }
            });
        }
    }


    @Override
    public void clearRecyclerView() {
        // Products are cleared only when the recycler view exists. The adapter is not notified
        // here.
        if (recyclerView != null) {
            recyclerView.removeAllViewsInLayout();
            recyclerView.removeAllViews();
            products.clear();
        }
    }


    public void setAllProductsRecyclerView(ArrayList<Product> productsTemp, final Map uriQuery) {

        recyclerView.setHasFixedSize(true);
        // The contents are replaced in place, so the list object stays the one the activity keeps
        // appending to.
        products.clear();
        products.addAll(productsTemp);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager mStaggeredVerticalLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);
        // A new adapter is built for each full load, so its isLoading and isMoreDataAvailable
        // start at their defaults of false and true.
        favoriteAdapter = new FavoriteAdapter(new PrefManager(this), this, products, recyclerView, this);
        recyclerView.setAdapter(favoriteAdapter);
        recyclerView.setLayoutManager(mStaggeredVerticalLayoutManager);
        favoriteAdapter.setLoadMoreListener(new FavoriteAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = products.size();
                        uriQuery.put("offset", "" + index);
                        presenter.loadMore(uriQuery);
                    }
                });
            }
        });
        // Refreshes the grid after the adapter and listener are in place.
        favoriteAdapter.notifyDataSetChanged();

    }


    public void startLoginActivity() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ageGroupId", ageGroupId);
        outState.putString("title", title);
        outState.putString("vendorId", vendorId);
    }


    public void showLoggedOutInterface() {
        // Reveals the noMoments view, which exists in the layout set in onCreate.
        findViewById(R.id.noMoments).setVisibility(View.VISIBLE);


    }
}
