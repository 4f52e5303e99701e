/*
 * Runs the login screen's network flows. Each login method shows the loader and passes the
 * credentials or token to LoginRepository with a Retrofit callback. If the response body's code is
 * "200", the callback records how the user logged in, clears the not-logged-in flag, stores the
 * response in PrefManager and asks the navigator to open the main activity. If the body is null,
 * it shows a generic toast; if the code is anything else, it shows the server's message; if the
 * call fails, it shows a network error. CartCount separately fetches the user's cart and saves its
 * product count under CartPresenter.ITEM_COUNT.
 */
package com.quatanix.genie.funcandi.login.presenter;

import android.util.Log;

import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.activity.LoginViewAction;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.login.repository.LoginRepository;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.quatanix.genie.funcandi.view.LoginNavigator;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {

    private LoginRepository loginRepository;
    private LoginNavigator loginNavigator;
    private LoginViewAction loginViewAction;
    private PrefManager prefManager;
    private FirebaseAuth mAuth;

    /**
     * loginViewAction drives the loader and the toasts for CartCount; loginNavigator handles
     * navigation and most login messages. The constructor's prefManager is used only by CartCount,
     * because the login methods take their own.
     */
    public LoginPresenter(LoginRepository loginRepository, LoginNavigator loginNavigator, LoginViewAction loginViewAction, PrefManager prefManager) {
        this.loginRepository = loginRepository;
        this.loginNavigator = loginNavigator;
        this.loginViewAction = loginViewAction;
        this.prefManager = prefManager;
    }

    /**
     * Results arrive later in the callback, not on return. The count is saved as a string only
     * when the code is 200 and the list is non-empty; for example, 3 products stores "3".
     */
    public void CartCount(final String email)
    {
        try {
            loginRepository.getCartProducts(email, new Callback<AddToCart>() {
                @Override
                public void onResponse(Call<AddToCart> call, Response<AddToCart> response) {
                    AddToCart cartResponse = response.body();
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those also
                    // land here.
                    if (cartResponse == null) {
                        loginViewAction.showToast("Problem Encountered.. Try Again");
                    } else {
                        // Here the code is compared as an int, while the login responses compare
                        // it as the string "200".
                        if (cartResponse.getCode() == 200) {
                            // An empty cart writes nothing, so any earlier ITEM_COUNT value stays
                            // in place.
                            if (cartResponse.getCart().getCartProducts().size() != 0) {
                                prefManager.saveString(CartPresenter.ITEM_COUNT, "" + cartResponse.getCart().getCartProducts().size());
                                Log.d("ITEMCOUNT",""+cartResponse.getCart().getCartProducts().size());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddToCart> call, Throwable t) {
                    // Any IOException, including a lost connection, is shown as the no-network
                    // message.
                    if (t instanceof IOException) {
                        loginViewAction.showNoNetworkException();
                    } else if (t instanceof SocketTimeoutException) {
                        loginViewAction.showNetworkTimeoutError();
                    }
                    // The message is logged only when present, because Log.e is given
                    // t.getMessage() directly.
                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Inside the callbacks, prefManager means this final parameter, which hides the field of the
     * same name, so the response is saved wherever the caller's PrefManager stores it.
     */
    public void startLogin(String userName, String password, final PrefManager prefManager) {
        loginViewAction.showLoader();
        try {
            loginRepository.startLogin(userName, password, prefManager, new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    loginViewAction.hideLoader();
                    LoginResponse loginResponse = response.body();
                    if (loginResponse == null) {
                        loginNavigator.showToast("Something is not well.. Try after some time.");
                    } else {
                        // Only a code equal to "200" counts as success; any other value shows the
                        // server's message instead.
                        if (loginResponse.getCode().equals("200")) {
                            // The login way is set before the response is stored, so the saved
                            // response records "API"; the Facebook and Google paths record "FB"
                            // and "GMAIL".
                            loginResponse.setLoginWay("API");
                            // Both preference writes happen before navigation, so they are already
                            // done when the main activity is launched.
                            prefManager.setIsNotLogin(false);
                            prefManager.putLoginResponse(loginResponse);
                            loginNavigator.startMainActivity();
                        } else {
                            loginNavigator.showToast(loginResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    loginNavigator.hideLoader();
                    if (t instanceof IOException) {
                        loginNavigator.showNoNetworkException();
                    } else if (t instanceof SocketTimeoutException) {
                        loginNavigator.showNetworkTimeoutError();
                    }
                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Follows the same flow as startLogin, but sends a Facebook access token and tags a successful
     * response with "FB".
     */
    public void startLoginWithFacebook(String accessToken, final PrefManager prefManager) {
        loginViewAction.showLoader();
        try {
            loginRepository.startLoginWithFacebook(accessToken, prefManager, new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    loginViewAction.hideLoader();
                    LoginResponse loginResponse = response.body();
                    // This logs the HTTP status message before the body is checked, so it appears
                    // even when the body is null.
                    Log.d("LoginPresenter",""+response.message());
                    if (loginResponse == null) {
                        loginNavigator.showToast("Something is not well.. Try after some time.");
                    } else {
                        if (loginResponse.getCode().equals("200")) {
                            loginResponse.setLoginWay("FB");
                            prefManager.setIsNotLogin(false);
                            prefManager.putLoginResponse(loginResponse);
                            loginNavigator.startMainActivity();
                        } else {
                            // On a rejected Facebook login, this also fetches the FirebaseAuth
                            // instance into mAuth before showing the server message.
                            mAuth = FirebaseAuth.getInstance();
                            loginNavigator.showToast(loginResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    loginViewAction.hideLoader();
                    if (t instanceof IOException) {
                        loginNavigator.showNoNetworkException();
                    } else if (t instanceof SocketTimeoutException) {
                        loginNavigator.showNetworkTimeoutError();
                    }
                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Follows the same flow as startLogin, but sends a Google access token and tags a successful
     * response with "GMAIL".
     */
    public void startLoginWithGoogle(String accessToken, final PrefManager prefManager) {
        loginViewAction.showLoader();
        Log.d("LoginPresenter","startLoginWithGoogle called");
        try {
            loginRepository.startLoginWithGoogle(accessToken, prefManager, new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    loginViewAction.hideLoader();
                    LoginResponse loginResponse = response.body();
                    if (loginResponse == null) {
                        loginNavigator.showToast("Something is not well! Try after some time.");
                    } else {
                        if (loginResponse.getCode().equals("200")) {
                            loginResponse.setLoginWay("GMAIL");
                            prefManager.setIsNotLogin(false);
                            prefManager.putLoginResponse(loginResponse);
                            loginNavigator.startMainActivity();
                        } else {
                            loginNavigator.showToast(loginResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    loginNavigator.hideLoader();
                    if (t instanceof IOException) {
                        loginNavigator.showNoNetworkException();
                    } else if (t instanceof SocketTimeoutException) {
                        loginNavigator.showNetworkTimeoutError();
                    }
                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * This method and startMainActivity hand navigation straight to the navigator, with no network
     * call.
     */
    public void startSignup() {
        loginNavigator.startSignUpActivity();
    }

    public void startMainActivity() {
        loginNavigator.startMainActivity();
    }
}
