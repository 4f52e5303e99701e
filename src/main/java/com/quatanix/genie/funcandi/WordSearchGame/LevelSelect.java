/*
 * Fullscreen menu of five word categories. Tapping one starts WordSearchActivity with that
 * category's string resource as the "catog" extra. The five TextViews are found by id, share the
 * CarterOne font and use this activity as their click listener, and onClick maps each view id to
 * its category. Each time the menu returns to the foreground, the static found-word counter on
 * WordSearchActivity is set back to zero.
 */
package com.quatanix.genie.funcandi.WordSearchGame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.WordSearchGame.wordsearch.view.WordSearchActivity;

public class LevelSelect extends Activity implements View.OnClickListener {
    TextView title;
    /**
     * Fixed at five slots, and both loops in onCreate run to 5, so adding a category means
     * changing this array, the loops and the switch together.
     */
    TextView[] categories = new TextView[5];
    Typeface typeface;
    /**
     * Each onClick case replaces this with a fresh Intent before starting the game.
     */
    Intent i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ws_activity_level_select);

        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        title = (TextView) findViewById(R.id.textView2);
        title.setTypeface(typeface);
        categories[0] = (TextView) findViewById(R.id.textView3);
        categories[1] = (TextView) findViewById(R.id.textView4);
        categories[2] = (TextView) findViewById(R.id.textView5);
        categories[3] = (TextView) findViewById(R.id.textView6);
        categories[4] = (TextView) findViewById(R.id.textView7);
        for (int i = 0; i < 5; i++)
            categories[i].setOnClickListener(this);

        for (int i = 0; i < 5; i++) {
            categories[i].setTypeface(typeface);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first start and after each return from a game, so the counter is zero
        // before any category is picked.
        WordSearchActivity.allWordsFound = 0;
    }

    @Override
    public void onClick(View v) {
        // Only the five category views are registered, and any other id matches no case and does
        // nothing. Each extra carries the resolved string text, not the resource id.
        switch (v.getId()) {
            case R.id.textView3:
                i = new Intent(LevelSelect.this, WordSearchActivity.class);
                i.putExtra("catog", getResources().getString(R.string.school));
                startActivity(i);
                break;
            case R.id.textView4:
                i = new Intent(LevelSelect.this, WordSearchActivity.class);
                i.putExtra("catog", getResources().getString(R.string.animals));
                startActivity(i);
                break;


            case R.id.textView5:
                i = new Intent(LevelSelect.this, WordSearchActivity.class);
                i.putExtra("catog", getResources().getString(R.string.foods));
                startActivity(i);
                break;


            case R.id.textView6:
                i = new Intent(LevelSelect.this, WordSearchActivity.class);
                i.putExtra("catog", getResources().getString(R.string.places));
                startActivity(i);
                break;


            case R.id.textView7:
                i = new Intent(LevelSelect.this, WordSearchActivity.class);
                i.putExtra("catog", getResources().getString(R.string.adjectives));
                startActivity(i);
                break;

        }
    }
}
