/*
 * View contract that adds one callback, asking the view to close itself.
 */
package com.quatanix.genie.funcandi.Aurora.common;

import com.quatanix.genie.funcandi.view.BaseViewAction;

public interface AddMomentViewAction extends BaseViewAction {

    void close();
}
