/*
 * Forwards the start request to the navigator, which opens the parent activity; the presenter
 * keeps no other state.
 */
package com.quatanix.genie.funcandi.presenter;

import com.quatanix.genie.funcandi.view.AnalysisNavigator;

public class AnalysisPresenter {
    AnalysisNavigator analysisNavigator;

    public AnalysisPresenter(AnalysisNavigator analysisNavigator) {
        this.analysisNavigator = analysisNavigator;
    }

    public void start (){
        analysisNavigator.startParentActivity();
    }
}
