/*
 * Lists the user's orders, with the screen driven by OrdersPresenter through the OrdersViewAction
 * callbacks. Each onResume builds a new error dialog and a new presenter, shows the no-orders
 * layout and asks the presenter to load orders. The presenter then swaps the content view through
 * showLoadingOrders or showNoOrders, or hands a list to setRecyclerView. setRecyclerView draws
 * into the RecyclerView that initUi looked up, so initUi must have run before orders arrive.
 */
package com.quatanix.genie.funcandi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.quatanix.genie.funcandi.Adapters.MyOrdersRecyclerViewAdapter;
import com.quatanix.genie.funcandi.Orders.Models.OrdersViewAction;
import com.quatanix.genie.funcandi.Orders.Models.orders;
import com.quatanix.genie.funcandi.Orders.OrderRepository;
import com.quatanix.genie.funcandi.Orders.OrdersPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.NetworkErrorDialogDriver;

import java.util.ArrayList;

public class MyOrdersActivity extends BaseActivity implements OrdersViewAction {

    CustomLoader progress;
    public NetworkErrorDialogDriver networkErrorDialogDriver;
    /**
     * Owned by this activity and handed to the adapter, so the adapter always reads this same list
     * instance, which setRecyclerView refills in place.
     */
    final ArrayList<orders> orders = new ArrayList<>();
    MyOrdersRecyclerViewAdapter myOrdersRecyclerViewAdapter;
    RecyclerView recyclerView;
    OrdersPresenter ordersPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUi() {

        setContentView(R.layout.activity_my_orders);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Track Orders");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_myorders);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Handles the toolbar's up arrow by closing this screen and returning true, so the
                // event is not passed on.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoader() {
        // A new loader is made on every call, and hideLoader acts only on the latest one, so
        // hideLoader before any showLoader finds progress null.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkTimeoutError() {
        // Timeouts and missing network show the same dialog, which exists only once onResume has
        // created it.
        networkErrorDialogDriver.show();
    }

    @Override
    public void showNoNetworkException() {
        networkErrorDialogDriver.show();
    }

    @Override
    public void setRecyclerView(ArrayList<com.quatanix.genie.funcandi.Orders.Models.orders> orders) {
        recyclerView.setHasFixedSize(true);
        // Clearing and then adding keeps the adapter's list reference while replacing every entry,
        // so an empty input leaves an empty list.
        this.orders.clear();
        this.orders.addAll(orders);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        // A fresh adapter and layout manager are attached on every delivery rather than updating
        // the previous adapter.
        myOrdersRecyclerViewAdapter = new MyOrdersRecyclerViewAdapter(this, this.orders);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(myOrdersRecyclerViewAdapter);

        myOrdersRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoOrders() {
        setContentView(R.layout.no_orders);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything is rebuilt on each resume, so returning to the screen reloads the orders from
        // scratch.
        networkErrorDialogDriver = new NetworkErrorDialogDriver(this);
        // The no-orders layout stays until the presenter reports loading or results.
        setContentView(R.layout.no_orders);
        ordersPresenter = new OrdersPresenter(this, new OrderRepository());
        ordersPresenter.loadOrders();
    }

    @Override
    public void showLoadingOrders() {
        setContentView(R.layout.order_loading_layout);
    }
}
