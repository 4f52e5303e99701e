/*
 * Opens the dictionary from LaunchActivity's dictionary button and looks up three inputs with the
 * search button. It reads the answer from the static DictionaryActivity.def view and input errors
 * from the EditText.
 */
package com.quatanix.genie.funcandi.WordSearchGame;

import android.widget.EditText;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DictionaryTest extends AppTestBase {

    @Test
    public void aTypedWordShowsItsMeaningOrThatItIsMissing() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.dictionary).performClick();
        DictionaryActivity dictionary = Robolectric.buildActivity(DictionaryActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup().get();
        EditText word = (EditText) dictionary.findViewById(R.id.editText);

        // Spaces around the word and a capital letter still find the entry for apple.
        word.setText(" Apple ");
        dictionary.findViewById(R.id.search).performClick();
        assertEquals("A round fruit with red, green or yellow skin and a crisp white inside.",
                DictionaryActivity.def.getText().toString());

        // A word missing from the dictionary is quoted back in the message.
        word.setText("unicorn");
        dictionary.findViewById(R.id.search).performClick();
        assertEquals("Sorry, \"unicorn\" is not in the dictionary.", DictionaryActivity.def.getText().toString());

        // Empty input puts an error on the field and leaves the previous message in place.
        word.setText("");
        dictionary.findViewById(R.id.search).performClick();
        assertEquals("Please type your word", word.getError().toString());
        assertEquals("Sorry, \"unicorn\" is not in the dictionary.", DictionaryActivity.def.getText().toString());
    }
}
