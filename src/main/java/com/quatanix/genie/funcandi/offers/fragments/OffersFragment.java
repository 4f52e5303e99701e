/*
 * Shows the offers screen. onCreateView inflates the layout, makes its toolbar the activity's
 * action bar and starts an OfferPresenter, which fetches offers in the background and later calls
 * setOffersRecyclerView. That method fills in each offer's text from the fixed Data array by
 * position and builds a vertical list with an OfferAdapter. Presenter errors surface as toasts.
 * The host must be a MainActivity that also implements OnFragmentInteractionListener.
 */
package com.quatanix.genie.funcandi.offers.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.homepage.fragments.DemoFragment;
import com.quatanix.genie.funcandi.models.OffersModel;
import com.quatanix.genie.funcandi.offers.adapters.OfferAdapter;
import com.quatanix.genie.funcandi.offers.common.OffersRepository;
import com.quatanix.genie.funcandi.offers.common.OffersViewAction;
import com.quatanix.genie.funcandi.offers.presenters.OfferPresenter;

import java.util.ArrayList;

public class OffersFragment extends Fragment implements OffersViewAction {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private FrameLayout fragmentContainer;
    private DemoFragment demoFragment;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    private Toolbar toolbar;

    private String mParam1;
    private String mParam2;

    /**
     * Texts are assigned to offers by position, so the i-th offer from the server shows Data[i],
     * where there is one.
     */
    public static final String[] Data = {"Upto 40% off on your purchase from funcandi app or website.", "Upto 20% off on your purchase from funcandi app or website.", "Upto 18% off on your purchase from funcandi app or website.", "Upto 18% off on your purchase from funcandi app or website.", "Upto 15% off on your purchase from funcandi app or website.", "Upto 15% off on your purchase from funcandi app or website.", "Upto 17% off on your purchase from funcandi app or website.", "Upto 17% off on your purchase from funcandi app or website.", "Upto 16% off on your purchase from funcandi app or website.", "Upto 16% off on your purchase from funcandi app or website.", "Upto 20% off on your purchase from funcandi app or website."};

    String[] offer;

    public static String Age = new String("0-5"), Rating = new String("5.0"), OfferPrice = new String("200"), RealPrice = new String("100");


    private OnFragmentInteractionListener mListener;


    ArrayList<OffersModel> arrayList = new ArrayList<>();

    /**
     * The index goes into the arguments Bundle so it survives the system recreating the fragment.
     */
    public static OffersFragment newInstance(int index) {
        OffersFragment fragment = new OffersFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Kept in the view field because setOffersRecyclerView runs later, after the request
        // returns, and looks up the RecyclerView in it; it must be set before presenter.start().
        view = inflater.inflate(R.layout.fragment_offers, container, false);


        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);

        // A new repository and presenter are built on every onCreateView, so recreating the view
        // sends the request again.
        PrefManager prefManager = new PrefManager(getActivity());
        OfferPresenter presenter = new OfferPresenter(this,new OffersRepository(prefManager), prefManager);
        presenter.start();

        return view;

    }


    private void initDemoSettings(View view) {


        MainActivity mainActivity = (MainActivity) getActivity();

    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail at once rather than later
        // on a null listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no activity reference after detach; onButtonPressed then
        // does nothing.
        mListener = null;
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(),message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showNetworkTimeoutError() {
        Toast.makeText(getActivity(),"Poor Connectivity! Please check your connection and relaunch the app.", Toast.LENGTH_LONG).show();

    }

    @Override
    public void showNoNetworkException() {

    }

    View view;

    @Override
    public void setOffersRecyclerView(ArrayList<OffersModel> arrayList) {

        // The texts are set on the same model objects the presenter built; prepareData returns the
        // list it was given.
        arrayList = prepareData(arrayList);

        RecyclerView recyclerView;

        // Uses the view saved in onCreateView; this local shadows the recyclerView field, which
        // stays unset.
        recyclerView = (RecyclerView) view.findViewById(R.id.offers_recycler_view);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip a full
        // layout pass for them.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);


        // A new adapter is built on each call, so a repeated load replaces the shown list rather
        // than appending to it.
        OfferAdapter offerAdapter = new OfferAdapter(getActivity(), arrayList, recyclerView);
        recyclerView.setAdapter(offerAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        offerAdapter.notifyDataSetChanged();

    }


    // assigns the offer texts from Data to the offers in order
    public ArrayList<OffersModel> prepareData(ArrayList<OffersModel> arrayList){
            // Offers past Data.length (11) keep no text.
            int counter = 0;
        // Example: for 3 offers the loop sets Data[0], Data[1] and Data[2], so they read "Upto
        // 40%...", "Upto 20%..." and "Upto 18%..."; the counter check stops index 11 and beyond
        // from reading past the array.
        for (OffersModel offersModel: arrayList) {
            if (counter < Data.length) offersModel.setText(Data[counter]);
            counter++;
        }
        return arrayList;
    }

    /**
     * Hosting activities implement this to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
