/*
 * Shows vendor offers in a vertical list. onCreate sets up the toolbar, then starts an
 * OfferPresenter built with the anonymous OffersViewAction field and an OffersRepository that
 * shares one PrefManager. When the presenter hands over offer models, setOffersRecyclerView passes
 * them through prepareData to attach descriptive text by position and binds them to a new
 * OfferAdapter. startGridActivity opens GridActivity for one vendor. The loader and no-network
 * callbacks do nothing, so only toasts report problems.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.homepage.fragments.DemoFragment;
import com.quatanix.genie.funcandi.models.OffersModel;
import com.quatanix.genie.funcandi.offers.adapters.OfferAdapter;
import com.quatanix.genie.funcandi.offers.common.OffersRepository;
import com.quatanix.genie.funcandi.offers.common.OffersViewAction;
import com.quatanix.genie.funcandi.offers.fragments.OffersFragment;
import com.quatanix.genie.funcandi.offers.presenters.OfferPresenter;

import java.util.ArrayList;

public class OffersActivity extends AppCompatActivity {
    ArrayList<OffersModel> arrayList = new ArrayList<>();
    private Toolbar toolbar;
    private RecyclerView.Adapter adapter;

    private RecyclerView.LayoutManager layoutManager;

    private FrameLayout fragmentContainer;


    String[] offer;
    View view;

    public static String Age = new String("0-5");
    public static String Rating = new String("5.0");
    public static String OfferPrice = new String("200");
    public static String RealPrice = new String("100");

    /**
     * Holds 11 fixed offer texts that prepareData matches to offers by list position.
     */
    public static final String Data[] =
            {"Upto 40% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 20% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 18% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 18% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 15% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 15% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 17% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 17% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 16% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 16% off on your purchase from funcandi app or website. Checkout latest deals at this vendor.",
                    "Upto 20% off on your purchase from funcandi app or website. Checkout latest deals at this vendor."

            };
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private OffersFragment.OnFragmentInteractionListener mListener;
    private DemoFragment demoFragment;

    public OffersActivity() {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen, but the item is still passed to super and its result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        toolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Vendors Offers");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.filter_blue)));



        PrefManager prefManager = new PrefManager(this);
        // offersViewAction is a field initializer, which runs when the activity object is
        // constructed, so it is already non-null when the presenter receives it here.
        OfferPresenter offerPresenter = new OfferPresenter(offersViewAction, new OffersRepository(prefManager), prefManager);
        offerPresenter.start();

    }

    OffersViewAction offersViewAction = new OffersViewAction() {

        @Override
        public void showLoader() {

        }

        @Override
        public void hideLoader() {

        }

        @Override
        public void showToast(String message) {
            // Uses the application context, so the toast does not depend on this activity's
            // window.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }

        @Override
        public void showNetworkTimeoutError() {
            // Reports a timeout with a fixed long toast that asks the user to relaunch.
            Toast.makeText(getApplicationContext(), "Poor Connectivity! Please check your connection and relaunch the app.", Toast.LENGTH_LONG).show();
        }

        @Override
        public void showNoNetworkException() {

        }

        @Override
        public void setOffersRecyclerView(ArrayList<OffersModel> offersModels) {
            // prepareData edits and returns the same list it receives, and this local variable
            // hides the arrayList field.
            ArrayList<OffersModel> arrayList = prepareData(offersModels);
            // The view is looked up on each delivery, and the local recyclerView hides the field
            // of the same name.
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.offers_recycler_view);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

            // Each call builds a new adapter over the prepared list, replacing any earlier one.
            OfferAdapter offerAdapter = new OfferAdapter(getApplicationContext(), arrayList, recyclerView);
            recyclerView.setAdapter(offerAdapter);
            recyclerView.setLayoutManager(linearLayoutManager);
            offerAdapter.notifyDataSetChanged();
        }


    };

    /**
     * Entry i receives Data[i]; entries past Data.length (11) keep no text.
     */
    public ArrayList<OffersModel> prepareData(ArrayList<OffersModel> offersModels) {
        int i = 0;
        for (OffersModel offersModel : offersModels) {
            // The bound check keeps extra offers from indexing past Data; with 13 offers, entries
            // 0 to 10 get text and entries 11 and 12 are left unchanged.
            if (i < Data.length) offersModel.setText(Data[i]);
            i++;
        }
        return offersModels;
    }

    public void startGridActivity(long vendorId, String storeName) {
        Intent i = new Intent(this, GridActivity.class);
        // The id is concatenated to a String, so 42 travels as "42" and the receiver must read
        // this extra as a string.
        i.putExtra("vendorId", vendorId + "");
        i.putExtra("vendorName", storeName);
        startActivity(i);
    }


}
