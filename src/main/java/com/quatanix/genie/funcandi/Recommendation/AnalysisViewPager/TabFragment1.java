/*
 * Builds a ParentalPresenter over a ParentalRepository, giving both the same PrefManager and
 * passing this fragment as its TabFragmentViewAction. Once the views are bound, it asks the
 * presenter for the stored analysis, the trending products and the videos. The interface methods
 * below take the results: they fill the skill bars, set the toy and video adapters, or swap to the
 * not-done layout. The games row needs no request: it is filled at once from three parallel
 * arrays. The loader and network-error methods show progress and failures over the host activity.
 */
package com.quatanix.genie.funcandi.Recommendation.AnalysisViewPager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quatanix.genie.funcandi.ParentalSection.activity.repositories.ParentalPresenter;
import com.quatanix.genie.funcandi.ParentalSection.activity.repositories.ParentalRepository;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Recommendation.TabFragmentViewAction;
import com.quatanix.genie.funcandi.Recommendation.adapter.ParentalGamesAdapter;
import com.quatanix.genie.funcandi.Recommendation.adapter.ParentalToysAdapter;
import com.quatanix.genie.funcandi.Recommendation.adapter.ParentalVideoAdapter;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.activity.ParentalIntro;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;
import com.quatanix.genie.funcandi.games.RecommendedGamesActivity;
import com.quatanix.genie.funcandi.models.ParentalAnalysis;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.videos.Models.VideoData;

import java.util.ArrayList;

/**
 * The analysis tab of Recommendations: the child's skill scores from the stored analysis, then
 * the recommended toys, videos and games; toys and games link to their full screens. Without an
 * analysis it offers to take one.
 */
public class TabFragment1 extends Fragment implements TabFragmentViewAction {

    /**
     * The games list. The order must follow the position switch of ParentalGamesAdapter.
     */
    static final int[] GAME_IMAGES = {R.drawable.ic_lay_maths, R.drawable.game_hidden,
            R.drawable.game_brainbooster, R.drawable.ic_lay_wordsearch, R.drawable.game_puzzle,
            R.drawable.ic_flexibility, R.drawable.ic_lay_creative, R.drawable.game_racing,
            R.drawable.ic_adaytoschool, R.drawable.ic_schoolmates, R.drawable.ic_lay_valformoney};
    /**
     * GAME_AGES and GAME_NAMES are parallel to GAME_IMAGES, each with 11 entries: index 4 is
     * "Jigsaw Puzzle", "4-14 Years" and game_puzzle. Adding a game means inserting it at the same
     * position in all three arrays.
     */
    static final String[] GAME_AGES = {"4-10 Years", "4-10 Years", "4-14 Years", "4-14 Years", "4-14 Years",
            "4-14 Years", "4-14 Years", "4-18 Years", "4-10 Years", "4-10 Years", "4-10 Years"};
    static final String[] GAME_NAMES = {"Quick Maths", "Hidden Object Game", "Brain Booster", "Word Search",
            "Jigsaw Puzzle", "Flexibility Game", "Creativity Game", "Car Racing", "A Day To School",
            "School Mates", "Value For Money"};

