/*
 * Runs a timed whack-a-mole round: the holes are built as tappable image views, the countdown
 * moves the monster once a second, and taps are checked against monsterAt. When time runs out,
 * gameOver replaces the board with the result layout.
 */
package com.quatanix.genie.funcandi.Underworld;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

import java.util.Random;

/**
 * Underworld: monsters climb out of the HOLES holes, one at a time, each staying for one second.
 * Tapping the hole with the monster catches it. The game lasts TIME seconds and ends with the
 * number caught; its button closes the game.
 */
public class MainActivity extends AppCompatActivity {

    static final int HOLES = 9;
    static final int TIME = 30;
    static final int HOLE_SIZE = 88;

    GridLayout board;
    TextView scoreText, timerText;
    ImageView[] holes = new ImageView[HOLES];
    CountDownTimer timer;
    Random random = new Random();
    int monsterAt = -1;
    int caught;
    boolean over;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.underworld_main);
        board = (GridLayout) findViewById(R.id.board);
        scoreText = (TextView) findViewById(R.id.score);
        timerText = (TextView) findViewById(R.id.timer);

        // HOLE_SIZE is in dp, so scaling by screen density gives pixels, e.g. 88 × 2.0 = 176 px on
        // a density-2 screen; the margins below are raw pixels.
        int size = (int) (HOLE_SIZE * getResources().getDisplayMetrics().density);
        for (int n = 0; n < HOLES; n++) {
            ImageView hole = new ImageView(this);
            hole.setBackgroundResource(R.drawable.circle_grey);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(6, 6, 6, 6);
            final int index = n;
            hole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapHole(index);
                }
            });
            board.addView(hole, params);
            holes[n] = hole;
        }
        scoreText.setText("Caught: 0");
        timerText.setText("Time: " + TIME);
        showMonster(random.nextInt(HOLES));

        timer = new CountDownTimer(TIME * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds the remaining time up, so 29,990 ms shows as 30 and 28,995 ms
                // as 29.
                timerText.setText("Time: " + (millisUntilFinished + 999) / 1000);
                // The draw may repeat the current hole, so the monster can stay put, and it comes
                // back after a catch.
                showMonster(random.nextInt(HOLES));
            }

            @Override
            public void onFinish() {
                // CountDownTimer gives no tick at zero, so the final value is written here.
                timerText.setText("Time: 0");
                gameOver();
            }
        }.start();
    }

    /** Moves the monster to the given hole, or hides it with -1. */
    void showMonster(int hole) {
        // The old hole is cleared only when a monster was showing, since -1 has no hole.
        if (monsterAt != -1) holes[monsterAt].setImageDrawable(null);
        monsterAt = hole;
        if (monsterAt != -1) holes[monsterAt].setImageResource(R.drawable.game_evil);
    }

    /** A tap on the monster's hole catches it; it then stays hidden until the next second. */
    boolean tapHole(int hole) {
        // Taps after the game ends, on empty holes or on the wrong hole score nothing and cost
        // nothing.
        if (over || hole != monsterAt) return false;
        caught++;
        scoreText.setText("Caught: " + caught);
        // Hiding the monster at once stops a second tap in the same second from scoring again.
        showMonster(-1);
        return true;
    }

    void gameOver() {
        over = true;
        setContentView(R.layout.game3_game_over_screen);
        TextView result = (TextView) findViewById(R.id.result);
        result.setText("You caught " + caught + " monsters");
        Button b = (Button) findViewById(R.id.start_next_game);
        b.setText("Exit");
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from running against a destroyed activity.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
