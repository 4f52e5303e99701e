/*
 * Runs a twelve-card sort against a sixty-second CountDownTimer and takes each card from
 * Game3Level.make by question index. Both option buttons feed answer, which scores, moves index on
 * and either shows the next card or ends the game; the timer's onFinish also ends it. endGame is
 * guarded by the over flag, so the two ending paths reach gameOver only once, and answer ignores
 * taps after the end. gameOver saves results only for the flag "false", then shows the shared end
 * layout.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game2;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_3;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

/**
 * Flexibility test: QUESTIONS cards to sort by the rule of the round against one clock. In the
 * child sequence (flag "false") the number of questions answered and of right answers are saved
 * for child_last. The end button goes on by the flag: "false" to game_no_3, "true" to the games
 * menu, "ff" to Recommendations.
 */
public class Game3 extends AppCompatActivity implements Game3ViewAction {

    static final int QUESTIONS = 12;
    static final int TIME = 60;
    /**
     * Circle and star characters, indexed by the card's shape value.
     */
    static final String[] SHAPES = {"\u25CF", "\u2605"};

    TextView timerText, ruleText, cardText;
    Button option1, option2;
    CountDownTimer timer;
    PrefManager prefManager;
    String flag;
    Game3Level level;
    /**
     * index picks the card, count is answers given and score is right answers. Here index and
     * count always rise together.
     */
    int index;
    int count;
    int score;
    /**
     * Set once by endGame; after that it blocks more taps and a second ending.
     */
    boolean over;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flexibility_game);
        prefManager = new PrefManager(this);
        // If the extra is missing this is null. Since every comparison puts the literal first,
        // null is handled like any unknown value: nothing is saved, the button reads Exit, and a
        // tap opens game_no_3.
        flag = getIntent().getStringExtra("flag");

        timerText = (TextView) findViewById(R.id.timer);
        ruleText = (TextView) findViewById(R.id.rule);
        cardText = (TextView) findViewById(R.id.card);
        option1 = (Button) findViewById(R.id.option1);
        option2 = (Button) findViewById(R.id.option2);
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(0);
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(1);
            }
        });

        // Shows 60 before the first tick arrives.
        updateTimer("" + TIME);
        // Card 0 uses the colour rule, because make picks COLOUR for indexes 0 to 2 and SHAPE for
        // 3 to 5.
        showGameScreen(Game3Level.make(0));
        timer = new CountDownTimer(TIME * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms gives (59400 + 999) / 1000 = 60.
                updateTimer("" + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                updateTimer("0");
                showToast("Time is up!");
                endGame();
            }
        }.start();
    }

    void answer(int option) {
        if (over) return;
        if (level.isCorrect(option)) score++;
        count++;
        index++;
        if (index == QUESTIONS) {
            endGame();
        } else {
            showGameScreen(Game3Level.make(index));
        }
    }

    void endGame() {
        if (over) return;
        over = true;
        // After the twelfth answer this stops the clock, so onFinish cannot fire later with a
        // second toast.
        timer.cancel();
        gameOver("" + count, "" + score);
    }

    @Override
    public void showGameScreen(Game3Level level) {
        this.level = level;
        ruleText.setText(level.getRule() == Game3Level.COLOUR ? "Match the COLOUR" : "Match the SHAPE");
        cardText.setText(SHAPES[level.getShape()]);
        // The text colour is the card's colour, which is the opposite of its shape index: a circle
        // is drawn blue and a star red.
        cardText.setTextColor(getResources().getColor(level.getColour() == 0 ? R.color.red : R.color.blue));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gameOver(String count, String score) {
        if ("false".equals(flag)) {
            prefManager.saveString("game2_QuestionCount", count);
            prefManager.saveString("game2_CorrectlyAnswered", score);
        }
        setContentView(R.layout.game3_game_over_screen);
        TextView result = (TextView) findViewById(R.id.result);
        // For example, 9 right of 12 answered reads "You matched 9 of 12 cards". On a timeout,
        // count can be below twelve.
        result.setText("You matched " + score + " of " + count + " cards");
        Button b = (Button) findViewById(R.id.start_next_game);
        // Only the child sequence keeps the layout's own label; every other flag shows Exit.
        if (!"false".equals(flag)) b.setText("Exit");
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                if ("true".equals(flag)) {
                    i = new Intent(Game3.this, ActivityGames.class);
                    i.putExtra("flag", "true");
                } else if ("ff".equals(flag)) {
                    i = new Intent(Game3.this, Recommendations.class);
                    i.putExtra("key", 1);
                } else {
                    i = new Intent(Game3.this, game_no_3.class);
                }
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void updateTimer(String s) {
        timerText.setText("Time: " + s);
    }

    @Override
    protected void onDestroy() {
        // Cancels here so the timer cannot call endGame after the activity is gone, for instance
        // if it is left mid-game.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
