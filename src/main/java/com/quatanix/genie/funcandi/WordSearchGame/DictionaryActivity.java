/*
 * Screen that looks up a typed word: when the search button is tapped with a non-empty field, it
 * builds a new Dictionary from this activity and the text, and otherwise shows an inline error on
 * the field. The title, input and definition views all use the CarterOne font loaded from assets.
 */
package com.quatanix.genie.funcandi.WordSearchGame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

public class DictionaryActivity extends Activity {
    EditText word;
    TextView dict;
    Typeface typeface;
    ImageButton search;
    /**
     * Static, so it can be reached without a reference to this activity; it holds the view found
     * by the most recently created instance.
     */
    public static TextView def;
    Dictionary dictionary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ws_activity_dictionary);
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        word = (EditText) findViewById(R.id.editText);
        search = (ImageButton) findViewById(R.id.search);
        def = (TextView) findViewById(R.id.def);
        dict = (TextView) findViewById(R.id.dict);
        dict.setTypeface(typeface);
        word.setTextColor(Color.GRAY);
        word.setHintTextColor(Color.GRAY);
        def.setTextColor(Color.GRAY);
        def.setTypeface(typeface);
        word.setTypeface(typeface);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks only the length, so a field of nothing but spaces still counts as a
                // word.
                if (word.getText().length() != 0) {
                    // A new Dictionary is built on every tap, replacing the previous one held in
                    // the field.
                    dictionary = new Dictionary(DictionaryActivity.this, word.getText().toString());
                } else
                    word.setError("Please type your word");
            }
        });

    }


}
