package com.quatanix.genie.funcandi.PuzzleGame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quatanix.genie.funcandi.PuzzleGame.enums.Difficulty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Shows a Puzzle cut from one square picture and lets the child move its pieces. A piece dragged
 * onto another cell swaps with the piece there; a tap selects a piece and a tap on a second cell
 * swaps the two. The picture and the board are saved under the puzzle's path after every change.
 */
public class PuzzleView extends View {

    /**
     * Cleared whenever a puzzle is loaded. PuzzleSolve sends the player to the picture chooser
     * when it finds both this and game6_solved set.
     */
    public static boolean gohome;
    /**
     * True once the child has put the last piece home with a move of their own; the menu's solve
     * does not count. Cleared whenever a puzzle is loaded.
     */
    public static boolean game6_solved;

    static final String IMAGE = "image.png";
    static final String STATE = "state.txt";

    /**
     * Told when the child completes the puzzle.
     */
    public interface SolvedListener {
        void onSolved();
    }

    Puzzle puzzle;
    Bitmap image;
    String path;
    int selected = -1;
    int downCell = -1;
    SolvedListener solvedListener;
    private final Random random = new Random();
    private final Paint paint = new Paint();

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setSolvedListener(SolvedListener solvedListener) {
        this.solvedListener = solvedListener;
    }

    /**
     * Resumes the puzzle saved under path. A saved puzzle that is already whole is mixed again so
     * there is something to play.
     */
    public void loadPuzzle(String path) {
        this.path = path;
        Bitmap saved = BitmapFactory.decodeFile(new File(path, IMAGE).getPath());
        Puzzle board = Puzzle.load(read(new File(path, STATE)));
        if (saved == null || board == null) {
            Log.e("PuzzleView", "no saved puzzle under " + path);
            return;
        }
        start(saved, board);
        if (puzzle.isSolved())
            shuffle();
    }

    /**
     * Cuts a copy of img (the caller may recycle img as soon as this returns), mixes the pieces
     * and saves the new puzzle under path.
     */
    public void loadPuzzle(Bitmap img, Difficulty difficulty, String path) {
        this.path = path;
        Puzzle board = new Puzzle(Puzzle.sizeFor(difficulty));
        board.shuffle(random);
        start(img.copy(Bitmap.Config.ARGB_8888, false), board);
        new File(path).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(path, IMAGE))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("PuzzleView", "cannot save the picture", e);
        }
        save();
    }

    /**
     * Puts every piece home.
     */
    public void solve() {
        if (puzzle == null)
            return;
        puzzle.solve();
        changed();
    }

    /**
     * Mixes the pieces again.
     */
    public void shuffle() {
        if (puzzle == null)
            return;
        puzzle.shuffle(random);
        changed();
    }

    private void start(Bitmap picture, Puzzle board) {
        image = picture;
        puzzle = board;
        selected = -1;
        game6_solved = false;
        gohome = false;
        invalidate();
    }

    private void changed() {
        selected = -1;
        save();
        invalidate();
    }

    /**
     * Swaps the pieces in cells a and b; the move that makes the picture whole wins.
     */
    void move(int a, int b) {
        puzzle.swap(a, b);
        changed();
        if (puzzle.isSolved())
            solved();
    }

    private void solved() {
        game6_solved = true;
        Puzzle.gameCompleted = true;
        if (solvedListener != null) {
            solvedListener.onSolved();
        } else if (PuzzleSolve.fromGamesMenu) {
            // started from the games menu: its end screen leads back there
            getContext().startActivity(new Intent(getContext(), EndActivity.class));
        }
    }

    private void save() {
        if (path == null)
            return;
        try (FileOutputStream out = new FileOutputStream(new File(path, STATE))) {
            out.write(puzzle.save().getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("PuzzleView", "cannot save the puzzle", e);
        }
    }

    private static String read(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            return new String(bytes, 0, Math.max(n, 0), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The board is the largest square that fits, in the top left corner.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) puzzle.size;
    }

    /**
     * The cell under a point, or -1 outside the board.
     */
    int cellAt(float x, float y) {
        float cell = cellSize();
        if (x < 0 || y < 0 || x >= cell * puzzle.size || y >= cell * puzzle.size)
            return -1;
        return (int) (y / cell) * puzzle.size + (int) (x / cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzle == null || image == null)
            return;
        int n = puzzle.size;
        float cell = cellSize();
        int pieceWidth = image.getWidth() / n;
        int pieceHeight = image.getHeight() / n;
        for (int i = 0; i < n * n; i++) {
            int piece = puzzle.cells[i];
            Rect src = new Rect(piece % n * pieceWidth, piece / n * pieceHeight,
                    (piece % n + 1) * pieceWidth, (piece / n + 1) * pieceHeight);
            RectF dst = new RectF(i % n * cell, i / n * cell, (i % n + 1) * cell, (i / n + 1) * cell);
            canvas.drawBitmap(image, src, dst, null);
            if (!puzzle.isSolved()) {
                paint.setColor(i == selected ? Color.YELLOW : Color.WHITE);
                paint.setStrokeWidth(i == selected ? 6 : 2);
                canvas.drawRect(dst, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // a whole picture takes no more moves until it is mixed again
        if (puzzle == null || puzzle.isSolved())
            return false;
        int cell = cellAt(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downCell = cell;
                break;
            case MotionEvent.ACTION_UP:
                if (cell >= 0 && downCell >= 0) {
                    if (cell != downCell) {
                        move(downCell, cell);
                    } else if (selected < 0) {
                        selected = cell;
                    } else if (selected == cell) {
                        selected = -1;
                    } else {
                        move(selected, cell);
                    }
                    invalidate();
                }
                downCell = -1;
                break;
        }
        return true;
    }
}
