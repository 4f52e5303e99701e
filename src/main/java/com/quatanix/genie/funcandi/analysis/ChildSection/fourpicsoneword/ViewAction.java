/*
 * Extends BaseViewAction with the calls a word game view must handle: level success and failure, a
 * hint screen from a word list, loading a GameLevelModel and game over.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.fourpicsoneword;

import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;

public interface ViewAction extends BaseViewAction {
    void showLevelFailure();
    void showLevelSuccess();
    void showHintScreen(ArrayList<String> similarWords);
    void setScreen(GameLevelModel model);
    void gameOver();
    void removeListenersFromTextViews();
    String updatePlayWord(String rightWord);

    void setNextButton();
}
