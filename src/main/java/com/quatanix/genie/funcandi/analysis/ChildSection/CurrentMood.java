package com.quatanix.genie.funcandi.analysis.ChildSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.quatanix.genie.funcandi.ParentalSection.activity.HiddenObjectGame;
import com.quatanix.genie.funcandi.R;

/**
 * First step of the child section: the child picks how they feel, and the games begin with the
 * hidden object intro in the child sequence (flag "false").
 */
public class CurrentMood extends AppCompatActivity {

    Button happy, calm, sad, angry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_mood);
        happy = (Button) findViewById(R.id.mood_happy);
        calm = (Button) findViewById(R.id.mood_calm);
        sad = (Button) findViewById(R.id.mood_sad);
        angry = (Button) findViewById(R.id.mood_angry);

        View.OnClickListener moodListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CurrentMood.this, HiddenObjectGame.class);
                i.putExtra("flag", "false");
                startActivity(i);
            }
        };
        happy.setOnClickListener(moodListener);
        calm.setOnClickListener(moodListener);
        sad.setOnClickListener(moodListener);
        angry.setOnClickListener(moodListener);
    }
}
