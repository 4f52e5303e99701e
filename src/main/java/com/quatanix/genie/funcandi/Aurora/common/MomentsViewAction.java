/*
 * View contract for a moments list. The set method replaces the shown moments, the add method
 * appends a further page, and the rest report visibility or send the user to log in.
 */
package com.quatanix.genie.funcandi.Aurora.common;

import com.quatanix.genie.funcandi.models.Moments.Moment;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.List;

public interface MomentsViewAction extends BaseViewAction {

    void setMomentsRecyclerView(List<Moment> moments);

    void fragmentBecameVisible();

    void clearRecyclerView();

    void showLoggedOutInterface();

    void startLoginActivity();

    void addToRecyclerView(List<Moment> momentList);
}
