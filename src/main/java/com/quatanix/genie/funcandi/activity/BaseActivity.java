/*
 * Shared base for the app's screens. On creation it initializes Fresco, locks portrait orientation
 * and builds the preferences helper, the API service and the network-error dialog. It also
 * supplies default BaseViewAction handlers, some of which are empty, for subclasses to override.
 * Before creation the context is wrapped for custom fonts, and a flag that subclasses can set
 * makes the next resume rebuild the activity.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.NetworkErrorDialogDriver;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;
import com.quatanix.genie.funcandi.service.APIEndPoint;
import com.quatanix.genie.funcandi.service.ApiClient;
import com.quatanix.genie.funcandi.view.BaseViewAction;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity implements BaseViewAction {

    public PrefManager prefManager;
    public boolean networkErrorEncountered = false;

    //Api Endpoint
    protected APIEndPoint apiService;
    public NetworkErrorDialogDriver networkErrorDialogDriver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        prefManager = new PrefManager(this);

        // apiService stays null when ApiClient has no client, so subclasses using it have to allow
        // for null.
        if (ApiClient.getClient() != null)
            apiService = ApiClient.getClient().create(APIEndPoint.class);

        //Network Error Dialog
        networkErrorDialogDriver = new NetworkErrorDialogDriver(this);

        // Above API level 9 the main-thread policy is replaced with one that permits every
        // operation, including network and disk access.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }
    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showToast(String message) {
        StyleableToast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT,R.style.MyToast).show();
    }

    @Override
    public void showNetworkTimeoutError() {
        networkErrorDialogDriver.show();
    }

    @Override
    public void showNoNetworkException() {
        networkErrorDialogDriver.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy font wrapping applies only above API 19; older devices get the plain
        // context. MultiDex is installed after the base context is attached.
        if(android.os.Build.VERSION.SDK_INT > 19) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
        else {
            super.attachBaseContext(newBase);
        }
        MultiDex.install(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before recreate, so one recorded error causes one rebuild on the
        // next resume.
        if (networkErrorEncountered) {
            networkErrorEncountered = false;
            recreate();
        }
    }

    /**
     * Opens the games screen with the string extra "flag" set to "true".
     */
    public void startGamesActivity(){
        Intent i = new Intent(BaseActivity.this, ActivityGames.class);
        i.putExtra("flag","true");
        startActivity(i);
    }

}
