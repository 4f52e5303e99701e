/*
 * Plays a fixed word puzzle from the LEVELS table and acts as its own ViewAction. setScreen loads
 * one level into the four picture views and eight letter tiles. Each tile tap goes through
 * tapLetter, which adds to playWord and redraws the blanks through updatePlayWord; a word of full
 * length locks the tiles and is scored. The level and solved counters last across levels. Next
 * raises level and either loads the next entry or calls gameOver, which swaps in the end layout
 * and starts GameIntro.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.fourpicsoneword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.analysis.ChildSection.mathGame.GameIntro;

import java.util.ArrayList;

/**
 * Guess the word: four pictures share one word, built by tapping the offered letters. Each level
 * gets one try; once the word is as long as the answer it is checked and Next appears. The number
 * of words guessed is saved as game3_Level for child_last, then the child sequence goes on to the
 * quick maths intro.
 */
public class Activity_Game extends BaseActivity implements ViewAction {

    /**
     * Each letters string has exactly eight characters, one per tile, and each entry has four
     * images, one per picture view. setScreen indexes both without bounds checks. Every answer
     * here can be built from its eight letters, for example TABLE from BLETAKSR.
     */
    static final GameLevelModel[] LEVELS = {
            new GameLevelModel("BULB", new int[]{R.drawable.bulb1, R.drawable.bulb2, R.drawable.bulb3, R.drawable.bulb4},
                    "LBUEBTAO", "LIGHT", "GLOW"),
            new GameLevelModel("LAMP", new int[]{R.drawable.lamp1, R.drawable.lamp2, R.drawable.lamp3, R.drawable.lamp4},
                    "PMALRISO", "LIGHT", "SHADE"),
            new GameLevelModel("SOFA", new int[]{R.drawable.sofa3, R.drawable.sofa4, R.drawable.sofa5, R.drawable.sofa6},
                    "FOSAKCUE", "COUCH", "SEAT"),
            new GameLevelModel("TABLE", new int[]{R.drawable.table1, R.drawable.table2, R.drawable.table3, R.drawable.table4},
                    "BLETAKSR", "DESK", "BENCH"),
            new GameLevelModel("PLANT", new int[]{R.drawable.pot4, R.drawable.pot5, R.drawable.pot6, R.drawable.pot7},
                    "NTPALEFR", "FLOWER", "LEAF"),
            new GameLevelModel("FRAME", new int[]{R.drawable.wallphoto, R.drawable.wallphoto2, R.drawable.wallphoto3, R.drawable.wallphoto4},
                    "MERAFOTP", "PHOTO", "PICTURE")
    };
    /**
     * Matched to the level's images by position: picture view n shows image n.
     */
    static final int[] PICTURE_IDS = {R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4};
    /**
     * Tile n shows character n of the level's letters string.
     */
    static final int[] LETTER_IDS = {R.id.letter1, R.id.letter2, R.id.letter3, R.id.letter4,
            R.id.letter5, R.id.letter6, R.id.letter7, R.id.letter8};

