/*
 * Lets a grid screen ask its host to open a product's landing page.
 */
package com.quatanix.genie.funcandi.AllProducts.navigators;

public interface GridNavigator {

    void startLandingPage(long productId);
}
