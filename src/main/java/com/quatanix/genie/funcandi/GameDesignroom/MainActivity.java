package com.quatanix.genie.funcandi.GameDesignroom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Hosts the design-room GameView full screen. The "flag" extra goes to the view; a caller that
 * sends none is treated as the games menu ("true").
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String flag = getIntent().getStringExtra("flag");
        setContentView(new GameView(this, flag != null ? flag : "true"));
    }
}