    ParentalPresenter presenter;
    PrefManager prefManager;
    CustomLoader progress;
    LinearLayout analysisLayout, analysisNotDone;
    ProgressBar intelligence, creativity, emotion, naturalistic, verbal, social, spatial, spiritual;
    RecyclerView toysRecyclerView, videosRecyclerView, gamesRecyclerView;
    Button takeAnalysis, moreToys, moreGames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis_tab, container, false);
        prefManager = new PrefManager(getContext());
        presenter = new ParentalPresenter(this, getContext(), new ParentalRepository(prefManager), prefManager);

        analysisLayout = (LinearLayout) view.findViewById(R.id.analysisLayout);
        analysisNotDone = (LinearLayout) view.findViewById(R.id.analysisNotDone);
        intelligence = (ProgressBar) view.findViewById(R.id.intelligence);
        creativity = (ProgressBar) view.findViewById(R.id.creativity);
        emotion = (ProgressBar) view.findViewById(R.id.emotion);
        naturalistic = (ProgressBar) view.findViewById(R.id.naturalistic);
        verbal = (ProgressBar) view.findViewById(R.id.verbal);
        social = (ProgressBar) view.findViewById(R.id.social);
        spatial = (ProgressBar) view.findViewById(R.id.spatial);
        spiritual = (ProgressBar) view.findViewById(R.id.spiritual);
        toysRecyclerView = (RecyclerView) view.findViewById(R.id.toysRecyclerView);
        videosRecyclerView = (RecyclerView) view.findViewById(R.id.videosRecyclerView);
        gamesRecyclerView = (RecyclerView) view.findViewById(R.id.gamesRecyclerView);
        // All three rows scroll horizontally, with items in their list order from left to right.
        toysRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        videosRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        gamesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        gamesRecyclerView.setAdapter(new ParentalGamesAdapter(getActivity(), GAME_IMAGES, GAME_AGES, GAME_NAMES));

        takeAnalysis = (Button) view.findViewById(R.id.takeAnalysis);
        takeAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same ParentalIntro screen that the start card of Analysis_Start leads
                // to.
                startActivity(new Intent(getActivity(), ParentalIntro.class));
            }
        });
        moreToys = (Button) view.findViewById(R.id.moreToys);
        moreToys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toys button opens RecommendedGamesActivity.
                startActivity(new Intent(getActivity(), RecommendedGamesActivity.class));
            }
        });
        moreGames = (Button) view.findViewById(R.id.moreGames);
        moreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not from the main games menu, so back from the games leads to Recommendations.
                Intent i = new Intent(getActivity(), ActivityGames.class);
                // The flag is sent as the String "false", not a boolean, so ActivityGames must
                // read it as a String extra. Reading it as a boolean extra would give only the
                // default.
                i.putExtra("flag", "false");
                startActivity(i);
            }
        });

        // The three requests start together each time the view is created, so recreating the view
        // loads everything again. Which answer arrives first is up to the presenter.
        presenter.getMyAnalysisResponse();
        presenter.loadTrendingProducts();
        presenter.loadVideos();
        return view;
    }

    /**
     * Scores run from 0 to 100, one bar per skill.
     */
    @Override
    public void setProgressBarData(ParentalAnalysis analysis) {
        // Both layouts are set explicitly, so the result does not depend on the starting
        // visibility in the layout file or on an earlier startAnalysisNotDone.
        analysisNotDone.setVisibility(View.GONE);
        analysisLayout.setVisibility(View.VISIBLE);
        // If a score has a fraction, the int cast drops it toward zero, so 73.9 fills 73.
        // ProgressBar clamps any value above its maximum.
        intelligence.setProgress((int) analysis.getIntelligence());
        creativity.setProgress((int) analysis.getCreativity());
        emotion.setProgress((int) analysis.getEmotion());
        naturalistic.setProgress((int) analysis.getNaturalistic());
        verbal.setProgress((int) analysis.getVerbal());
        social.setProgress((int) analysis.getSocial());
        spatial.setProgress((int) analysis.getSpatial());
        spiritual.setProgress((int) analysis.getSpiritual());
    }

    @Override
    public void setTrendingProductsRecyclerView(ArrayList<Product> productList) {
        // A new adapter replaces the old one on each call, so the row shows only the latest list.
        toysRecyclerView.setAdapter(new ParentalToysAdapter(getContext(), productList, this));
    }

    @Override
    public void setRecyclerView(ArrayList<VideoData> videoDatas) {
        // The adapter plays videos through its context, which has to be the activity.
        videosRecyclerView.setAdapter(new ParentalVideoAdapter(getActivity(), videoDatas, this));
    }

    @Override
    public void startAnalysisNotDone() {
        analysisLayout.setVisibility(View.GONE);
        analysisNotDone.setVisibility(View.VISIBLE);
    }

    /**
     * The id is sent as a String extra under "productId", so 42 becomes "42". The landing page
     * must read it with getStringExtra.
     */
    public void startItemLandingPage(long id) {
        Intent i = new Intent(getActivity(), ItemLandingPage.class);
        i.putExtra("productId", "" + id);
        startActivity(i);
    }

    @Override
    public void showLoader() {
        // Each call makes a new loader, and hideLoader hides only the most recent one. Shows and
        // hides must therefore alternate, and hideLoader must not run before the first showLoader,
        // while progress is still null.
        progress = new CustomLoader(getActivity());
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException. A timeout
     * and a missing network show the same dialog.
     */
    @Override
    public void showNetworkTimeoutError() {
        ((BaseActivity) getActivity()).networkErrorDialogDriver.show();
    }

    @Override
    public void showNoNetworkException() {
        ((BaseActivity) getActivity()).networkErrorDialogDriver.show();
    }
}
