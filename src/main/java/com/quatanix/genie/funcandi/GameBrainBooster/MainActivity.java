/*
 * Builds a board of face-down cards from deal, holding two copies of each picture in random order.
 * Each card's tap goes to tapCard, which tracks the turned cards in first and second, marks found
 * pairs in matched, and counts moves and pairs. When pairs reaches PICTURES.length, gameOver
 * replaces the board with the result screen. first, second, matched, moves and pairs are shared by
 * every tap and are never reset, so one board serves a single game.
 */
package com.quatanix.genie.funcandi.GameBrainBooster;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.analysis.ChildSection.game_no_10;
import com.quatanix.genie.funcandi.games.ActivityGames;

import java.util.Random;

/**
 * Brain booster: a memory game of PICTURES.length pairs of face-down cards. Two cards are turned
 * per move; a pair stays up, two different cards turn back at the next tap. When every pair is up
 * the end button goes by the flag: "true" to the games menu, otherwise on to game_no_10.
 */
public class MainActivity extends AppCompatActivity {

    static final int[] PICTURES = {R.drawable.bulb1, R.drawable.lamp1, R.drawable.sofa3,
            R.drawable.table1, R.drawable.pot4, R.drawable.wallphoto};
    /**
     * Size in dp; onCreate scales it by screen density, so at density 2.0 a card is 144 px square.
     */
    static final int CARD_SIZE = 72;

    GridLayout board;
    TextView movesText;
    ImageView[] cards;
    int[] deck;
    boolean[] matched;
    /**
     * -1 means no card. second is set only while two different cards are face up.
     */
    int first = -1, second = -1;
    int moves;
    int pairs;
    String flag;

    /** Every picture twice, shuffled. */
    static int[] deal(Random random) {
        // n / 2 places each picture twice: cards 0 and 1 get bulb1, 2 and 3 get lamp1, and so on,
        // making 12 cards from 6 pictures.
        int[] deck = new int[PICTURES.length * 2];
        for (int n = 0; n < deck.length; n++) {
            deck[n] = PICTURES[n / 2];
        }
        // Fisher–Yates shuffle: k ranges over 0..n inclusive, so every order is equally likely.
        // The loop stops at 1 because swapping card 0 with itself changes nothing.
        for (int n = deck.length - 1; n > 0; n--) {
            int k = random.nextInt(n + 1);
            int t = deck[n];
            deck[n] = deck[k];
            deck[k] = t;
        }
        return deck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brain_booster);
        flag = getIntent().getStringExtra("flag");
        board = (GridLayout) findViewById(R.id.board);
        movesText = (TextView) findViewById(R.id.moves);

        deck = deal(new Random());
        matched = new boolean[deck.length];
        cards = new ImageView[deck.length];
        int size = (int) (CARD_SIZE * getResources().getDisplayMetrics().density);
        for (int n = 0; n < deck.length; n++) {
            ImageView card = new ImageView(this);
            card.setImageResource(R.drawable.circle_grey);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            // These margins are raw pixels and are not scaled by density like the card size.
            params.setMargins(4, 4, 4, 4);
            // A final copy per card, so each listener sends its own position.
            final int index = n;
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapCard(index);
                }
            });
            board.addView(card, params);
            cards[n] = card;
        }
        movesText.setText("Moves: 0");
    }

    void tapCard(int index) {
        if (matched[index]) return;
        // A mismatched pair stays up until the next tap, which turns both back before handling
        // that tap. A matched pair has already reset first and second, so it never reaches this
        // branch.
        if (second != -1) {
            cards[first].setImageResource(R.drawable.circle_grey);
            cards[second].setImageResource(R.drawable.circle_grey);
            first = -1;
            second = -1;
        }
        // Tapping the one card already face up does nothing and costs no move.
        if (index == first) return;
        cards[index].setImageResource(deck[index]);
        if (first == -1) {
            first = index;
            return;
        }
        second = index;
        // A move is one pair turned, not one card.
        moves++;
        movesText.setText("Moves: " + moves);
        // Cards match when they hold the same drawable id.
        if (deck[first] == deck[second]) {
            matched[first] = true;
            matched[second] = true;
            first = -1;
            second = -1;
            pairs++;
            if (pairs == PICTURES.length) gameOver();
        }
    }

    void gameOver() {
        // The whole content view is replaced, so the cards can no longer be tapped.
        setContentView(R.layout.game3_game_over_screen);
        TextView result = (TextView) findViewById(R.id.result);
        result.setText("You found all the pairs in " + moves + " moves");
        Button b = (Button) findViewById(R.id.start_next_game);
        // A null or missing flag is not "true", so it leads on to game_no_10.
        if ("true".equals(flag)) b.setText("Exit");
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                if ("true".equals(flag)) {
                    i = new Intent(MainActivity.this, ActivityGames.class);
                    i.putExtra("flag", "true");
                } else {
                    i = new Intent(MainActivity.this, game_no_10.class);
                }
                startActivity(i);
                // Finishing removes the game from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        });
    }
}
