/*
 * Lets the user pick easy, medium or hard for a puzzle image received as the "images" extra. The
 * internal cache directory is wiped each time the screen is created. Every difficulty handler
 * starts PuzzleSolve with the image id, a difficulty string and the "flag" value copied from the
 * launching intent, which is kept in i for that purpose. deleteCache and deleteDir are static, so
 * they can be called without an instance.
 */
package com.quatanix.genie.funcandi.PuzzleGame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

import java.io.File;

public class Difficult extends AppCompatActivity {
    Button hard;
    Button medium;
    Button easy;
    Typeface typeface;
    private int puzzle;
    TextView title;
    Intent i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears getCacheDir() before the layout loads. That directory also holds saved puzzle
        // states when external storage is not mounted (see PuzzleSolve.path).
        deleteCache(Difficult.this);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        setContentView(R.layout.activity_difficult);
        // Defaults to 0 when the extra is missing, and 0 is passed on to PuzzleSolve as the image.
        puzzle = getIntent().getIntExtra("images", 0);

        title=(TextView)findViewById(R.id.textView);


        easy = (Button) findViewById(R.id.difficulty2);
        hard = (Button) findViewById(R.id.difficulty);
        medium = (Button) findViewById(R.id.difficulty1);


        typeface = Typeface.createFromAsset(getAssets(), "raleway.ttf");

        title.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        easy.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        medium.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        hard.setTypeface(Typeface.create(typeface, Typeface.BOLD));


        // Kept so the click handlers can read the "flag" extra later.
        i=getIntent();
        // set activity to full screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * The launching intent must carry a "flag" extra; without it, get returns null and equals
     * throws. The flag is passed on unchanged.
     */
    public void Easy(View v) {
        Log.e("mylog", " Difficult");
        Intent intent = new Intent(this, PuzzleSolve.class);
        intent.putExtra("image", puzzle);
        intent.putExtra("difficulty", "easy");
        Log.e("mylog", "intent");
        if(i.getExtras().get("flag").equals("true")) {
            intent.putExtra("flag", "true");
        }else{
            intent.putExtra("flag", i.getStringExtra("flag"));
        }
        startActivity(intent);
    }

    /**
     * Identical to Easy except that it sends "medium". The same "flag" requirement applies.
     */
    public void Medium(View v) {
        Log.e("mylog", " Difficult");
        Intent intent = new Intent(this, PuzzleSolve.class);
        intent.putExtra("image", puzzle);
        intent.putExtra("difficulty", "medium");
        Log.e("mylog", "intent");
        if(i.getExtras().get("flag").equals("true")) {
            intent.putExtra("flag", "true");
        }else{
            intent.putExtra("flag", i.getStringExtra("flag"));
        }

        startActivity(intent);
    }

    /**
     * Identical to Easy except that it sends "hard". PuzzleSolve also maps any unrecognised
     * difficulty string to HARD.
     */
    public void Hard(View v) {
        Log.e("mylog", " Difficult");
        Intent intent = new Intent(this, PuzzleSolve.class);
        intent.putExtra("image", puzzle);
        intent.putExtra("difficulty", "hard");
        Log.e("mylog", "intent");
        if(i.getExtras().get("flag").equals("true")) {
            intent.putExtra("flag", "true");
        }else{
            intent.putExtra("flag", i.getStringExtra("flag"));
        }
        startActivity(intent);
    }


    @Override
    public void onResume(){
        super.onResume();
    }


    /**
     * Any exception is swallowed and deleteDir's result is ignored, so a failed cleanup never
     * stops onCreate.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, so children go before their parent, and then removes dir itself. It
     * returns false at the first child that cannot be deleted, leaving later children in place. A
     * null argument, or a path that is neither a file nor a directory, returns false.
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
