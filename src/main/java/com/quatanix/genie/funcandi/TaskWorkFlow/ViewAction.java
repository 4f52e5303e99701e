package com.quatanix.genie.funcandi.TaskWorkFlow;

import com.quatanix.genie.funcandi.view.BaseViewAction;

/**
 * The Play & Win screens: BaseViewAction plus the news that a task photo has been uploaded.
 */
public interface ViewAction extends BaseViewAction {

    void taskImageUploaded();
}