    ImageView[] pictures = new ImageView[PICTURE_IDS.length];
    TextView[] letterViews = new TextView[LETTER_IDS.length];
    TextView levelText, playWordText, messageText, hintText;
    Button hint, next;
    GameLevelModel model;
    /**
     * Letters tapped so far in the current level; setScreen resets it to empty.
     */
    String playWord = "";
    /**
     * 0-based index into LEVELS, shown to the child as level + 1.
     */
    int level;
    /**
     * Count of words guessed right across all levels, written as game3_Level by gameOver.
     */
    int solved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.four_pics_game);
        for (int n = 0; n < PICTURE_IDS.length; n++) {
            pictures[n] = (ImageView) findViewById(PICTURE_IDS[n]);
        }
        for (int n = 0; n < LETTER_IDS.length; n++) {
            letterViews[n] = (TextView) findViewById(LETTER_IDS[n]);
        }
        levelText = (TextView) findViewById(R.id.level);
        playWordText = (TextView) findViewById(R.id.play_word);
        messageText = (TextView) findViewById(R.id.message);
        hintText = (TextView) findViewById(R.id.hint_words);
        hint = (Button) findViewById(R.id.hint);
        next = (Button) findViewById(R.id.next);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model field when clicked, so it always shows the current level's
                // similar words.
                showHintScreen(model.getSimilarWords());
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before the bounds check: after the sixth level, level becomes 6, which
                // equals LEVELS.length, so gameOver runs instead of setScreen.
                level++;
                if (level < LEVELS.length) {
                    setScreen(LEVELS[level]);
                } else {
                    gameOver();
                }
            }
        });
        setScreen(LEVELS[0]);
    }

    void tapLetter(TextView letterView) {
        // The tile is hidden rather than removed, so each letter can be used once per level;
        // setScreen makes all tiles visible again.
        playWord += letterView.getText().toString();
        letterView.setVisibility(View.INVISIBLE);
        // updatePlayWord both redraws the display and returns the raw playWord. For BULB, after
        // tapping B and U, the view reads "B U _ _" and word is "BU".
        String word = updatePlayWord(model.getWord());
        // A word is judged only once it is as long as the answer. The longest answer has five
        // letters and there are eight tiles, so this check is always reached before the tiles run
        // out.
        if (word.length() == model.getWord().length()) {
            // Locks the tiles first, so more taps cannot make playWord longer than the answer.
            removeListenersFromTextViews();
            if (model.isRight(word)) {
                solved++;
                showLevelSuccess();
            } else {
                showLevelFailure();
            }
            setNextButton();
        }
    }

    @Override
    public void setScreen(GameLevelModel model) {
        this.model = model;
        playWord = "";
        // For example, level 0 reads "Level 1 of 6".
        levelText.setText("Level " + (level + 1) + " of " + LEVELS.length);
        for (int n = 0; n < pictures.length; n++) {
            pictures[n].setImageResource(model.getImages()[n]);
        }
        for (int n = 0; n < letterViews.length; n++) {
            // A final local, so each anonymous listener captures its own tile.
            final TextView letterView = letterViews[n];
            letterView.setText(String.valueOf(model.getLetters().charAt(n)));
            letterView.setVisibility(View.VISIBLE);
            // Listeners are set again for each level because removeListenersFromTextViews cleared
            // them when the previous word was completed.
            letterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapLetter(letterView);
                }
            });
        }
        // Called with an empty playWord, so it draws only blanks, such as "_ _ _ _ _" for TABLE.
        updatePlayWord(model.getWord());
        messageText.setText("");
        hintText.setText("");
        hint.setEnabled(true);
        // Next stays hidden until setNextButton runs after a full word.
        next.setVisibility(View.GONE);
    }

    /** Shows the letters played so far with a blank for each one still missing. */
    @Override
    public String updatePlayWord(String rightWord) {
        StringBuilder shown = new StringBuilder();
        for (int n = 0; n < rightWord.length(); n++) {
            // Each position shows the typed letter or an underscore, followed by a space; trim
            // drops the trailing space.
            shown.append(n < playWord.length() ? playWord.charAt(n) : '_').append(' ');
        }
        playWordText.setText(shown.toString().trim());
        return playWord;
    }

    @Override
    public void showLevelSuccess() {
        messageText.setText("Well done! The word is " + model.getWord());
    }

    @Override
    public void showLevelFailure() {
        messageText.setText("Oops! The word was " + model.getWord());
    }

    @Override
    public void showHintScreen(ArrayList<String> similarWords) {
        hintText.setText("Similar words: " + TextUtils.join(", ", similarWords));
    }

    @Override
    public void removeListenersFromTextViews() {
        for (TextView letterView : letterViews) {
            letterView.setOnClickListener(null);
            // Clickable is turned off as well, because clearing the listener leaves the view
            // clickable.
            letterView.setClickable(false);
        }
        // Disables the hint once the level is decided, so it can't be asked for after the answer
        // is shown.
        hint.setEnabled(false);
    }

    @Override
    public void setNextButton() {
        next.setVisibility(View.VISIBLE);
    }

    @Override
    public void gameOver() {
        // Stored as a string; for example, three right words store "3".
        prefManager.saveString("game3_Level", "" + solved);
        // Swapping the layout replaces every game view, so the view fields above no longer point
        // at views on screen.
        setContentView(R.layout.game3_game_over_screen);
        TextView result = (TextView) findViewById(R.id.result);
        result.setText("You guessed " + solved + " of " + LEVELS.length + " words");
        Button b = (Button) findViewById(R.id.start_next_game);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_Game.this, GameIntro.class));
                // Finishing means back does not return to a game that has ended.
                finish();
            }
        });
    }
}
