/*
 * Drives the main screen. It sets the logged-in or logged-out look from the stored login flag,
 * opens a screen named in the launching intent's extras, refreshes the cart item count from the
 * server, and signs the user out. The preferences manager is the shared state: it holds the login
 * flag, the saved login response and the cart count that the view reads after updateItemCount.
 * Network calls go through the login repository with raw callbacks, so each response body is cast
 * to its expected type.
 */
package com.quatanix.genie.funcandi.presenter;

import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.activity.GridActivity;
import com.quatanix.genie.funcandi.activity.ItemLandingPage;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.login.repository.LoginRepository;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.view.MainNavigator;
import com.quatanix.genie.funcandi.view.MainViewAction;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter {
    MainNavigator mainNavigator;
    MainViewAction viewAction;
    PrefManager prefManager;
    Intent intent;
    LoginRepository repository;

    public MainPresenter(MainNavigator mainNavigator, MainViewAction mainViewAction, PrefManager prefManager, Intent intent, LoginRepository repository) {
        this.mainNavigator = mainNavigator;
        this.viewAction = mainViewAction;
        this.prefManager = prefManager;
        this.intent = intent;
        this.repository = repository;
    }


    /**
     * isNotLogin is a negated flag, so the first branch is the logged-in case. The notification
     * check runs afterwards in both cases.
     */
    public void start() {
        if (!prefManager.isNotLogin()) {
            mainNavigator.setLoggedInInterface();
            viewAction.setLoginLogoutButton(true);
        } else {
            viewAction.setLoginLogoutButton(false);
        }
        notificationIntent();
    }

    /**
     * Stores the number of cart products as a string under CartPresenter.ITEM_COUNT. An empty cart
     * leaves the stored count untouched, so an earlier "3" stays until something else resets it,
     * as logout does with "0".
     */
    public void CartCount(String email) {
        repository.getCartProducts(email, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                AddToCart cartResponse = (AddToCart) response.body();
                if (cartResponse == null) {
                    viewAction.showToast("Problem Encountered.. Try Again");
                } else {
                    // A reply whose code is not 200 is ignored without any message.
                    if (cartResponse.getCode() == 200) {
                        if (cartResponse.getCart().getCartProducts().size() != 0) {
                            prefManager.saveString(CartPresenter.ITEM_COUNT, cartResponse.getCart().getCartProducts().size() + "");
                            Log.d("ITEMCOUNT", cartResponse.getCart().getCartProducts().size() + "");

                            viewAction.updateItemCount();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }

                // Nothing is logged when the throwable carries no message.
                if (t != null) {
                    if (t.getMessage() != null) {
                        Log.e("API Error ", t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless a login response is stored. Otherwise it first resets the cart count to
     * "0" and refreshes the badge, then starts the server logout. Without waiting for the reply,
     * it signs out of Facebook for FB logins, clears the login flag and the stored response, and
     * switches the view to logged out. The local state is therefore cleared even when the server
     * call fails.
     */
    public void logout() {
        if (prefManager.getLoginResponse() != null) {
            viewAction.showLoader();
            prefManager.saveString(CartPresenter.ITEM_COUNT, "0");
            viewAction.updateItemCount();
            repository.logoutUser(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    viewAction.hideLoader();
                    GenericResponse logoutResponse = (GenericResponse) response.body();
                    if (logoutResponse != null && logoutResponse.getCode() == 200) {
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    viewAction.hideLoader();
                    if (t instanceof IOException) {
                        viewAction.showNoNetworkException();
                    } else if (t instanceof SocketTimeoutException) {
                        viewAction.showNetworkTimeoutError();
                    }

                    if (t != null) {
                        if (t.getMessage() != null) {
                            Log.e("API Error ", t.getMessage());
                        }
                    }
                }
            });
            // The login way is read from the stored response, so this step must come before
            // putLoginResponse(null) clears it below.
            if (prefManager.getLoginResponse().getLoginWay().equals("FB")) {
                // The Facebook SDK is initialised on demand before LoginManager is used.
                if (!FacebookSdk.isInitialized()) {
                    FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
                }
                LoginManager.getInstance().logOut();
            } else if (prefManager.getLoginResponse().getLoginWay().equals("GMAIL")) {
            }
            prefManager.setIsNotLogin(true);
            prefManager.putLoginResponse(null);
            viewAction.setLoggedOutInterface();
            viewAction.setLoginLogoutButton(false);

        }
    }

    public void startLoginActivity() {
        mainNavigator.startLoginActivity();
    }

    /**
     * A missing "Activity" extra defaults to an empty string, so the switch never receives null,
     * and unknown names open nothing. For ItemLandingPage a non-empty productId is required and
     * copied onto the new intent: productId "42" opens that product page, while an empty one opens
     * nothing.
     */
    public void notificationIntent() {
        if (this.intent.getExtras() != null) {
            String name = intent.getExtras().getString("Activity", "");
            switch (name) {
                case "ItemLandingPage":
                    String productId = intent.getExtras().getString("productId", "");
                    if (!productId.equals("")) {
                        // The context for the new intent comes from the Facebook SDK rather than
                        // from the screen.
                        Intent i = new Intent(FacebookSdk.getApplicationContext(), ItemLandingPage.class);
                        i.putExtra("productId", productId);
                        mainNavigator.startNotificationActivity(i);

                    }
                    break;

                case "GridActivity":
                    Intent i = new Intent(FacebookSdk.getApplicationContext(), GridActivity.class);
                    mainNavigator.startNotificationActivity(i);
                    break;
            }
        }

    }
}
