package com.quatanix.genie.funcandi;

import android.app.Application;

import com.facebook.FacebookSdk;

/**
 * Initialises the Facebook SDK when the app starts: MainPresenter and the product adapters ask
 * FacebookSdk for the application context, and logout uses its LoginManager. The SDK's own init
 * provider does the same on a device; a second call returns at once.
 */
public class FuncandiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
