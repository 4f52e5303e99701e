/*
 * Level-select screen for five levels, each made of three sub-tasks whose done flags live in
 * default SharedPreferences under "levelN_M". A level counts as done only when all three flags are
 * true. Each such level is written back as "levelN". That result drives the button artwork and
 * unlocks the next level. Tapping a button opens that level's activity only if it is not yet done
 * and the level before it is done; level 1 needs no prior level. Background music loops while the
 * screen is resumed, and the back button bounces, plays a click and returns to LauncherActivity.
 */
package com.quatanix.genie.funcandi.TaskWorkFlow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

import java.io.File;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Button level1, level2, level3, level4, level5, back;
    /**
     * The isLevelN flags are computed only in onCreate. Finishing a level and coming back
     * therefore changes nothing here until the activity is created again.
     */
    private boolean isLevel1 = false, isLevel2 = false, isLevel3 = false,
            isLevel4 = false, isLevel5 = false,
            isCompleted1, isCompleted2, isCompleted3;
    public Typeface Carter, wooden;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * game loops as background music. click plays once for each back press.
     */
    private MediaPlayer game,click;
    TextView allComplete;
    Animation myAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen activity
        deleteCache(this);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.twf_activity_main);

        allComplete = (TextView) findViewById(R.id.allcomplete);
        // Stays hidden unless all five levels are done.
        allComplete.setVisibility(View.INVISIBLE);
        //getting all true or false of each level and storing them in isLevelN: N=1,2...
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        // The three isCompleted fields are reused as scratch for each level. For example, level2_1
        // true, level2_2 true and level2_3 false leave isLevel2 false.
        isCompleted1 = sharedPreferences.getBoolean("level1_1", false);
        isCompleted2 = sharedPreferences.getBoolean("level1_2", false);
        isCompleted3 = sharedPreferences.getBoolean("level1_3", false);

        if (isCompleted1 && isCompleted2 && isCompleted3) {
            isLevel1 = true;
            // Only true is ever written. A level that is not done leaves its "levelN" key as it
            // was.
            editor.putBoolean("level1", isLevel1);
        }

        isCompleted1 = sharedPreferences.getBoolean("level2_1", false);
        isCompleted2 = sharedPreferences.getBoolean("level2_2", false);
        isCompleted3 = sharedPreferences.getBoolean("level2_3", false);

        if (isCompleted1 && isCompleted2 && isCompleted3) {
            isLevel2 = true;
            editor.putBoolean("level2", isLevel2);
        }

        isCompleted1 = sharedPreferences.getBoolean("level3_1", false);
        isCompleted2 = sharedPreferences.getBoolean("level3_2", false);
        isCompleted3 = sharedPreferences.getBoolean("level3_3", false);

        if (isCompleted1 && isCompleted2 && isCompleted3) {
            isLevel3 = true;
            editor.putBoolean("level3", isLevel3);
        }

        isCompleted1 = sharedPreferences.getBoolean("level4_1", false);
        isCompleted2 = sharedPreferences.getBoolean("level4_2", false);
        isCompleted3 = sharedPreferences.getBoolean("level4_3", false);

        if (isCompleted1 && isCompleted2 && isCompleted3) {
            isLevel4 = true;
            editor.putBoolean("level4", isLevel4);
        }

        isCompleted1 = sharedPreferences.getBoolean("level5_1", false);
        isCompleted2 = sharedPreferences.getBoolean("level5_2", false);
        isCompleted3 = sharedPreferences.getBoolean("level5_3", false);

        if (isCompleted1 && isCompleted2 && isCompleted3) {
            isLevel5 = true;
            editor.putBoolean("level5", isLevel5);
        }
        // A single asynchronous commit covers whichever of the five keys were set.
        editor.apply();

        if(isLevel1 && isLevel2 && isLevel3 && isLevel4 && isLevel5)
            allComplete.setVisibility(View.VISIBLE);

        //Game Music
        game = MediaPlayer.create(this, R.raw.twf_bg);
        // Both players are created here and released only in onDestroy.
        click = MediaPlayer.create(this, R.raw.twf_bubble);
        game.setLooping(true);

        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(this);

        level1 = (Button) findViewById(R.id.level1);
        level2 = (Button) findViewById(R.id.level2);
        level3 = (Button) findViewById(R.id.level3);
        level4 = (Button) findViewById(R.id.level4);
        level5 = (Button) findViewById(R.id.level5);

        Carter = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        wooden = Typeface.createFromAsset(getAssets(), "wood.ttf");

        level1.setTypeface(Carter);
        level2.setTypeface(Carter);
        level3.setTypeface(Carter);
        level4.setTypeface(Carter);
        level5.setTypeface(Carter);

        // The blocks run in order, and a later block overwrites the earlier ones, so the highest
        // done level decides the look. For example, with levels 1 and 2 done, levels 1–2 show
        // three stars and level 3 shows the open empty-star image. Levels 4 and 5 keep their
        // layout background.
        if (isLevel1) {
            level1.setBackgroundResource(R.drawable.twf_open3star);
            level2.setBackgroundResource(R.drawable.twf_open0star);
        }
        if (isLevel2) {
            level1.setBackgroundResource(R.drawable.twf_open3star);
            level2.setBackgroundResource(R.drawable.twf_open3star);
            level3.setBackgroundResource(R.drawable.twf_open0star);
        }
        if (isLevel3) {
            level1.setBackgroundResource(R.drawable.twf_open3star);
            level2.setBackgroundResource(R.drawable.twf_open3star);
            level3.setBackgroundResource(R.drawable.twf_open3star);
            level4.setBackgroundResource(R.drawable.twf_open0star);
        }
        if (isLevel4) {
            level1.setBackgroundResource(R.drawable.twf_open3star);
            level2.setBackgroundResource(R.drawable.twf_open3star);
            level3.setBackgroundResource(R.drawable.twf_open3star);
            level4.setBackgroundResource(R.drawable.twf_open3star);
            level5.setBackgroundResource(R.drawable.twf_open0star);
        }
        if (isLevel5) {
            level1.setBackgroundResource(R.drawable.twf_open3star);
            level2.setBackgroundResource(R.drawable.twf_open3star);
            level3.setBackgroundResource(R.drawable.twf_open3star);
            level4.setBackgroundResource(R.drawable.twf_open3star);
            level5.setBackgroundResource(R.drawable.twf_open3star);
        }

        // A white multiply with zero add leaves the colours unchanged. This clears any tint
        // onClick applied to a pressed button.
        level1.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
        level2.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
        level3.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
        level4.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
        level5.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));

        level1.setOnClickListener(this);
        level2.setOnClickListener(this);
        level3.setOnClickListener(this);
        level4.setOnClickListener(this);
        level5.setOnClickListener(this);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // myAnim is created once and reused for every back press, with this interpolator and a
        // 1000 ms duration.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);

        myAnim.setInterpolator(interpolator);
        myAnim.setDuration(1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeated on each start so that a tint left by onClick is cleared when the player returns
        // from a level.
        level1.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
        level2.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
        level3.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
        level4.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
        level5.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start() resumes from where onPause stopped the music.
        game.setLooping(true);
        game.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        game.pause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onPause also pauses the music, so this is a second pause of the same player.
        game.pause();
    }

    @Override
    public void onClick(View v) {
        // The ifs are not chained with else, but only one can match the tapped id. A level that is
        // already done is not opened again.
        if (!isLevel1 && v.getId() == R.id.level1) {
            Intent i = new Intent(this, Level1.class);
            // The tint marks the tapped button until onStart resets it.
            level1.getBackground().setColorFilter(new LightingColorFilter(Color.YELLOW, 0x00ff00));
            startActivity(i);
        }
        // Levels 2–5 also require the previous level's done flag; otherwise the tap does nothing.
        if (!isLevel2 && v.getId() == R.id.level2) {
            if(isLevel1) {
                Intent i = new Intent(this, Level2.class);
                level2.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0xf00ff0f0));
                startActivity(i);
            }
        }
        if (!isLevel3 && v.getId() == R.id.level3) {
            if(isLevel2) {
                Intent i = new Intent(this, Level3.class);
                level3.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0xf00ff0f0));
                startActivity(i);
            }
        }
        if (!isLevel4 && v.getId() == R.id.level4) {
            if(isLevel3) {
                Intent i = new Intent(this, Level4.class);
                level4.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0xf00ff0f0));
                startActivity(i);
            }
        }
        if (!isLevel5 && v.getId() == R.id.level5) {
            if(isLevel4) {
                Intent i = new Intent(this, Level5.class);
                level5.getBackground().setColorFilter(new LightingColorFilter(Color.WHITE, 0xf00ff0f0));
                startActivity(i);
            }
        }

        // The animation runs to its end before the launcher is opened, so the bounce is seen
        // before this screen finishes.
        if (v.getId() == R.id.back) {
            back.startAnimation(myAnim);
            click.start();
            // Each press sets a new listener, replacing the one from any earlier press.
            myAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    System.gc();
                    Intent i = new Intent(MainActivity.this, LauncherActivity.class);
                    // CLEAR_TOP brings back an existing LauncherActivity instead of stacking a new
                    // one, and this screen then finishes.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    MainActivity.this.finish();
                }

            });
        }
    }

    /**
     * Any exception while clearing the cache is swallowed, so a failed delete never stops
     * onCreate.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Same depth-first delete as LevelCompletedDialog.deleteDir: it stops at the first failure and
     * returns false for null or nonexistent paths.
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




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The players cannot be used after release, which is safe because onResume does not run
        // after onDestroy.
        game.release();
        click.release();
        // Starts at the root layout so every descendant's drawable callback is cleared.
        unbindDrawables(findViewById(R.id.twf_main));
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.gc();
    }

    /**
     * Clears background drawable callbacks down the whole tree, then removes each ViewGroup's
     * children after its loop has finished.
     */
    private void unbindDrawables(View view)
    {
        if (view.getBackground() != null)
        {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
