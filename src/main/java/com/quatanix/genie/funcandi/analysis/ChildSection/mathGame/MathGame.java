/*
 * Drives ten random sums against a sixty-second CountDownTimer. nextProblem draws an operator and
 * two operands and shows them through setProblem. checkAnswer compares the typed number with solve
 * and then either draws again or ends the game, and onFinish also ends it. endGame is guarded by
 * over, so the two ending paths report only once; secondsLeft, updated on each tick, gives the
 * time taken. showResults saves only for the flag "false", then uses the shared end layout, whose
 * button routes by the flag.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.mathGame;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.Recommendations;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_5;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.games.ActivityGames;

import java.util.Random;

/**
 * Quick maths: QUESTIONS sums (+, - or x on numbers 1 to 10, never below zero) against one
 * clock. In the child sequence (flag "false") the number of questions answered and of right
 * answers are saved for child_last. The end button goes on by the flag: "false" to game_no_5,
 * "true" to the games menu, "ff" to Recommendations.
 */
public class MathGame extends AppCompatActivity implements MathGameViewAction {

    static final int QUESTIONS = 10;
    static final int TIME = 60;
    static final String[] OPERATORS = {"+", "-", "x"};

    TextView timerText, problemText;
    EditText answer;
    Button check;
    CountDownTimer timer;
    PrefManager prefManager;
    Random random = new Random();
    String flag;
    /**
     * The problem on screen. checkAnswer reads these, so nextProblem must set them again before
     * the next check.
     */
    int first, second;
    String operator;
    /**
     * count rises on every non-empty answer and correct only on right ones; the tenth answer ends
     * the game.
     */
    int count;
    int correct;
    /**
     * Seconds left as last shown. It starts at TIME, so an ending before the first tick counts as
     * zero seconds taken.
     */
    int secondsLeft = TIME;
    boolean over;

    /** The value of first operator second. */
    static int solve(int first, int second, String operator) {
        // For example, solve(7, 3, "-") is 4 and solve(4, 6, "x") is 24. Any operator other than +
        // or - multiplies.
        switch (operator) {
            case "+":
                return first + second;
            case "-":
                return first - second;
            default:
                return first * second;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_game);
        prefManager = new PrefManager(this);
        flag = getIntent().getStringExtra("flag");

        timerText = (TextView) findViewById(R.id.timer);
        problemText = (TextView) findViewById(R.id.problem);
        answer = (EditText) findViewById(R.id.answer);
        check = (Button) findViewById(R.id.check);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer();
            }
        });

        updateTimer("" + TIME);
        nextProblem();
        timer = new CountDownTimer(TIME * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms gives (59400 + 999) / 1000 = 60.
                secondsLeft = (int) ((millisUntilFinished + 999) / 1000);
                updateTimer("" + secondsLeft);
            }

            @Override
            public void onFinish() {
                // Set to zero so the time taken reads the full sixty seconds.
                secondsLeft = 0;
                updateTimer("0");
                showToast("Time is up!");
                endGame();
            }
        }.start();
    }

    void nextProblem() {
        operator = OPERATORS[random.nextInt(OPERATORS.length)];
        // Each operand is from 1 to 10 inclusive.
        first = 1 + random.nextInt(10);
        second = 1 + random.nextInt(10);
        // Swaps the operands for subtraction so the result is never below zero: 3 - 8 becomes 8 -
        // 3.
        if (operator.equals("-") && first < second) {
            int t = first;
            first = second;
            second = t;
        }
        setProblem("" + first, "" + second, operator);
    }

    void checkAnswer() {
        if (over) return;
        String typed = answer.getText().toString().trim();
        // An empty answer neither scores nor counts, and the same problem stays on screen.
        if (typed.isEmpty()) {
            showToast("Type your answer");
            return;
        }
        // Compared as integers, so "012" counts the same as 12.
        if (Integer.parseInt(typed) == solve(first, second, operator)) correct++;
        count++;
        if (count == QUESTIONS) {
            endGame();
        } else {
            nextProblem();
        }
    }

    void endGame() {
        if (over) return;
        over = true;
        // Stops the clock after the tenth answer, so onFinish cannot end the game again later.
        timer.cancel();
        // Time taken is TIME minus the last seconds shown: ending with 42 on screen gives 18 s.
        showResults("" + correct, "" + (TIME - secondsLeft));
    }

    @Override
    public void updateTimer(String time) {
        timerText.setText("Time: " + time);
    }

    @Override
    public void setProblem(String firstNum, String secNum, String operator) {
        problemText.setText(firstNum + " " + operator + " " + secNum + " = ?");
        answer.setText("");
    }

    @Override
    public void showResults(String score, String timeTaken) {
        if ("false".equals(flag)) {
            // Stores the number answered, which is below ten if time ran out.
            prefManager.saveString("game4_QuestionCount", "" + count);
            prefManager.saveString("game4_CorrectlyAnswered", score);
        }
        setContentView(R.layout.game3_game_over_screen);
        TextView result = (TextView) findViewById(R.id.result);
        // For example, 7 right of 10 in 18 s reads "Score: 7/10" and "Time taken: 18 s" on two
        // lines.
        result.setText("Score: " + score + "/" + count + "\nTime taken: " + timeTaken + " s");
        Button b = (Button) findViewById(R.id.start_next_game);
        if (!"false".equals(flag)) b.setText("Exit");
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                if ("true".equals(flag)) {
                    i = new Intent(MathGame.this, ActivityGames.class);
                    i.putExtra("flag", "true");
                } else if ("ff".equals(flag)) {
                    i = new Intent(MathGame.this, Recommendations.class);
                    i.putExtra("key", 1);
                } else {
                    i = new Intent(MathGame.this, game_no_5.class);
                }
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancels here so the timer cannot call endGame after the activity is destroyed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
