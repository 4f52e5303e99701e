/*
 * Navigation calls a landing page needs: open another product or a URL.
 */
package com.quatanix.genie.funcandi.ItemLandingPage.navigators;

public interface LandingPageNavigator {
    void startItemLandingPage(long productId);

    void openWebPage(String url);
}
