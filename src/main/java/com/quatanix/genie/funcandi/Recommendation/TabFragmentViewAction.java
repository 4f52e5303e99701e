/*
 * Declares the view callbacks, beyond those of BaseViewAction, through which other code pushes
 * parental analysis progress, trending products and video lists to a screen, or signals that
 * analysis is not done.
 */
package com.quatanix.genie.funcandi.Recommendation;

import com.quatanix.genie.funcandi.models.ParentalAnalysis;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.videos.Models.VideoData;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;

public interface TabFragmentViewAction extends BaseViewAction {

    void setProgressBarData(ParentalAnalysis analysis);

    void setTrendingProductsRecyclerView(ArrayList<Product> productList);

    void setRecyclerView(ArrayList<VideoData> videoDatas);

    void startAnalysisNotDone();
}
