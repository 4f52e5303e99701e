/*
 * Shows a list of notifications. onCreate sets up the toolbar and the recycler view, then builds a
 * NotificationPresenter with this activity as its view and calls start, after which the presenter
 * drives the screen through showLoader, hideLoader and setNotificationsRecyclerView. The activity
 * holds the loader, adapter and recycler view those callbacks share, and can also launch another
 * activity by name or return to its parent.
 */
package com.quatanix.genie.funcandi.Notifications;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Notifications;
import com.quatanix.genie.funcandi.models.Product;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity implements NotificationViewAction {
    final ArrayList<Product> products = new ArrayList<>();
    RecyclerView recyclerView;
    CustomLoader progress;
    NotificationPresenter presenter;
    NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Notifications");
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Turns off nested scrolling so the list does not take part in a parent's nested-scroll
        // handling.
        recyclerView.setNestedScrollingEnabled(false);
        PrefManager prefManager=new PrefManager(this);

        // The presenter is created after recyclerView is bound because its callbacks use that
        // view; start begins the request at once.
        this.presenter = new NotificationPresenter(this, new NotificationRespository(), prefManager);
        this.presenter.start();
    }



    @Override
    public void showLoader() {
        // A new loader is created on each call, and hideLoader dismisses only the most recent one.
        this.progress = new CustomLoader(this);
        this.progress.showLoader();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoader() {
        this.progress.hideLoader();
    }

    @Override
    public void setNotificationsRecyclerView(List<Notifications> notifications) {
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Builds a fresh adapter for every delivered list, replacing any previous one instead of
        // updating it in place.
        this.adapter = new NotificationAdapter(this, notifications, this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter.notifyDataSetChanged();
    }

    public void startOnAction(String action){
        Log.d("actionstart",""+action);
        // The action string is appended directly to the package prefix and loaded by reflection;
        // when no such class exists the exception is printed and nothing starts.
        String className = "com.quatanix.genie.funcandi.activity"+action;
        if ( className!= null )
        {
            Class<?> activityClass;


            try {
                activityClass = Class.forName(className);
                Intent intent = new Intent(this,activityClass);
                startActivity(intent);
            } catch (ClassNotFoundException e) {

                e.printStackTrace();
            }

        }
    }

    @Override
    public void clearRecyclerView() {
        // Removes the child views and clears the local products list before asking the current
        // adapter to redraw.
        this.recyclerView.removeAllViewsInLayout();
        this.recyclerView.removeAllViews();
        this.products.clear();
        this.recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
