/*
 * Hosts one puzzle for the image and difficulty named in the launching intent. onCreate resets
 * shared game state and may jump to the picker. onStart loads a saved puzzle from a per-image,
 * per-difficulty cache path, or builds a new one from a scaled bitmap, then wires a menu of
 * preview, solve, reset and exit. On exit, the "flag" extra picks the destination: "false" saves
 * the solved state and opens the game-over screen, "true" opens the games list, and "ff" opens
 * Recommendations. onPause finishes the activity, so any pause ends this screen.
 */
package com.quatanix.genie.funcandi.PuzzleGame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.PuzzleGame.enums.Difficulty;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.analysis.ChildSection.PuzzleGameOverActivity;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

import java.io.File;

public class PuzzleSolve extends AppCompatActivity {
    /**
     * Static, so it is readable from other classes. onStart recomputes it from "flag" every time
     * the activity becomes visible.
     */
    public static boolean fromGamesMenu;
    private Bitmap image;
    private Dialog preview_dialog;
    private ImageView preview_view;
    private AlertDialog.Builder builder;
    private AlertDialog alert;
    private PuzzleView pv;
    private int puzzle;
    Typeface typeface;
    private Difficulty puzzleDifficulty;
    Intent intent;
    public static final String GAME6_SOLVED = "game6_solved";
    /**
     * Static and replaced on every onCreate.
     */
    public static PrefManager prefManager;

    /**
     * 1 if PuzzleView reports the game solved at exit, otherwise 0. It is saved as the string "1"
     * or "0".
     */
    int solve = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wipes only getCacheDir(). Saved puzzles under getExternalCacheDir() survive.
        deleteCache(this);
        Log.e("mylog", "on create");
        // Puzzle.gameCompleted is static, so it is reset on every creation of this screen.
        Puzzle.gameCompleted = false;
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        setContentView(R.layout.activity_puzzle_solve);
        Log.e("mylog", "set content view");

