package com.quatanix.genie.funcandi.TaskWorkFlow;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mvc.imagepicker.ImagePicker;
import com.quatanix.genie.funcandi.PuzzleGame.PuzzleView;
import com.quatanix.genie.funcandi.PuzzleGame.enums.Difficulty;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;

/**
 * One Play & Win level: two photo tasks and a puzzle. Each part done is kept in the default
 * SharedPreferences, which the level picker reads: "levelN_1" and "levelN_2" once the task's photo
 * is uploaded, "levelN_3" once the puzzle is solved. When the last part is done the level submits
 * its stars as the score and shows LevelCompletedDialog, which leads to next().
 */
public abstract class LevelActivity extends BaseActivity implements ViewAction {
    /**
     * A completed level earns one star for each of its three parts.
     */
    static final int STARS = 3;
    private static final int[] PUZZLES = {R.drawable.puzzle_img1, R.drawable.puzzle_img2,
            R.drawable.puzzle_img3, R.drawable.puzzle_img4};

    TextView title, task1, task2, puzzleTask;
    Button upload1, upload2;
    PuzzleView puzzleView;
    Presenter presenter;
    CustomLoader progress;
    SharedPreferences sharedPreferences;
    Tasks tasks = new Tasks();
    /**
     * The photo task (1 or 2) whose picture is being picked and uploaded.
     */
    int pendingTask;

    /**
     * The level number, 1 to 5.
     */
    abstract int level();

    /**
     * The screen that the completed-level dialog opens.
     */
    abstract Class next();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twf_level);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        presenter = new Presenter(new Repository(), this, this);
        progress = new CustomLoader(this);

        title = (TextView) findViewById(R.id.title);
        task1 = (TextView) findViewById(R.id.task1);
        task2 = (TextView) findViewById(R.id.task2);
        puzzleTask = (TextView) findViewById(R.id.puzzle);
        upload1 = (Button) findViewById(R.id.upload1);
        upload2 = (Button) findViewById(R.id.upload2);
        puzzleView = (PuzzleView) findViewById(R.id.view);

        Typeface carter = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        title.setTypeface(Typeface.createFromAsset(getAssets(), "wood.ttf"));
        task1.setTypeface(carter);
        task2.setTypeface(carter);
        puzzleTask.setTypeface(carter);

        title.setText("Level " + level());
        task1.setText(tasks.getTask(level() - 1, 0));
        task2.setText(tasks.getTask(level() - 1, 1));
        puzzleTask.setText(tasks.getPuzzle());

        upload1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1);
            }
        });
        upload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(2);
            }
        });

        Bitmap image = BitmapFactory.decodeResource(getResources(), PUZZLES[(level() - 1) % PUZZLES.length]);
        Bitmap img = Bitmap.createScaledBitmap(image, 320, 320, false);
        puzzleView.loadPuzzle(img, Difficulty.EASY, getCacheDir().getAbsolutePath() + "/twf/" + level() + "/");
        img.recycle();
        image.recycle();
        // A puzzle solved before is shown whole, and a whole picture takes no moves.
        if (isDone(3))
            puzzleView.solve();
        puzzleView.setSolvedListener(new PuzzleView.SolvedListener() {
            @Override
            public void onSolved() {
                done(3);
            }
        });
        showParts();
    }

    void pickImage(int task) {
        pendingTask = task;
        ImagePicker.pickImage(this, "Select your image:");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
        // nothing is uploaded when the picker was cancelled
        if (bitmap != null)
            presenter.addTaskImage(bitmap);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void taskImageUploaded() {
        done(pendingTask);
    }

    /**
     * Marks part 1, 2 or 3 done; the part that completes the level ends it.
     */
    void done(int part) {
        sharedPreferences.edit().putBoolean(key(part), true).apply();
        showParts();
        if (isDone(1) && isDone(2) && isDone(3)) {
            presenter.sendScore(String.valueOf(STARS));
            LevelCompletedDialog.STARS = STARS;
            new LevelCompletedDialog(this, next());
        }
    }

    boolean isDone(int part) {
        return sharedPreferences.getBoolean(key(part), false);
    }

    String key(int part) {
        return "level" + level() + "_" + part;
    }

    private void showParts() {
        showPart(upload1, isDone(1));
        showPart(upload2, isDone(2));
        puzzleTask.setText(isDone(3) ? getString(R.string.tick) + " " + tasks.getPuzzle() : tasks.getPuzzle());
    }

    private void showPart(Button upload, boolean done) {
        upload.setEnabled(!done);
        upload.setText(done ? getString(R.string.tick) + " Done" : "Upload photo");
    }

    @Override
    public void showLoader() {
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }
}
