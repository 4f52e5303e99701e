/*
 * Callback the Game4 presenter uses to ask its view for an add dialog.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game4;

public interface Game4ViewAction {

    void showAddNewDialog();

}