        // set activity to full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefManager=new PrefManager(this);
        // When both static PuzzleView flags are set, the image picker opens with flag "false".
        // This activity is not finished here, but onPause finishes it once the picker covers it.
        if(PuzzleView.gohome){

            if(PuzzleView.game6_solved){
                Intent i=new Intent(PuzzleSolve.this,MainActivity.class);
                i.putExtra("flag", "false");
                startActivity(i);
            }

        }
        Log.e("mylog", "show dialog box");



    }


    @Override
    public void onStart() {
        super.onStart();
        Log.e("mylog", "onstart");
        // Built in onStart rather than onCreate, so the whole menu and puzzle setup is redone on
        // each start.
        builder = new AlertDialog.Builder(this);
        typeface = Typeface.createFromAsset(getAssets(), "raleway.ttf");

        intent = getIntent();
        Log.e("mylog", "Puzzle flag set");
        fromGamesMenu = false;
        // "flag" must be present, or get returns null and equals throws.
        if (intent.getExtras().get("flag").equals("true")) {
            fromGamesMenu = true;
            Log.e("mylog", "Puzzle flag set true");
        }
        Log.e("mylog", "builder");
        // Defaults to 0 if "image" is missing.
        puzzle = getIntent().getIntExtra("image", 0);
        Log.e("mylog", "get intent image");
        image = BitmapFactory.decodeResource(getResources(), puzzle);
        Log.e("mylog", "load the image");
        String difficulty = getIntent().getStringExtra("difficulty");
        Log.e("mylog", "get  intet difficultyy");
        // "difficulty" must be non-null. Comparison is case-sensitive, and any value other than
        // "easy" or "medium" becomes HARD, so "Easy" gives HARD.
        if (difficulty.equals("easy")) {
            puzzleDifficulty = Difficulty.EASY;
        } else if (difficulty.equals("medium")) {
            puzzleDifficulty = Difficulty.MEDIUM;
        } else {
            puzzleDifficulty = Difficulty.HARD;
        }
        Log.e("mylog", "set the difficulty");
        pv = (PuzzleView) findViewById(R.id.view);
        Log.e("mylog", "get the view");
        preview_view = (ImageView) this.getLayoutInflater().inflate(R.layout.preview_puzzle, null);
        Log.e("mylog", "inflate pop up");
        // The preview shows the original decoded bitmap, which is never the one recycled below.
        preview_view.setImageBitmap(image);
        Log.e("mylog", "set image to the popup");
        // If a directory already exists at this image and difficulty's path, it is loaded from
        // there instead of being built from the bitmap.
        File testExistance = new File(path(puzzle, puzzleDifficulty.toString()));
        if (testExistance != null && testExistance.exists()) {
            pv.loadPuzzle(path(puzzle, puzzleDifficulty.toString()));
        } else {

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            // For example, a 1080-pixel-wide display gives 540, so the first scaled copy is
            // 270x270. puzzleDifficulty is always EASY, MEDIUM or HARD here, so one of the
            // branches below replaces it with 320, 480 or 800 pixels square.
            width = (width / 2);

            Log.e("mylog", "get window dimensions");
            Bitmap img = Bitmap.createScaledBitmap(image, width / 2, width / 2, false);
            Log.e("mylog", "scale the image");
            // each difficulty scales from the original bitmap
            if (puzzleDifficulty == Difficulty.MEDIUM) {
                img = Bitmap.createScaledBitmap(image, 480, 480, false);
            } else if (puzzleDifficulty == Difficulty.HARD) {
                img = Bitmap.createScaledBitmap(image, 800, 800, false);

            } else if (puzzleDifficulty == Difficulty.EASY)
                img = Bitmap.createScaledBitmap(image, 320, 320, false);
            // From here, image and img refer to the same scaled bitmap.
            image = img;
            Log.e("mylog", "scale the image according to difficulty");
            pv.loadPuzzle(image, puzzleDifficulty, path(puzzle, puzzleDifficulty.toString()));
            // The scaled bitmap is recycled right after loadPuzzle returns, so PuzzleView must not
            // draw that Bitmap object afterwards.
            if(image !=null){
                image.recycle();
                image=null;
                img.recycle();
            }

        }

        preview_dialog = new Dialog(this);
        // requestFeature must come before setContentView, or the dialog throws.
        preview_dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        preview_dialog.setContentView(preview_view);
        Log.e("mylog", "set up dialog box");
        preview_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview_dialog.dismiss();
            }
        });

        Log.e("mylog", "set on click lister");
        Button menu = (Button) findViewById(R.id.menu);


        Log.e("mylog", "set up buttons");

        CharSequence menuItems[] = new CharSequence[]{getString(R.string.show_cover), getString(R.string.solve), getString(R.string.reset), "Exit Game"};

        builder.setItems(menuItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Case numbers follow the order of the menuItems array: cover, solve, reset, exit.
                switch (item) {
                    case 0:
                        preview_dialog.show();
                        break;
                    case 1:
                        pv.solve();
                        break;
                    case 2:
                        pv.shuffle();
                        break;
                    case 3:
                        // Each exit branch breaks only when its flag matches. A flag that is not
                        // "false", "true" or "ff" leaves the menu without navigating.
                        if( intent.getExtras().get("flag").equals("false")){
                            if(PuzzleView.game6_solved){
                            solve = 1;
                            }else{
                                solve = 0;
                            }
                            // Persists whether PuzzleView reports game6 solved, as "1" or "0",
                            // before the game-over screen opens.
                            prefManager.saveString(GAME6_SOLVED,""+solve);
                            Intent i=new Intent(PuzzleSolve.this,PuzzleGameOverActivity.class);
                            i.putExtra("flag","false");
                            startActivity(i);
                            break;
                        }

                        if( intent.getExtras().get("flag").equals("true")){
                            Intent i=new Intent(PuzzleSolve.this,ActivityGames.class);
                            i.putExtra("flag","true");
                            startActivity(i);
                            break;
                        }
                        if( intent.getExtras().get("flag").equals("ff")){
                            Intent mainIntent = new Intent(PuzzleSolve.this, Recommendations.class);
                            mainIntent.putExtra("key", 1);
                            startActivity(mainIntent);

                            break;
                        }

                }
            }
        });
        alert = builder.create();


        View.OnClickListener menuListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.show();
            }
        };


        menu.setOnClickListener(menuListener);
        Log.e("mylog", "set up on click listenrs");


    }

    /**
     * Builds "<cache>/<image id>/<difficulty text>/", using the external cache when storage is
     * mounted and the internal cache otherwise. For example, image id 42 becomes
     * "<cache>/42/<difficulty text>/". The same value is used for the existence test and for
     * loadPuzzle.
     */
    private String path(int puzzle, String difficulty) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getExternalCacheDir().getAbsolutePath() + "/" + puzzle + "/" + difficulty + "/";
        } else {
            return getCacheDir().getAbsolutePath() + "/" + puzzle + "/" + difficulty + "/";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("mylog", "on pause");

        // Finishes on every pause, including when this screen opens another activity, so returning
        // always needs a fresh launch.
        finish();
    }



    /**
     * Swallows any exception and ignores deleteDir's result.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes children depth first, then dir itself. It returns false at the first failure and for
     * null or for a path that is neither a file nor a directory.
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
