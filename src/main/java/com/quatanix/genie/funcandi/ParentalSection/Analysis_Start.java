/*
 * Inflates the parents' start screen and wires its two cards. The start card hands its click to an
 * AnalysisPresenter, which is built with this fragment as its AnalysisNavigator;
 * startParentActivity is that navigator method here, and it opens ParentalIntro. The other card
 * opens WhySupriseBox directly, without the presenter.
 */
package com.quatanix.genie.funcandi.ParentalSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.ActivityBox.WhySupriseBox;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.ParentalIntro;
import com.quatanix.genie.funcandi.presenter.AnalysisPresenter;
import com.quatanix.genie.funcandi.view.AnalysisNavigator;

/**
 * The parents' tab of the main screen: start the analysis, or read what an activity box is for.
 */
public class Analysis_Start extends Fragment implements AnalysisNavigator {

    CardView startCard, whyBoxCard;
    AnalysisPresenter presenter;

    public Analysis_Start() {
        // Required empty public constructor
    }

    /**
     * The index goes into the arguments bundle under "index", and the framework keeps that bundle
     * when it recreates the fragment.
     */
    public static Analysis_Start newInstance(int index) {
        Analysis_Start fragment = new Analysis_Start();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis_start, container, false);
        // A new presenter is made each time the view is built. The click listener reads the field
        // when clicked, so it always uses the latest presenter.
        presenter = new AnalysisPresenter(this);

        startCard = (CardView) view.findViewById(R.id.button);
        startCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.start();
            }
        });
        whyBoxCard = (CardView) view.findViewById(R.id.whyActivityBox);
        whyBoxCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WhySupriseBox.class));
            }
        });
        return view;
    }

    @Override
    public void startParentActivity() {
        startActivity(new Intent(getActivity(), ParentalIntro.class));
    }
}
