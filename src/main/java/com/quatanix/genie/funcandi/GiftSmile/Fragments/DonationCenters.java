/*
 * Lists donation drop boxes in a vertical RecyclerView backed by a list this activity owns. The
 * adapter is attached while the list is still empty; prepareData then adds the entries and
 * notifies it. The toolbar's up arrow and the system back key both open GiftASmile, while the go
 * back button opens the app's main activity.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.GiftSmile.common.DonationCentersAdapter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class DonationCenters extends BaseActivity {

    DonationCentersAdapter mAdapter;
    RecyclerView recyclerView;
    Button goBack;
    /**
     * Shared with the adapter, which is handed this same list, so adding to it and notifying is
     * enough to update the rows.
     */
    private List<DonationCenterInfo> donationCenterInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donation_centers);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Drop Boxes");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        goBack = (Button)findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app-wide MainActivity, unlike back and up, which both lead to
                // GiftASmile.
                Intent i = new Intent(DonationCenters.this, MainActivity.class);
                startActivity(i);
            }
        });
        // The adapter must exist before prepareData runs, because that method notifies it.
        mAdapter = new DonationCentersAdapter(donationCenterInfoList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        prepareData();

    }

    /**
     * Fills the list with the known drop box locations.
     */
    private void prepareData() {

        donationCenterInfoList.add(new DonationCenterInfo("Funcandi Smile Box", "0000000000", "28.7037178", "77.1258904", "Unit 1, Example Street, Example City-000000", R.drawable.funcandi_store));

        donationCenterInfoList.add(new DonationCenterInfo("Hansraj College", "+91-11-27667747", "28.6784337", "77.206863", "Hansraj College, Mahatma Hansraj Marg, Malkaganj, Delhi, India", R.drawable.hansraj));

        // One full refresh after both adds, rather than an insert notice per item.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {

            // The up arrow reuses the back behaviour below instead of finishing directly; any
            // other item falls through to the base class.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;

            default:

                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;

    }
    /**
     * Does not call super, so this activity is not finished and GiftASmile is started on top of
     * it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, GiftASmile.class);
        startActivity(i);
    }
}
