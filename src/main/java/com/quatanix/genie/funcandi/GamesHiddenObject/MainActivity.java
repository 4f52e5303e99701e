package com.quatanix.genie.funcandi.GamesHiddenObject;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.HiddenGameOver;
import com.quatanix.genie.funcandi.common.PrefManager;

import java.util.ArrayList;

/**
 * Hidden object game. The room hides every object of OBJECTS; the child must find the ones named
 * in the list (the first targetCount(level) of them) before the countdown ends. In the child
 * sequence (flag "false") the level, the number found and the seconds left are saved for
 * child_last; every game ends at HiddenGameOver with the flag.
 */
public class MainActivity extends AppCompatActivity {

    /** Objects hidden in the room, with the names shown in the list. */
    static final int[] OBJECTS = {R.drawable.bulb1, R.drawable.lamp1, R.drawable.pot4, R.drawable.table1,
            R.drawable.sofa3, R.drawable.wallphoto, R.drawable.pot12};
    static final String[] NAMES = {"Bulb", "Lamp", "Plant", "Table", "Sofa", "Photo frame", "Flower vase"};
    /** Left and top margins (dp) of each object in the room. */
    static final int[][] POSITIONS = {{20, 40}, {200, 60}, {120, 180}, {40, 300}, {220, 260}, {150, 20}, {260, 160}};
    static final int OBJECT_SIZE = 48;

    TextView timerText, scoreText, targetsText;
    FrameLayout scene;
    ArrayList<ImageView> objectViews = new ArrayList<>();
    CountDownTimer timer;
    PrefManager prefManager;
    String flag;
    int level;
    int found;
    int remainingTime;
    boolean[] foundObjects;
    boolean over;

    /** Easy hides 4 objects to find, hard 6. */
    static int targetCount(int level) {
        return level == 2 ? 6 : 4;
    }

    /** Seconds on the clock: 60 for easy, 45 for hard. */
    static int timeFor(int level) {
        return level == 2 ? 45 : 60;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidden_object_main);
        prefManager = new PrefManager(this);
        flag = getIntent().getStringExtra("flag");
        level = getIntent().getIntExtra("level", 1);
        foundObjects = new boolean[OBJECTS.length];
        remainingTime = timeFor(level);

        timerText = (TextView) findViewById(R.id.timer);
        scoreText = (TextView) findViewById(R.id.score);
        targetsText = (TextView) findViewById(R.id.targets);
        scene = (FrameLayout) findViewById(R.id.scene);

        float density = getResources().getDisplayMetrics().density;
        for (int n = 0; n < OBJECTS.length; n++) {
            ImageView object = new ImageView(this);
            object.setImageResource(OBJECTS[n]);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) (OBJECT_SIZE * density), (int) (OBJECT_SIZE * density));
            params.leftMargin = (int) (POSITIONS[n][0] * density);
            params.topMargin = (int) (POSITIONS[n][1] * density);
            object.setContentDescription(NAMES[n]);
            final int index = n;
            object.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapObject(index);
                }
            });
            scene.addView(object, params);
            objectViews.add(object);
        }
        showProgress();
        timerText.setText("Time: " + remainingTime);

        timer = new CountDownTimer(remainingTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = (int) ((millisUntilFinished + 999) / 1000);
                timerText.setText("Time: " + remainingTime);
            }

            @Override
            public void onFinish() {
                remainingTime = 0;
                timerText.setText("Time: 0");
                endGame();
            }
        }.start();
    }

    /**
     * A named object that is not yet found counts and leaves the room; any other object is not on
     * the list.
     */
    void tapObject(int index) {
        if (over) return;
        if (index >= targetCount(level) || foundObjects[index]) {
            Toast.makeText(this, "That is not on your list", Toast.LENGTH_SHORT).show();
            return;
        }
        foundObjects[index] = true;
        found++;
        objectViews.get(index).setVisibility(View.INVISIBLE);
        showProgress();
        if (found == targetCount(level)) {
            endGame();
        }
    }

    void showProgress() {
        scoreText.setText("Found: " + found + "/" + targetCount(level));
        StringBuilder left = new StringBuilder("Find: ");
        for (int n = 0; n < targetCount(level); n++) {
            if (!foundObjects[n]) left.append(NAMES[n]).append("  ");
        }
        targetsText.setText(left.toString().trim());
    }

    void endGame() {
        if (over) return;
        over = true;
        timer.cancel();
        if ("false".equals(flag)) {
            prefManager.saveString(PrefManager.GAME1_LEVEL, "" + level);
            prefManager.saveString(PrefManager.GAME1_SCORE, "" + found);
            prefManager.saveString(PrefManager.GAME1_REMAINING_TIME, "" + remainingTime);
        }
        Intent i = new Intent(MainActivity.this, HiddenGameOver.class);
        i.putExtra("flag", flag);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
