/*
 * Declares the screen callbacks the image viewer presenter uses to close the screen, show like
 * state and counts, and hide deletion.
 */
package com.quatanix.genie.funcandi.ImageViewer;

import com.quatanix.genie.funcandi.view.BaseViewAction;

public interface ImageViewAction extends BaseViewAction {

    public  void finishActivity();
    public void setLike(boolean value);
    public void startLoginActivity();
    public void setNoOfLikes(String likes);
    public void hideDeleteButton();
    void setStaticLike(boolean liked);
}
