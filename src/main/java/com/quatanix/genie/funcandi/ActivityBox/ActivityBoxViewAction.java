/*
 * View contract for the activity box, adding nothing to BaseViewAction.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import com.quatanix.genie.funcandi.view.BaseViewAction;

public interface ActivityBoxViewAction extends BaseViewAction {
}
