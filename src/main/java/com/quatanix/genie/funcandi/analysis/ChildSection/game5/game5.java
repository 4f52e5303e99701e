/*
 * Steps through the SITUATIONS table using one RadioGroup of three buttons, relabelled for each
 * situation. next is the only handler. While step is below the table length, it requires a checked
 * answer, stores its text, and either shows the next situation or swaps the group for the reason
 * box. Once step equals the length, the next tap saves all answers and the reason and moves on.
 * step only grows, from 0 to 3.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_6;
import com.quatanix.genie.funcandi.common.PrefManager;

/**
 * Life choices: three everyday situations, one answer each, then the child says why. The text of
 * each chosen answer is saved as game5_Choice1..3 and the reason as game5_Reason for child_last;
 * the child sequence then goes on to the puzzle intro with flag "false".
 */
public class game5 extends AppCompatActivity {

    /** Each row is a situation followed by its three answers. */
    static final String[][] SITUATIONS = {
            {"You find a wallet on your way to school. What do you do?",
                    "Give it to a teacher", "Keep it", "Leave it where it is"},
            {"Your friend is crying in class. What do you do?",
                    "Ask what is wrong and help", "Tell the teacher", "Carry on with my work"},
            {"You get some pocket money. What do you do with it?",
                    "Save it", "Buy a toy", "Share it with a friend"}
    };
    /**
     * Button n shows column n + 1 of the current row; column 0 is the question.
     */
    static final int[] CHOICE_IDS = {R.id.choice1, R.id.choice2, R.id.choice3};

    TextView question;
    RadioGroup choices;
    EditText reason;
    Button next;
    PrefManager prefManager;
    /**
     * Text of the picked answer for each situation, filled in order by next.
     */
    String[] chosen = new String[SITUATIONS.length];
    /**
     * 0 to 2 while a situation is shown; 3 means the reason box is showing.
     */
    int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game5);
        prefManager = new PrefManager(this);
        question = (TextView) findViewById(R.id.question);
        choices = (RadioGroup) findViewById(R.id.choices);
        reason = (EditText) findViewById(R.id.reason);
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        showSituation();
    }

    void showSituation() {
        question.setText(SITUATIONS[step][0]);
        // Clears the check first, so the previous situation's pick cannot carry over as this one's
        // answer.
        choices.clearCheck();
        for (int n = 0; n < CHOICE_IDS.length; n++) {
            ((RadioButton) findViewById(CHOICE_IDS[n])).setText(SITUATIONS[step][n + 1]);
        }
    }

    void next() {
        if (step < SITUATIONS.length) {
            int checked = choices.getCheckedRadioButtonId();
            // Without a pick, step stays the same and the same situation remains on screen.
            if (checked == View.NO_ID) {
                Toast.makeText(this, "Pick one answer", Toast.LENGTH_SHORT).show();
                return;
            }
            // Saves the button's label, not its position. Picking the first answer in row 0 stores
            // "Give it to a teacher".
            chosen[step] = ((RadioButton) findViewById(checked)).getText().toString();
            step++;
            if (step < SITUATIONS.length) {
                showSituation();
            } else {
                question.setText("Why did you make these choices?");
                choices.setVisibility(View.GONE);
                reason.setVisibility(View.VISIBLE);
            }
        } else {
            prefManager.saveString("game5_Choice1", chosen[0]);
            prefManager.saveString("game5_Choice2", chosen[1]);
            prefManager.saveString("game5_Choice3", chosen[2]);
            // No text is required, so an empty reason is saved as an empty string.
            prefManager.saveString("game5_Reason", reason.getText().toString().trim());
            Intent i = new Intent(game5.this, game_no_6.class);
            i.putExtra("flag", "false");
            startActivity(i);
            // Finishing means back cannot reopen a finished questionnaire.
            finish();
        }
    }
}
