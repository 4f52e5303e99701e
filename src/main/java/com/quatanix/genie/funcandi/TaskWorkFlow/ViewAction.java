package com.quatanix.genie.funcandi.TaskWorkFlow;

import com.quatanix.genie.funcandi.view.BaseViewAction;

/**
 * Declares nothing of its own; every method Presenter calls comes from BaseViewAction.
 */
public interface ViewAction extends BaseViewAction {



}
