package com.quatanix.genie.funcandi.WordSearchGame.wordsearch.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.genie.funcandi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * A letter grid with the words of the category named by the "catog" extra hidden in it along rows,
 * columns and diagonals. The child taps the first and the last letter of a word; the letters in
 * between count when they spell a hidden word, forwards or backwards. The game is over when every
 * word is found.
 */
public class WordSearchActivity extends Activity {
    /**
     * 1 once every word of the grid on show has been found, which freezes the grid. LevelSelect
     * sets it back to 0 whenever the category list shows again.
     */
    public static int allWordsFound;

    static final int SIZE = 10;
    static final int FOUND = Color.rgb(129, 199, 132);
    static final int PICKED = Color.rgb(255, 235, 59);

    TextView title, words, status;
    LinearLayout grid;
    TextView[][] cells;
    boolean[][] marked;
    Board board;
    /**
     * The cell that starts the line being picked, or null.
     */
    int[] first;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ws_activity_word_search);
        typeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        title = (TextView) findViewById(R.id.title);
        words = (TextView) findViewById(R.id.words);
        status = (TextView) findViewById(R.id.status);
        grid = (LinearLayout) findViewById(R.id.grid);
        title.setTypeface(typeface);
        words.setTypeface(typeface);
        status.setTypeface(typeface);

        String category = getIntent().getStringExtra("catog");
        title.setText(category);
        board = new Board(SIZE, getResources().getStringArray(wordsOf(category)), new Random());

        cells = new TextView[SIZE][SIZE];
        marked = new boolean[SIZE][SIZE];
        for (int r = 0; r < SIZE; r++) {
            LinearLayout line = new LinearLayout(this);
            for (int c = 0; c < SIZE; c++) {
                final int row = r, col = c;
                TextView cell = new TextView(this);
                cell.setText(String.valueOf(board.letters[r][c]));
                cell.setTypeface(typeface);
                cell.setTextSize(20);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 8, 0, 8);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(row, col);
                    }
                });
                cells[r][c] = cell;
                line.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            grid.addView(line);
        }
        showWords();
    }

    /**
     * The word list for a category label; an unknown label gets the school words.
     */
    int wordsOf(String category) {
        if (getString(R.string.animals).equals(category))
            return R.array.ws_animals;
        if (getString(R.string.foods).equals(category))
            return R.array.ws_foods;
        if (getString(R.string.places).equals(category))
            return R.array.ws_places;
        if (getString(R.string.adjectives).equals(category))
            return R.array.ws_adjectives;
        return R.array.ws_school;
    }

    /**
     * The first tap starts a line, the second ends it and checks it.
     */
    void pick(int row, int col) {
        if (allWordsFound == 1)
            return;
        if (first == null) {
            first = new int[]{row, col};
            cells[row][col].setBackgroundColor(PICKED);
            return;
        }
        int[] start = first;
        first = null;
        String word = board.match(start[0], start[1], row, col);
        if (word != null) {
            int dr = Integer.signum(row - start[0]), dc = Integer.signum(col - start[1]);
            for (int i = 0; i < word.length(); i++)
                marked[start[0] + dr * i][start[1] + dc * i] = true;
            status.setText(word + "!");
        } else {
            status.setText("Try again");
        }
        repaint();
        showWords();
        if (board.isComplete()) {
            allWordsFound = 1;
            status.setText("Well done! You found all the words.");
        }
    }

    private void repaint() {
        for (int r = 0; r < SIZE; r++)
            for (int c = 0; c < SIZE; c++)
                cells[r][c].setBackgroundColor(marked[r][c] ? FOUND : Color.TRANSPARENT);
    }

    private void showWords() {
        StringBuilder text = new StringBuilder();
        for (String w : board.words)
            text.append(board.found.contains(w) ? getString(R.string.tick) + " " : "").append(w).append("   ");
        words.setText(text.toString().trim());
    }

    /**
     * The grid and its hidden words, apart from the screen.
     */
    static class Board {
        /**
         * Words run right, down, down-right or up-right.
         */
        static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}};

        final int size;
        final char[][] letters;
        /**
         * The hidden words in the order given; a word that fits nowhere is left out.
         */
        final List<String> words = new ArrayList<>();
        /**
         * Each hidden word's first and last cell: row, column, row, column.
         */
        final Map<String, int[]> places = new HashMap<>();
        final Set<String> found = new HashSet<>();

        Board(int size, String[] list, Random random) {
            this.size = size;
            letters = new char[size][size];
            for (String word : list)
                place(word.trim().toUpperCase(Locale.ROOT), random);
            for (int r = 0; r < size; r++)
                for (int c = 0; c < size; c++)
                    if (letters[r][c] == 0)
                        letters[r][c] = (char) ('A' + random.nextInt(26));
        }

        private void place(String word, Random random) {
            for (int attempt = 0; attempt < 500; attempt++) {
                int[] d = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
                int r = random.nextInt(size), c = random.nextInt(size);
                if (fits(word, r, c, d)) {
                    for (int i = 0; i < word.length(); i++)
                        letters[r + d[0] * i][c + d[1] * i] = word.charAt(i);
                    int last = word.length() - 1;
                    words.add(word);
                    places.put(word, new int[]{r, c, r + d[0] * last, c + d[1] * last});
                    return;
                }
            }
        }

        private boolean fits(String word, int r, int c, int[] d) {
            for (int i = 0; i < word.length(); i++) {
                int row = r + d[0] * i, col = c + d[1] * i;
                if (row < 0 || row >= size || col < 0 || col >= size)
                    return false;
                if (letters[row][col] != 0 && letters[row][col] != word.charAt(i))
                    return false;
            }
            return true;
        }

        /**
         * The letters from one cell to another along a row, a column or a diagonal, or null when
         * the two cells are not in such a line.
         */
        String line(int r1, int c1, int r2, int c2) {
            int rows = Math.abs(r2 - r1), cols = Math.abs(c2 - c1);
            if (rows != 0 && cols != 0 && rows != cols)
                return null;
            int dr = Integer.signum(r2 - r1), dc = Integer.signum(c2 - c1);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= Math.max(rows, cols); i++)
                text.append(letters[r1 + dr * i][c1 + dc * i]);
            return text.toString();
        }

        /**
         * Finds and returns the hidden word not yet found that the line spells, forwards or
         * backwards; null when it spells none.
         */
        String match(int r1, int c1, int r2, int c2) {
            String text = line(r1, c1, r2, c2);
            if (text == null)
                return null;
            String backwards = new StringBuilder(text).reverse().toString();
            for (String word : words) {
                if (!found.contains(word) && (word.equals(text) || word.equals(backwards))) {
                    found.add(word);
                    return word;
                }
            }
            return null;
        }

        boolean isComplete() {
            return found.size() == words.size();
        }
    }
}
