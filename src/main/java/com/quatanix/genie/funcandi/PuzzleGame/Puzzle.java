package com.quatanix.genie.funcandi.PuzzleGame;

import com.quatanix.genie.funcandi.PuzzleGame.enums.Difficulty;

import java.util.Random;

/**
 * The board of a picture puzzle: size x size cells, numbered row by row. cells[i] is the piece
 * shown in cell i, and piece p belongs in cell p, so the picture is whole when every cell holds
 * its own number.
 */
public class Puzzle {

    /**
     * Set when the child completes a puzzle by moving its pieces; PuzzleSolve clears it on every
     * start.
     */
    public static boolean gameCompleted;

    int size;
    int[] cells;

    public Puzzle(int size) {
        this.size = size;
        cells = new int[size * size];
        solve();
    }

    /**
     * Pieces per side: EASY 3, MEDIUM 4, HARD 5.
     */
    public static int sizeFor(Difficulty difficulty) {
        switch (difficulty) {
            case EASY:
                return 3;
            case MEDIUM:
                return 4;
            default:
                return 5;
        }
    }

    public void solve() {
        for (int i = 0; i < cells.length; i++)
            cells[i] = i;
    }

    /**
     * Mixes the pieces until at least one is out of place.
     */
    public void shuffle(Random random) {
        do {
            for (int i = cells.length - 1; i > 0; i--)
                swap(i, random.nextInt(i + 1));
        } while (isSolved());
    }

    public void swap(int a, int b) {
        int piece = cells[a];
        cells[a] = cells[b];
        cells[b] = piece;
    }

    public boolean isSolved() {
        for (int i = 0; i < cells.length; i++)
            if (cells[i] != i)
                return false;
        return true;
    }

    /**
     * The board as text: the size, then the pieces cell by cell, e.g. "3;0,2,1,3,4,5,6,7,8".
     */
    public String save() {
        StringBuilder text = new StringBuilder().append(size).append(';');
        for (int i = 0; i < cells.length; i++)
            text.append(i == 0 ? "" : ",").append(cells[i]);
        return text.toString();
    }

    /**
     * Reads what save wrote. Returns null for text that is not a whole board with every piece
     * once.
     */
    public static Puzzle load(String text) {
        try {
            String[] parts = text.trim().split(";");
            Puzzle puzzle = new Puzzle(Integer.parseInt(parts[0]));
            String[] pieces = parts[1].split(",");
            if (puzzle.size < 2 || pieces.length != puzzle.cells.length)
                return null;
            boolean[] seen = new boolean[pieces.length];
            for (int i = 0; i < pieces.length; i++) {
                int piece = Integer.parseInt(pieces[i]);
                if (piece < 0 || piece >= pieces.length || seen[piece])
                    return null;
                seen[piece] = true;
                puzzle.cells[i] = piece;
            }
            return puzzle;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
