/*
 * Declares one navigation callback that opens the parent activity.
 */
package com.quatanix.genie.funcandi.view;

public interface AnalysisNavigator{

    void startParentActivity();
}
