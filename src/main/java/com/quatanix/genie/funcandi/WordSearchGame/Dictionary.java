package com.quatanix.genie.funcandi.WordSearchGame;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Looks a word up in the word list that ships as assets/dictionary.txt, one "word: meaning" a
 * line, and writes the meaning, or a not-found text, into DictionaryActivity.def. The list is read
 * once and kept.
 */
public class Dictionary {

    static final String FILE = "dictionary.txt";
    static Map<String, String> meanings;

    public Dictionary(Context context, String word) {
        String meaning = lookUp(context, word);
        DictionaryActivity.def.setText(meaning != null ? meaning
                : "Sorry, \"" + word.trim() + "\" is not in the dictionary.");
    }

    /**
     * The meaning of word, ignoring case and surrounding spaces, or null.
     */
    static String lookUp(Context context, String word) {
        if (meanings == null)
            meanings = load(context);
        return meanings.get(word.trim().toLowerCase(Locale.ROOT));
    }

    private static Map<String, String> load(Context context) {
        Map<String, String> words = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(FILE), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (colon > 0)
                    words.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        } catch (IOException e) {
            Log.e("Dictionary", "cannot read " + FILE, e);
        }
        return words;
    }
}
