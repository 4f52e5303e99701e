package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.view.SplashNavigator;

/**
 * The launcher. It decides where the app opens: the intro on the first run, the main screen when
 * someone is logged in, log in otherwise. A push notification's extras ("Activity", "productId")
 * arrive here and are handed on to the main screen, which routes on them.
 */
public class SplashActivity extends BaseActivity implements SplashNavigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The cart badge count under key "0" is parsed without a null check, so it starts at "0".
        if (prefManager.getString(CartPresenter.ITEM_COUNT) == null) {
            prefManager.saveString(CartPresenter.ITEM_COUNT, "0");
        }

        if (prefManager.isFirstTimeLaunch()) {
            startIntroActivity();
        } else if (!prefManager.isNotLogin()) {
            startMainActivity();
        } else {
            startLoginActivity();
        }
    }

    @Override
    public void startMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            i.putExtras(getIntent().getExtras());
        }
        startActivity(i);
        finish();
    }

    @Override
    public void startIntroActivity() {
        Intent i = new Intent(this, IntroActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void startLoginActivity() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }
}
