package com.quatanix.genie.funcandi.GameEpisodic.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.GameEpisodic.PlayAgainActivity;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;

/**
 * The story "A Day To School": each episode tells a bit of the day and asks what to do, with one
 * good answer of three. The number of good answers is saved as game8_CorrectlyAnswered in the
 * child sequence (flag "false"); the end opens PlayAgainActivity with the flag. Play again starts
 * this screen with no flag, so a missing flag keeps the one of the last start.
 */
public class MainActivity extends AppCompatActivity {

    /** Each row: title, story, question and three answers. */
    static final String[][] EPISODES = {
            {"Wake up", "Riya's alarm rings at seven o'clock. School starts at eight.",
                    "What should Riya do first?",
                    "Get up, brush her teeth and get ready", "Switch off the alarm and sleep again", "Watch cartoons"},
            {"Breakfast", "Mum has made breakfast, but Riya is in a hurry.",
                    "What should Riya do?",
                    "Skip breakfast", "Eat her breakfast before she leaves", "Take only sweets"},
            {"On the road", "The school bus stop is across the road. Cars are passing by.",
                    "How should Riya cross?",
                    "Run across quickly", "Cross while looking at her phone", "Wait for the green signal and use the zebra crossing"},
            {"In class", "The teacher asks a question. Riya knows the answer, and so does her friend Aman.",
                    "What should Riya do?",
                    "Raise her hand and wait", "Shout the answer", "Tell Aman to keep quiet"},
            {"Lunch time", "Aman has forgotten his lunch box today.",
                    "What can Riya do?",
                    "Eat alone", "Share her lunch with Aman", "Laugh at Aman"},
            {"Going home", "School is over, but Riya's mother is late to pick her up.",
                    "What should Riya do?",
                    "Walk home alone", "Go with a stranger who offers a ride", "Wait with her teacher at school"}
    };
    /** Index (0 to 2) of the good answer of each episode. */
    static final int[] GOOD_ANSWERS = {0, 1, 2, 0, 1, 2};
    static final int[] OPTION_IDS = {R.id.option1, R.id.option2, R.id.option3};

    /** The flag of the last start that had one. */
    static String flag = "true";

    Typeface font;
    TextView title, story, question;
    Button[] options = new Button[OPTION_IDS.length];
    PrefManager prefManager;
    int episode;
    int correct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.episodic_main);
        if (getIntent().getStringExtra("flag") != null) flag = getIntent().getStringExtra("flag");
        prefManager = new PrefManager(this);
        font = Typeface.createFromAsset(getAssets(), "raleway.ttf");
        title = (TextView) findViewById(R.id.title);
        title.setTypeface(font);
        story = (TextView) findViewById(R.id.story);
        question = (TextView) findViewById(R.id.question);
        for (int n = 0; n < OPTION_IDS.length; n++) {
            options[n] = (Button) findViewById(OPTION_IDS[n]);
            options[n].setTypeface(font);
            final int option = n;
            options[n].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(option);
                }
            });
        }
        showEpisode();
    }

    void showEpisode() {
        title.setText(EPISODES[episode][0]);
        story.setText(EPISODES[episode][1]);
        question.setText(EPISODES[episode][2]);
        for (int n = 0; n < options.length; n++) {
            options[n].setText(EPISODES[episode][n + 3]);
        }
    }

    void answer(int option) {
        if (option == GOOD_ANSWERS[episode]) {
            correct++;
            Toast.makeText(this, "Good choice!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Hmm, think again next time", Toast.LENGTH_SHORT).show();
        }
        episode++;
        if (episode < EPISODES.length) {
            showEpisode();
            return;
        }
        if ("false".equals(flag)) {
            prefManager.saveString("game8_CorrectlyAnswered", "" + correct);
        }
        Intent i = new Intent(MainActivity.this, PlayAgainActivity.class);
        i.putExtra("flag", flag);
        startActivity(i);
        finish();
    }
}
