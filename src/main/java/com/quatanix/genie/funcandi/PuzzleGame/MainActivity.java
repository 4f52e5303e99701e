/*
 * Offers four puzzle images. Each handler starts Difficult with a drawable id as "images" and
 * forwards the launching intent's "flag" extra. The internal cache directory is cleared on every
 * creation.
 */
package com.quatanix.genie.funcandi.PuzzleGame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.quatanix.genie.funcandi.R;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    Intent i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_main);
        // Clears the same getCacheDir() directory as Difficult, through the application context.
        deleteCache(getApplicationContext());
        // set activity to full screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Stored for the image handlers, which all read "flag" from it.
        i = getIntent();
    }

    /**
     * The launching intent must carry "flag", which is forwarded as is.
     */
    public void Image1(View v) {
        Log.e("mylog", "MainAcitivity");
        Intent intent = new Intent(this, Difficult.class);
        intent.putExtra("images", R.drawable.puzzle_img1);
        Log.e("mylog", "intent");
        if (i.getExtras().get("flag").equals("true")) {
            intent.putExtra("flag", "true");
            Log.e("mylog", "Puzzle flag sent true");
        } else {
            intent.putExtra("flag", i.getStringExtra("flag"));
            Log.e("mylog", "Puzzle flag sent false");
        }
        startActivity(intent);
    }

    /**
     * Same as Image1 except that it sends puzzle_img2. The "flag" extra must be present.
     */
    public void Image2(View v) {
        Log.e("mylog", "MainAcitivity");
        Intent intent = new Intent(this, Difficult.class);
        intent.putExtra("images", R.drawable.puzzle_img2);
        Log.e("mylog", "intent");
        if (i.getExtras().get("flag").equals("true")) {
            intent.putExtra("flag", "true");
        } else {
            intent.putExtra("flag", i.getStringExtra("flag"));
        }
        startActivity(intent);
    }

    /**
     * Same as Image1 except that it sends puzzle_img3.
     */
    public void Image3(View v) {
        Log.e("mylog", "MainAcitivity");
        Intent intent = new Intent(this, Difficult.class);
        intent.putExtra("images", R.drawable.puzzle_img3);
        Log.e("mylog", "intent");
        if (i.getExtras().get("flag").equals("true")) {
            intent.putExtra("flag", "true");
        } else {
            intent.putExtra("flag", i.getStringExtra("flag"));
        }
        startActivity(intent);
    }

    /**
     * Same as Image1 except that it sends puzzle_img4.
     */
    public void Image4(View v) {
        Log.e("mylog", "MainAcitivity");
        Intent intent = new Intent(this, Difficult.class);
        intent.putExtra("images", R.drawable.puzzle_img4);
        Log.e("mylog", "intent");
        if (i.getExtras().get("flag").equals("true")) {
            intent.putExtra("flag", "true");
        } else {
            intent.putExtra("flag", i.getStringExtra("flag"));
        }
        startActivity(intent);
    }




    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Swallows every exception, so the cache cleanup cannot break onCreate.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Recursive depth-first delete that ends with dir itself. It stops and returns false at the
     * first failure, and returns false for null or for a path that is neither a file nor a
     * directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
