/*
 * Runs a room-decorating game inside one custom view. The constructor decodes eight categories of
 * five item images, each in a full size, a placement size and a thumbnail size, and the user pages
 * through the categories with arrow buttons. A tap on a thumbnail in the bottom strip sets a
 * selection flag, and a later tap on one of eight numbered circles sets that slot's click flag;
 * onTouchEvent then calls invalidate so onDraw copies the chosen image into the slot and scores
 * it. The int flag fields carry state between the two methods, and onDraw clears the click,
 * selection and row-change flags once it has acted on them. Progress goes out through two static
 * counters, a pop-up appears at four placed items, and a tap on the end screen launches the next
 * activity.
 */
package com.quatanix.genie.funcandi.GameDesignroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.games.ActivityGames;

import java.io.File;

public class GameView extends View {

    /**
     * Copied from placedCount and score at the end of every onDraw so other code can read
     * progress; being static, they are shared by every GameView instance and hold the values from
     * the latest draw of any of them.
     */
    public static  int TotalObjectsPlaced=0;
    public  static  int CorrectlyPlacedObjects=0;

    /**
     * clickedN is set to 1 by onTouchEvent when slot N is tapped while a thumbnail is selected;
     * onDraw fills slot index N-1 from it and resets it to 0. These names are 1-based, while
     * slotBitmaps, placed and correct are 0-based.
     */
    int clicked1 = 0;
    int clicked2 = 0;
    int clicked3 = 0;
    int clicked4 = 0;
    int clicked5 = 0;
    int clicked6 = 0;
    int clicked7 = 0;
    int clicked8 = 0;
    /**
     * selectedN marks thumbnail column N-1 of the current row as chosen. Each thumbnail hit sets
     * one and clears the other four, and onDraw clears it once a slot takes the image, so every
     * placement needs a fresh thumbnail tap.
     */
    int selected1 = 0;
    int selected2 = 0;
    int selected3 = 0;
    int selected4 = 0;
    int selected5 = 0;
    /**
     * A slot accepts a tap only while its enabledN is 1; all start at 1 and nothing in this class
     * assigns them again.
     */
    int enabled1 = 1;
    int enabled2 = 1;
    int enabled3 = 1;
    int enabled4 = 1;
    int enabled5 = 1;
    int enabled6 = 1;
    int enabled7 = 1;
    int enabled8 = 1;
    /**
     * pickedN becomes 1 the first time slot N receives an image and is never set back to 0; while
     * it is 0 onDraw draws the slot's numbered circle, so a filled slot loses its circle for good.
     */
    int picked1 = 0;
    int picked2 = 0;
    int picked3 = 0;
    int picked4 = 0;
    int picked5 = 0;
    int picked6 = 0;
    int picked7 = 0;
    int picked8 = 0;
    /**
     * Count of entries of placed equal to 1, recounted by onDraw; onTouchEvent reads the value
     * from the last draw to decide whether the four-item pop-up is on screen.
     */
    int placedCount = 0;
    /**
     * Set to 1 by onDraw once all eight slots are filled, or by the pop-up's quit button; while it
     * is 1 the end overlay is drawn and a tap in the bottom quarter leaves the game.
     */
    int finished = 0;
    /**
     * Index of the category shown in the bottom strip, kept within 0 to 7 by the arrow handler; it
     * also chooses which row of scaledBitmaps a slot receives and whether the slot scores.
     */
    int row = 0;
    /**
     * Image drawn for each of the eight slots; all start as the one blank drawable and are
     * replaced by a scaledBitmaps entry when a slot is filled.
     */
    Bitmap slotBitmaps[];
    /**
     * 1 for each slot that has received an item; it never returns to 0, so placing into an already
     * filled slot swaps the image without raising placedCount.
     */
    int placed[];
    /**
     * Set by the arrow handler when row changes; the next onDraw then clears every pending
     * selected and clicked flag and resets this one.
     */
    boolean drawn = false;
    /**
     * Decoded source images indexed [category][choice], eight categories of five choices, in the
     * row order that titles and the scoring rules use.
     */
    Bitmap originals[][];
    /**
     * Small copies shown in the bottom strip for the current row.
     */
    Bitmap thumbnails[][];
    /**
     * Copies at the size an item takes when it sits in a slot; the size depends only on the
     * category row.
     */
    Bitmap scaledBitmaps[][];
    int score = 0;
    /**
     * 1 where the slot's current item comes from a category that suits that slot, else 0; indexed
     * like placed and slotBitmaps, and summed into score.
     */
    int correct[] = new int[8];
    int itemCount = 0;
    /**
     * Prompt text per row, drawn just above the thumbnails.
     */
    String titles[];
    /**
     * Becomes 1 when the pop-up's continue or quit button is tapped and is never reset, so the
     * four-item pop-up can be answered only once.
     */
    int continued = 0;
    /**
     * 1 when the player left through the pop-up's quit button; it picks the shorter message on the
     * end overlay.
     */
    int quitting = 0;
    /**
     * String handed in by the creator; callEndActivity compares it with "true" to choose the next
     * activity.
     */
    String flag;
    Context context;
    Intent intent;
    Typeface typeface;
    /**
     * Display size from the resources' display metrics, used to size bitmaps; drawing positions
     * and hit tests use the view's getWidth and getHeight instead.
     */
    int screenWidth, screenHeight;
    Bitmap finishImage, background, scaledBackground, continueButton, quitButton, nextButton, prevButton;

    Paint paint;

    /**
     * Decodes and scales every bitmap up front, so later draws only blit prepared images; flag is
     * kept for callEndActivity.
     */
    public GameView(Context context, String flag) {
        super(context);

        // Empties the app's cache directory each time a GameView is built; any exception is
        // swallowed, so a failed delete does not stop construction.
        deleteCache(context);
        this.flag = flag;

        slotBitmaps = new Bitmap[8];

        //slotImages
        Bitmap blank = BitmapFactory.decodeResource(getResources(), R.drawable.designroom_blank);

        // All eight slots share one decoded blank bitmap until they are filled.
        for (int i = 0; i < 8; i++)
            slotBitmaps[i] = blank;


        placed = new int[8];

        for (int i = 0; i < 8; i++)
            placed[i] = 0;


        // Each array is [8][5]: the first index is the category row, the second the choice within
        // it.
        originals = new Bitmap[8][5];
        thumbnails = new Bitmap[8][5];
        scaledBitmaps = new Bitmap[8][5];
        this.context = context;
        // Loads the font from the app's assets; onDraw sets it on the shared paint before drawing
        // text.
        typeface = Typeface.createFromAsset(context.getAssets(), "raleway.ttf");

        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        // Only a request to the runtime to collect garbage before the large batch of decodes that
        // follows.
        System.gc();

        Bitmap finishRaw = BitmapFactory.decodeResource(this.getResources(), R.drawable.designroom_finish);
        finishImage = Bitmap.createScaledBitmap(finishRaw, screenWidth / 7, screenWidth / 18, false);
        background = BitmapFactory.decodeResource(getResources(), R.drawable.room1);
        // The background is stretched to the full display size, ignoring its aspect ratio, and
        // onDraw draws it at 0,0.
        scaledBackground = Bitmap.createScaledBitmap(background, screenWidth, screenHeight, false);

        Bitmap continueRaw = BitmapFactory.decodeResource(this.getResources(), R.drawable.designroom_cont);
        // Continue and quit share one size, screenWidth/4 by screenWidth/14; on a 1920-wide screen
        // that is 480 by 137. onTouchEvent reads these sizes back for the button hit boxes.
        continueButton = Bitmap.createScaledBitmap(continueRaw, screenWidth / 4, screenWidth / 14, false);
        Bitmap quitRaw = BitmapFactory.decodeResource(this.getResources(), R.drawable.designroom_quit);
        quitButton = Bitmap.createScaledBitmap(quitRaw, screenWidth / 4, screenWidth / 14, false);

        Bitmap arrowRaw = BitmapFactory.decodeResource(this.getResources(), R.drawable.designroom_arrow);
        // Both arrows are screenWidth/10 by screenWidth/14; onTouchEvent uses their widths for the
        // arrow hit boxes.
        nextButton = Bitmap.createScaledBitmap(arrowRaw, screenWidth / 10, screenWidth / 14, false);
        Bitmap prevRaw = BitmapFactory.decodeResource(this.getResources(), R.drawable.designroom_prev);
        prevButton = Bitmap.createScaledBitmap(prevRaw, screenWidth / 10, screenWidth / 14, false);

        //bulbs
        originals[0][0] = BitmapFactory.decodeResource(getResources(), R.drawable.bulb1);
        originals[0][1] = BitmapFactory.decodeResource(getResources(), R.drawable.bulb2);
        originals[0][2] = BitmapFactory.decodeResource(getResources(), R.drawable.bulb3);
        originals[0][3] = BitmapFactory.decodeResource(getResources(), R.drawable.bulb4);
        originals[0][4] = BitmapFactory.decodeResource(getResources(), R.drawable.bulb5);

        //pots
        originals[1][0] = BitmapFactory.decodeResource(getResources(), R.drawable.pot4);
        originals[1][1] = BitmapFactory.decodeResource(getResources(), R.drawable.pot5);
        originals[1][2] = BitmapFactory.decodeResource(getResources(), R.drawable.pot6);
        originals[1][3] = BitmapFactory.decodeResource(getResources(), R.drawable.pot7);
        originals[1][4] = BitmapFactory.decodeResource(getResources(), R.drawable.pot4);

        //flower pots
        originals[2][0] = BitmapFactory.decodeResource(getResources(), R.drawable.pot12);
        originals[2][1] = BitmapFactory.decodeResource(getResources(), R.drawable.pot13);
        originals[2][2] = BitmapFactory.decodeResource(getResources(), R.drawable.pot14);
        originals[2][3] = BitmapFactory.decodeResource(getResources(), R.drawable.pot15);
        originals[2][4] = BitmapFactory.decodeResource(getResources(), R.drawable.pot16);

        //lamps
        originals[3][0] = BitmapFactory.decodeResource(getResources(), R.drawable.lamp1);
        originals[3][1] = BitmapFactory.decodeResource(getResources(), R.drawable.lamp2);
        originals[3][2] = BitmapFactory.decodeResource(getResources(), R.drawable.lamp3);
        originals[3][3] = BitmapFactory.decodeResource(getResources(), R.drawable.lamp4);
        originals[3][4] = BitmapFactory.decodeResource(getResources(), R.drawable.lamp5);

        //wall photos
        originals[4][0] = BitmapFactory.decodeResource(getResources(), R.drawable.wallphoto);
        originals[4][1] = BitmapFactory.decodeResource(getResources(), R.drawable.wallphoto2);
        originals[4][2] = BitmapFactory.decodeResource(getResources(), R.drawable.wallphoto3);
        originals[4][3] = BitmapFactory.decodeResource(getResources(), R.drawable.wallphoto4);
        originals[4][4] = BitmapFactory.decodeResource(getResources(), R.drawable.wallphoto5);

        //tables
        originals[5][0] = BitmapFactory.decodeResource(getResources(), R.drawable.table1);
        originals[5][1] = BitmapFactory.decodeResource(getResources(), R.drawable.table2);
        originals[5][2] = BitmapFactory.decodeResource(getResources(), R.drawable.table3);
        originals[5][3] = BitmapFactory.decodeResource(getResources(), R.drawable.table4);
        originals[5][4] = BitmapFactory.decodeResource(getResources(), R.drawable.table5);

        //sofas
        originals[6][0] = BitmapFactory.decodeResource(getResources(), R.drawable.sofa3);
        originals[6][1] = BitmapFactory.decodeResource(getResources(), R.drawable.sofa4);
        originals[6][2] = BitmapFactory.decodeResource(getResources(), R.drawable.sofa5);
        originals[6][3] = BitmapFactory.decodeResource(getResources(), R.drawable.sofa6);
        originals[6][4] = BitmapFactory.decodeResource(getResources(), R.drawable.sofa7);

        //tables
        originals[7][0] = BitmapFactory.decodeResource(getResources(), R.drawable.table24);
        originals[7][1] = BitmapFactory.decodeResource(getResources(), R.drawable.table25);
        originals[7][2] = BitmapFactory.decodeResource(getResources(), R.drawable.table26);
        originals[7][3] = BitmapFactory.decodeResource(getResources(), R.drawable.table27);
        originals[7][4] = BitmapFactory.decodeResource(getResources(), R.drawable.table28);


        System.gc();
        // Placement sizes by category, width by height with w as screenWidth: bulbs and frames w/8
        // square, pots w/11 by w/8, vases and lamps w/16 by w/8, row 5 tables w/5 by w/11, sofas
        // w/3 by w/6, row 7 tables w/4 by w/8. On a 1080-wide screen a sofa becomes 360 by 180.
        for (int i = 0; i < 5; i++)
            // bulbs
            scaledBitmaps[0][i] = Bitmap.createScaledBitmap(originals[0][i], screenWidth / 8, screenWidth / 8, false);

        for (int i = 0; i < 5; i++)
            //pots
            scaledBitmaps[1][i] = Bitmap.createScaledBitmap(originals[1][i], screenWidth / 11, screenWidth / 8, false);

        for (int i = 0; i < 5; i++)
            //flowerpots
            scaledBitmaps[2][i] = Bitmap.createScaledBitmap(originals[2][i], screenWidth / 16, screenWidth / 8, false);

        for (int i = 0; i < 5; i++)
            // lamps
            scaledBitmaps[3][i] = Bitmap.createScaledBitmap(originals[3][i], screenWidth / 16, screenWidth / 8, false);


        for (int i = 0; i < 5; i++)
            //frames
            scaledBitmaps[4][i] = Bitmap.createScaledBitmap(originals[4][i], screenWidth / 8, screenWidth / 8, false);

        for (int i = 0; i < 5; i++)
            //tables
            scaledBitmaps[5][i] = Bitmap.createScaledBitmap(originals[5][i], screenWidth / 5, screenWidth / 11, false);

        for (int i = 0; i < 5; i++)
            //sofas
            scaledBitmaps[6][i] = Bitmap.createScaledBitmap(originals[6][i], screenWidth / 3, screenWidth / 6, false);

        for (int i = 0; i < 5; i++)
            //tables
            scaledBitmaps[7][i] = Bitmap.createScaledBitmap(originals[7][i], screenWidth / 4, screenWidth / 8, false);


        System.gc();

        // Thumbnails are screenWidth/12 tall except row 6 at screenWidth/11, with widths from
        // screenWidth/18 to screenWidth/10 by row; the first two loops each run once, for rows 0
        // and 1.
        for (int i = 0; i < 1; i++)
            for (int j = 0; j < 5; j++)
                //thumbnails
                thumbnails[i][j] = Bitmap.createScaledBitmap(originals[i][j], screenWidth / 14, screenWidth / 12, false);

        for (int i = 1; i < 2; i++)
            for (int j = 0; j < 5; j++)
                thumbnails[i][j] = Bitmap.createScaledBitmap(originals[i][j], screenWidth / 16, screenWidth / 12, false);


        for (int j = 0; j < 5; j++)
            thumbnails[2][j] = Bitmap.createScaledBitmap(originals[2][j], screenWidth / 18, screenWidth / 12, false);


        for (int j = 0; j < 5; j++)
            thumbnails[3][j] = Bitmap.createScaledBitmap(originals[3][j], screenWidth / 15, screenWidth / 12, false);


        for (int j = 0; j < 5; j++)
            thumbnails[4][j] = Bitmap.createScaledBitmap(originals[4][j], screenWidth / 14, screenWidth / 12, false);

        for (int j = 0; j < 5; j++)
            thumbnails[5][j] = Bitmap.createScaledBitmap(originals[5][j], screenWidth / 12, screenWidth / 12, false);


        for (int j = 0; j < 5; j++)
            thumbnails[6][j] = Bitmap.createScaledBitmap(originals[6][j], screenWidth / 10, screenWidth / 11, false);

        for (int i = 0; i < 5; i++)
            thumbnails[7][i] = Bitmap.createScaledBitmap(originals[7][i], screenWidth / 12, screenWidth / 12, false);


        // One prompt per row; rows 5 and 7 both ask for a table.
        titles = new String[8];
        titles[0] = "Select a Bulb and place it to any above position";
        titles[1] = "Select a Plant and place it to any above position";
        titles[2] = "Select a Flower Vase and place it to any above position";
        titles[3] = "Select a Lamp and place it to any above position";
        titles[4] = "Select a Frame and place it to any above position";
        titles[5] = "Select a Table and place it to any above position";
        titles[6] = "Select a Sofa and place it to any above position";
        titles[7] = "Select a Table and place it to any above position";


        // One Paint serves every shape and text in onDraw, so each drawing step sets its own
        // color, alpha and text size before use.
        paint = new Paint();

    }

    /**
     * Each pass redraws the whole scene from the fields, then applies any pending slot fill,
     * recounts progress and overlays the pop-up or end screen. Fills happen here rather than in
     * the touch handler, so a tap takes effect only once the handler calls invalidate.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //draw background
        canvas.drawBitmap(scaledBackground, 0, 0, null);
        // A white band with alpha 190 covers the bottom quarter, behind the thumbnail strip and
        // the arrows.
        paint.setColor(Color.WHITE);
        paint.setAlpha(190);
        canvas.drawRect(0, getHeight() - (getHeight() / 4), getWidth(), getHeight(), paint);
        paint.setTypeface(typeface);

        // The arrow handler keeps row within 0 to 7, so this branch runs on every draw.
        if (row < 8) {
            // Five thumbnails sit on one line at y = height - height/6, with x at width/6, width/6
            // + width/7, width/2, width/2 + width/7 and width - width/4; on a 1920 by 1080 view
            // that is x 320, 594, 960, 1234 and 1440 at y 900. The touch handler tests the same
            // left edges.
            canvas.drawBitmap(thumbnails[row][0], getWidth() / 6, getHeight() - (getHeight() / 6), null);
            canvas.drawBitmap(thumbnails[row][1], (getWidth() / 6 + (getWidth() / 7)), getHeight() - (getHeight() / 6), null);
            canvas.drawBitmap(thumbnails[row][2], getWidth() / 2, getHeight() - (getHeight() / 6), null);
            canvas.drawBitmap(thumbnails[row][3], (getWidth() / 2 + (getWidth() / 7)), getHeight() - (getHeight() / 6), null);
            canvas.drawBitmap(thumbnails[row][4], (getWidth() - (getWidth() / 4)), getHeight() - (getHeight() / 6), null);
            //objectNames

            paint.setTextSize(getWidth() / 39);
            paint.setColor(Color.BLACK);
            paint.setFakeBoldText(true);
            // The prompt's baseline sits height/65 above the top edge of the thumbnails.
            canvas.drawText(titles[row], getWidth() / 5, (getHeight() - (getHeight() / 6)) - getHeight() / 65, paint);
        }
        // Text size for the circle numbers; the pop-up and end screen set their own sizes later.
        paint.setTextSize(getWidth() / 40);
        //draw circles and placed all the objects
        { // subBlock for you to identify the event
            // Before drawing if a new bitmap is selected :)

            if (drawn == true) {
                // drawn is set after the row changes. Clearing every selected and clicked flag
                // here means a pick made on one row never carries over to another row's images.
                selected1 = 0;
                selected3 = 0;
                selected4 = 0;
                selected5 = 0;
                selected2 = 0;
                clicked1 = 0;
                clicked3 = 0;
                clicked4 = 0;
                clicked5 = 0;
                clicked2 = 0;
                clicked6 = 0;
                clicked7 = 0;
                clicked8 = 0;
                drawn = false;
            }

            // clickedN fills slotBitmaps[N-1]. Whichever selectedN is set picks column N-1 of
            // scaledBitmaps[row]. The block clears both flags, so the next pick starts afresh.
            if (clicked1 == 1) {
                if (selected1 == 1) {
                    slotBitmaps[0] = scaledBitmaps[row][0];
                    picked1 = 1;
                    selected1 = 0;
                }
                if (selected2 == 1) {
                    slotBitmaps[0] = scaledBitmaps[row][1];
                    picked1 = 1;
                    selected2 = 0;
                }
                if (selected3 == 1) {
                    slotBitmaps[0] = scaledBitmaps[row][2];
                    picked1 = 1;
                    selected3 = 0;
                }
                if (selected4 == 1) {
                    slotBitmaps[0] = scaledBitmaps[row][3];
                    picked1 = 1;
                    selected4 = 0;
                }
                if (selected5 == 1) {
                    slotBitmaps[0] = scaledBitmaps[row][4];
                    picked1 = 1;
                    selected5 = 0;
                }
                // Marks slot 0 filled and consumes the click; the placed-image step further down
                // draws slotBitmaps[0] from now on.
                placed[0] = 1;
                clicked1 = 0;

                // A slot counts as correct while its item came from a row that suits it, so a
                // replaced item replaces its mark too. By slot index: 0 on row 0;
                // 1 on row 5; 2 on rows 6 or 7; 3 on rows 1, 2 or 7; 4 and 5 on rows 1 or 2; 6 on
                // row 4; 7 on rows 1, 2 or 3. Rows follow the order of originals, so row 0 is
                // bulbs and row 4 is wall photos.
                correct[0] = (row == 0) ? 1 : 0;
            }
            if (clicked2 == 1) {
                if (selected1 == 1) {
                    slotBitmaps[1] = scaledBitmaps[row][0];
                    picked2 = 1;
                    selected1 = 0;
                }
                if (selected2 == 1) {
                    slotBitmaps[1] = scaledBitmaps[row][1];
                    picked2 = 1;
                    selected2 = 0;
                }
                if (selected3 == 1) {
                    slotBitmaps[1] = scaledBitmaps[row][2];
                    picked2 = 1;
                    selected3 = 0;
                }
                if (selected4 == 1) {
                    slotBitmaps[1] = scaledBitmaps[row][3];
                    picked2 = 1;
                    selected4 = 0;
                }
                if (selected5 == 1) {
                    slotBitmaps[1] = scaledBitmaps[row][4];
                    picked2 = 1;
                    selected5 = 0;
                }
                placed[1] = 1;
                clicked2 = 0;

                correct[1] = (row == 5) ? 1 : 0;
            }
            if (clicked3 == 1) {
                if (selected1 == 1) {
                    slotBitmaps[2] = scaledBitmaps[row][0];
                    picked3 = 1;
                    selected1 = 0;
                }
                if (selected2 == 1) {
                    slotBitmaps[2] = scaledBitmaps[row][1];
                    picked3 = 1;
                    selected2 = 0;
                }
                if (selected3 == 1) {
                    slotBitmaps[2] = scaledBitmaps[row][2];
                    picked3 = 1;
                    selected3 = 0;
                }
                if (selected4 == 1) {
                    slotBitmaps[2] = scaledBitmaps[row][3];
                    picked3 = 1;
                    selected4 = 0;
                }
                if (selected5 == 1) {
                    slotBitmaps[2] = scaledBitmaps[row][4];
                    picked3 = 1;
                    selected5 = 0;
                }
                placed[2] = 1;
                clicked3 = 0;
                itemCount++;
                correct[2] = (row == 6 || row == 7) ? 1 : 0;
            }
            if (clicked4 == 1) {
                if (selected1 == 1) {
                    slotBitmaps[3] = scaledBitmaps[row][0];
                    picked4 = 1;
                    selected1 = 0;
                }
                if (selected2 == 1) {
                    slotBitmaps[3] = scaledBitmaps[row][1];
                    picked4 = 1;
                    selected2 = 0;
                }
                if (selected3 == 1) {
                    slotBitmaps[3] = scaledBitmaps[row][2];
                    picked4 = 1;
                    selected3 = 0;
                }
                if (selected4 == 1) {
                    slotBitmaps[3] = scaledBitmaps[row][3];
                    picked4 = 1;
                    selected4 = 0;
                }
                if (selected5 == 1) {
                    slotBitmaps[3] = scaledBitmaps[row][4];
                    picked4 = 1;
                    selected5 = 0;
                }
                placed[3] = 1;
                clicked4 = 0;
                correct[3] = (row == 1 || row == 2 || row == 7) ? 1 : 0;
            }
            if (clicked5 == 1) {
                if (selected1 == 1) {
                    slotBitmaps[4] = scaledBitmaps[row][0];
                    picked5 = 1;
                    selected1 = 0;
                }
                if (selected2 == 1) {
                    slotBitmaps[4] = scaledBitmaps[row][1];
                    picked5 = 1;
                    selected2 = 0;
                }
                if (selected3 == 1) {
                    slotBitmaps[4] = scaledBitmaps[row][2];
                    picked5 = 1;
                    selected3 = 0;
                }
                if (selected4 == 1) {
                    slotBitmaps[4] = scaledBitmaps[row][3];
                    picked5 = 1;
                    selected4 = 0;
                }
                if (selected5 == 1) {
                    slotBitmaps[4] = scaledBitmaps[row][4];
                    picked5 = 1;
                    selected5 = 0;
                }
                placed[4] = 1;
                clicked5 = 0;

                correct[4] = (row == 1 || row == 2) ? 1 : 0;

            }
            if (clicked6 == 1) {
                if (selected1 == 1) {
                    slotBitmaps[5] = scaledBitmaps[row][0];
                    picked6 = 1;
                    selected1 = 0;
                }
                if (selected2 == 1) {
                    slotBitmaps[5] = scaledBitmaps[row][1];
                    picked6 = 1;
                    selected2 = 0;
                }
                if (selected3 == 1) {
                    slotBitmaps[5] = scaledBitmaps[row][2];
                    picked6 = 1;
                    selected3 = 0;
                }
                if (selected4 == 1) {
                    slotBitmaps[5] = scaledBitmaps[row][3];
                    picked6 = 1;
                    selected4 = 0;
                }
                if (selected5 == 1) {
                    slotBitmaps[5] = scaledBitmaps[row][4];
                    picked6 = 1;
                    selected5 = 0;
                }
                placed[5] = 1;
                clicked6 = 0;

                correct[5] = (row == 1 || row == 2) ? 1 : 0;

            }
            if (clicked7 == 1) {
                if (selected1 == 1) {
                    slotBitmaps[6] = scaledBitmaps[row][0];
                    picked7 = 1;
                    selected1 = 0;
                }
                if (selected2 == 1) {
                    slotBitmaps[6] = scaledBitmaps[row][1];
                    picked7 = 1;
                    selected2 = 0;
                }
                if (selected3 == 1) {
                    slotBitmaps[6] = scaledBitmaps[row][2];
                    picked7 = 1;
                    selected3 = 0;
                }
                if (selected4 == 1) {
                    slotBitmaps[6] = scaledBitmaps[row][3];
                    picked7 = 1;
                    selected4 = 0;
                }
                if (selected5 == 1) {
                    slotBitmaps[6] = scaledBitmaps[row][4];
                    picked7 = 1;
                    selected5 = 0;
                }
                placed[6] = 1;
                clicked7 = 0;

                correct[6] = (row == 4) ? 1 : 0;
            }
            if (clicked8 == 1) {

                if (selected1 == 1) {
                    slotBitmaps[7] = scaledBitmaps[row][0];
                    picked8 = 1;
                    selected1 = 0;
                }
                if (selected2 == 1) {
                    slotBitmaps[7] = scaledBitmaps[row][1];
                    picked8 = 1;
                    selected2 = 0;
                }
                if (selected3 == 1) {
                    slotBitmaps[7] = scaledBitmaps[row][2];
                    picked8 = 1;
                    selected3 = 0;
                }
                if (selected4 == 1) {
                    slotBitmaps[7] = scaledBitmaps[row][3];
                    picked8 = 1;
                    selected4 = 0;
                }
                if (selected5 == 1) {
                    slotBitmaps[7] = scaledBitmaps[row][4];
                    picked8 = 1;
                    selected5 = 0;
                }
                placed[7] = 1;
                clicked8 = 0;

                correct[7] = (row == 1 || row == 2 || row == 3) ? 1 : 0;
            }
            //navigation arrows
            paint.setColor(Color.WHITE);
            paint.setAlpha(80);
            // The arrows are drawn through paint, so its alpha of 80 makes them translucent; their
            // positions match the arrow hit boxes in onTouchEvent.
            canvas.drawBitmap(nextButton,getWidth()-(getWidth()/8),getHeight()-(getHeight()/7),paint);
            canvas.drawBitmap(prevButton,getWidth()/22,getHeight()-(getHeight()/7),paint);
            //all Circles
            //1st
            paint.setColor(Color.WHITE);
            paint.setAlpha(150);
            // Each unfilled slot shows a white circle of radius width/18 with a number. The
            // numbers do not follow slot index: slots 0 to 7 show 4, 2, 3, 7, 1, 5, 6 and 8.
            // Circle centres must stay in step with the slot hit boxes in onTouchEvent.
            if (picked1 == 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 10, getWidth() / 18, paint);

                paint.setColor(Color.BLACK);
                // The digit is shifted width/100 left of and below the centre so it sits roughly
                // in the middle of the circle.
                canvas.drawText("4", (getWidth() / 2) - (getWidth() / 100), (getHeight() / 10) + (getWidth() / 100), paint);
            }
            //2nd
            paint.setColor(Color.WHITE);
            paint.setAlpha(150);
            if (picked2 == 0) {
                canvas.drawCircle(getWidth() / 4, getHeight() / 2 + getHeight() / 15, getWidth() / 18, paint);

                paint.setColor(Color.BLACK);
                canvas.drawText("2", (getWidth() / 4) - (getWidth() / 100), (getHeight() / 2 + getHeight() / 15) + (getWidth() / 100), paint);
            }
            //3rd
            paint.setColor(Color.WHITE);
            paint.setAlpha(150);
            if (picked3 == 0) {
                canvas.drawCircle(getWidth() / 2 + getWidth() / 4, getHeight() / 2 + getHeight() / 12, getWidth() / 18, paint);

                paint.setColor(Color.BLACK);
                canvas.drawText("3", (getWidth() / 2 + getWidth() / 4) - (getWidth() / 100), (getHeight() / 2 + getHeight() / 12) + (getWidth() / 100), paint);
            }
            //4th
            paint.setColor(Color.WHITE);
            paint.setAlpha(150);
            if (picked4 == 0) {
                canvas.drawCircle(getWidth() / 2 - getWidth() / 10, getHeight() - (getHeight() / 3), getWidth() / 18, paint);

                paint.setColor(Color.BLACK);
                canvas.drawText("7", (getWidth() / 2 - getWidth() / 10) - (getWidth() / 100), (getHeight() - (getHeight() / 3)) + (getWidth() / 100), paint);
            }
            //5th
            paint.setColor(Color.WHITE);
            paint.setAlpha(150);
            if (picked5 == 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2 + getHeight() / 18, getWidth() / 18, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText("1", (getWidth() / 2) - (getWidth() / 100), (getHeight() / 2 + getHeight() / 18) + (getWidth() / 100), paint);
            }
            //6th
            paint.setColor(Color.WHITE);
            paint.setAlpha(150);
            if (picked6 == 0) {
                canvas.drawCircle(getWidth() / 6, getHeight() / 3, getWidth() / 18, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText("5", (getWidth() / 6) - (getWidth() / 100), (getHeight() / 3) + (getWidth() / 100), paint);
            }
            //7th
            paint.setColor(Color.WHITE);
            paint.setAlpha(150);

            if (picked7 == 0) {
                canvas.drawCircle(getWidth() - getWidth() / 5, getHeight() / 5, getWidth() / 18, paint);

                paint.setColor(Color.BLACK);
                canvas.drawText("6", (getWidth() - getWidth() / 5) - (getWidth() / 100), (getHeight() / 5) + (getWidth() / 100), paint);
            }
            //8th
            paint.setColor(Color.WHITE);
            paint.setAlpha(150);
            if (picked8 == 0) {
                canvas.drawCircle(getWidth() / 16, getHeight() - (getHeight() / 3), getWidth() / 18, paint);

                paint.setColor(Color.BLACK);
                canvas.drawText("8", (getWidth() / 16) - (getWidth() / 100), (getHeight() - (getHeight() / 3)) + (getWidth() / 100), paint);
            }
            //bitmaps here are placed
            if (placed[0] == 1)
                canvas.drawBitmap(slotBitmaps[0], getWidth() / 2 - getWidth() / 18, getHeight() / 10 - getWidth() / 18, null);


            // A filled slot's image is drawn with its top-left pulled up and left from the circle
            // centre, mostly by width/18, so the item covers where the circle was. For slot 1 on a
            // 1920 by 1080 view: x = 480 - 106 = 374, y = 540 + 108 - 137 = 511.
            if (placed[1] == 1)
                canvas.drawBitmap(slotBitmaps[1], getWidth() / 4 - getWidth() / 18, getHeight() / 2 + getHeight() / 10 - getWidth() / 14, null);

            if (placed[2] == 1)
                canvas.drawBitmap(slotBitmaps[2], (getWidth() - getWidth() / 3) - getWidth() / 18, getHeight() / 2 + getHeight() / 7 - getWidth() / 14, null);

            if (placed[3] == 1)
                canvas.drawBitmap(slotBitmaps[3], (getWidth() / 2 - getWidth() / 10) - getWidth() / 18, (getHeight() - (getHeight() / 3)) - getWidth() / 18, null);

            if (placed[4] == 1)
                canvas.drawBitmap(slotBitmaps[4], getWidth() / 2 - getWidth() / 12, getHeight() / 2 - getWidth() / 18, null);

            if (placed[5] == 1)
                canvas.drawBitmap(slotBitmaps[5], getWidth() / 6 - getWidth() / 18, getHeight() / 3 - getHeight() / 18, null);

            if (placed[6] == 1)
                canvas.drawBitmap(slotBitmaps[6], (getWidth() - getWidth() / 5) - getWidth() / 18, (getHeight() / 5) - getHeight() / 18, null);

            if (placed[7] == 1)
                canvas.drawBitmap(slotBitmaps[7], getWidth() / 16 - getWidth() / 18, (getHeight() / 2), null);

            // Recounted from placed[] and correct[] on every draw. The touch handler reads
            // placedCount on the next event.
            placedCount = 0;
            score = 0;
            for (int i = 0; i < 8; i++) {
                if (placed[i] == 1)
                    placedCount++;
                score += correct[i];
            }
            //expose the progress through the two static counters

            TotalObjectsPlaced=placedCount;
            CorrectlyPlacedObjects=score;

            // The pop-up shows only while exactly four slots are filled and neither button has
            // been tapped. Since placedCount never falls, filling a fifth slot before answering
            // hides it for good.
            if (placedCount == 4 && continued == 0) {
                paint.setColor(Color.BLACK);
                paint.setAlpha(99);

                if(Build.VERSION.SDK_INT>21) {  //rounded edges only above API level 21
                    canvas.drawRoundRect(getWidth() / 8, getHeight() / 32, getWidth() - getWidth() / 8, getHeight() / 2 - getHeight() / 18,getWidth()/18,getWidth()/18, paint);
                }else
                canvas.drawRect(getWidth() / 8, getHeight() / 32, getWidth() - getWidth() / 8, getHeight() / 2 - getHeight() / 18, paint);

                paint.setColor(Color.WHITE);
                paint.setTextSize(getWidth() / 30);

                // The continue and quit buttons are drawn at the same coordinates the touch
                // handler tests after its switch, so both places must change together.
                canvas.drawText("Well Done!!  You have being quite creative", getWidth() / 8 + getWidth() / 17, getHeight() / 8 + getHeight() / 15, paint);
                canvas.drawBitmap(continueButton, getWidth() / 8 + getWidth() / 12, getHeight() / 7 + getHeight() / 11, null);
                canvas.drawBitmap(quitButton, getWidth() / 2 + getWidth() / 16, getHeight() / 7 + getHeight() / 11, null);
            }
            // While all eight slots are filled, every draw sets finished again, even after the
            // leaving tap has cleared it.
            if (placedCount >= 8)
                finished = 1;
            // The end screen darkens the whole view with alpha 99 and draws its text over
            // everything above, the strip included.
            if (finished == 1) {
                paint.setColor(Color.BLACK);
                paint.setAlpha(99);
                canvas.drawRect(0, 0, getWidth() , getHeight()   , paint);
                paint.setAlpha(100);
                paint.setColor(Color.WHITE);
                paint.setTextSize(getWidth() / 20);
                paint.setTypeface(typeface);
                paint.setFakeBoldText(true);
                // quitting is 1 only when the pop-up's quit button ended the game early with four
                // items placed.
                if (quitting == 1) {
                    canvas.drawText("You have done well!!", getWidth() / 4,getHeight()/2,paint);

                } else {
                    canvas.drawText("HURRAY!! ", getWidth() / 3 + getWidth() / 20,getHeight()/3, paint);
                    canvas.drawText("You are a great creative professional!!", getWidth() / 9, getHeight() / 2 + getHeight() / 10, paint);
                }
                // The prompt lies inside the bottom quarter, which is the area the touch handler
                // accepts for leaving the game.
                canvas.drawText("Click here", getWidth() / 4 + getWidth() / 8, getHeight() - getHeight() / 5, paint);
            }
        }

    }
    // how clicked works,,, for any click an event is triggered and from here invalidate is called and
    // onDraw() is called that's is any event can happen here if invalidate function is called.
    // how clicked and selected works...?
    // based on clicked state of each slot (clicked --> a slot circle was clicked), selected (one of the 5 thumbnails was chosen)

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // On ACTION_DOWN the handler tests thumbnails first, then slots, then the arrows. The
        // pop-up and end-screen checks after the switch run for every action, including moves and
        // lifts, and use the placedCount from the last draw.
        long mDeBounce = event.getEventTime();
        float pointX = event.getX();
        float pointY = event.getY();
        // debounce
        if (Math.abs(mDeBounce - event.getEventTime()) > 10)
            return true;

        // Only ACTION_DOWN is handled inside the switch; every other action falls straight through
        // to the checks after it.
        switch (event.getAction()) {

            // A thumbnail hit checks only that x falls within the width of thumbnails[0][0], which
            // is screenWidth/14 for every row, and that y lies anywhere below height - height/6. A
            // hit sets one selected flag and clears the other four, so a second thumbnail tap
            // replaces the choice.
            case MotionEvent.ACTION_DOWN: // the screen was touched

                //slot selections
                //first Image



                if (pointX > ((getWidth() / 6)) && pointX < ((getWidth() / 6) + thumbnails[0][0].getWidth()) && pointY > (getHeight() - (getHeight() / 6))) {
                    selected1 = 1;
                    selected3 = 0;
                    selected4 = 0;
                    selected5 = 0;
                    selected2 = 0;
                }

                //second image
                if (pointX > (getWidth() / 6 + (getWidth() / 7)) && pointX < (getWidth() / 6 + (getWidth() / 7)) + thumbnails[0][0].getWidth() && pointY > (getHeight() - (getHeight() / 6))) {
                    selected2 = 1;
                    selected3 = 0;
                    selected4 = 0;
                    selected5 = 0;
                    selected1 = 0;
                }
                //third image
                if (pointX > (getWidth() / 2) && pointX < (getWidth() / 2) + thumbnails[0][0].getWidth() && pointY > (getHeight() - (getHeight() / 6))) {
                    selected3 = 1;
                    selected1 = 0;
                    selected4 = 0;
                    selected5 = 0;
                    selected2 = 0;
                }
                //fourth image
                if (pointX > (getWidth() / 2 + (getWidth() / 7)) && pointX < (getWidth() / 2 + (getWidth() / 7)) + thumbnails[0][0].getWidth() && pointY > (getHeight() - (getHeight() / 6))) {
                    selected4 = 1;
                    selected3 = 0;
                    selected1 = 0;
                    selected5 = 0;
                    selected2 = 0;
                }
                //fifth image
                if (pointX > ((getWidth() - (getWidth() / 4))) && pointX < ((getWidth() - (getWidth() / 4)) + thumbnails[0][0].getWidth())&& pointY > (getHeight() - (getHeight() / 6))) {
                    selected5 = 1;
                    selected3 = 0;
                    selected4 = 0;
                    selected1 = 0;
                    selected2 = 0;
                }
                // Slot taps count only while a thumbnail is selected, whether it was chosen in
                // this event or an earlier one. Most slot boxes are squares of side 2 × width/18
                // around the circle centres used in onDraw; the box for clicked2 spans height/2 to
                // its centre plus height/18, and the one for clicked3 reaches height/18 above its
                // centre.
                if (selected1 == 1 || selected2 == 1 || selected3 == 1 || selected4 == 1 || selected5 == 1) {
                    //setting slot positions
                    if (enabled4 == 1 && pointX > ((getWidth() / 2) - (getWidth() / 10) - getWidth() / 18) && pointX < ((getWidth() / 2) - (getWidth() / 10) + getWidth() / 18)
                            && pointY > ((getHeight() - (getHeight() / 3)) - getWidth() / 18) && pointY < ((getHeight() - (getHeight() / 3)) + getWidth() / 18)) {
                        clicked4 = 1;
                        invalidate(); //draw op
                    }
                    if (enabled3 == 1 && pointX > (getWidth() / 2 + getWidth() / 4) - getWidth() / 18 && pointX < (getWidth() / 2 + getWidth() / 4) + getWidth() / 18 && pointY > (getHeight() / 2 + getHeight() / 12) - getHeight() / 18 && pointY < (getHeight() / 2 + getHeight() / 12) + getWidth() / 18) {
                        clicked3 = 1;
                        invalidate();
                    }
                    if (enabled2 == 1 && pointX > (getWidth() / 4) - getWidth() / 18 && pointX < (getWidth() / 4) + getWidth() / 18 && pointY > (getHeight() / 2) && pointY < (getHeight() / 2 + getHeight() / 15) + getHeight() / 18) {
                        clicked2 = 1;
                        invalidate();
                    }
                    if (enabled1 == 1 && pointX > (getWidth() / 2) - getWidth() / 18 && pointX < (getWidth() / 2) + getWidth() / 18 && pointY > (getHeight() / 10) - getWidth() / 18 && pointY < (getHeight() / 10) + getWidth() / 18) {
                        clicked1 = 1;
                        invalidate();
                    }
                    if (enabled6 == 1 && pointX > (getWidth() / 6) - getWidth() / 18 && pointX < (getWidth() / 6) + getWidth() / 18 && pointY > (getHeight() / 3) - getWidth() / 18 && pointY < (getHeight() / 3) + getWidth() / 18) {
                        clicked6 = 1;
                        invalidate();
                    }
                    if (enabled5 == 1 && pointX > (getWidth() / 2) - getWidth() / 18 && pointX < (getWidth() / 2) + getWidth() / 18 && pointY > (getHeight() / 2 + getHeight() / 18) - getWidth() / 18 && pointY < (getHeight() / 2 + getHeight() / 18) + getWidth() / 18) {
                        clicked5 = 1;
                        invalidate();
                    }
                    if (enabled7 == 1 && pointX > (getWidth() - getWidth() / 5) - getWidth() / 18 && pointX < (getWidth() - getWidth() / 5) + getWidth() / 18 && pointY > (getHeight() / 5) - getWidth() / 18 && pointY < (getHeight() / 5) + getWidth() / 18) {
                        clicked7 = 1;
                        invalidate();
                    }
                    if (enabled8 == 1 && pointX > (getWidth() / 16) - getWidth() / 18 && pointX < (getWidth() / 16) + getWidth() / 18 && pointY > (getHeight() - (getHeight() / 3)) - getWidth() / 18 && pointY < (getHeight() - (getHeight() / 3)) + getWidth() / 18) {
                        clicked8 = 1;
                        invalidate();
                    }

                }
                //check for next and previous arrows
                if (pointX > (getWidth()-getWidth()/8) && pointX < (getWidth()-getWidth()/8) + nextButton.getWidth() && pointY > getHeight() - getHeight() / 7 ) {
                        // row advances only while it is 6 or less, so it stops at 7, the last
                        // category; the redraw still happens when it cannot move.
                        if(row<=6) {
                            row++;
                            drawn = true;
                        }
                        invalidate();
                }
                if (pointX > getWidth()/22  && pointX < getWidth()/22 + prevButton.getWidth() && pointY > getHeight() - getHeight() / 7 ) {
                        // row goes back only from 1 or more, which keeps it at 0 or above.
                        if (row >= 1) {
                            row--;
                            drawn = true;
                        }
                        invalidate();
                }
                break;

        }
        // Uses the placedCount from the last draw, so it matches what the pop-up showed. The
        // continue box is tested first, and a tap outside both buttons changes nothing but still
        // redraws.
        if (placedCount == 4 && continued == 0) {
            if (pointX > getWidth() / 8 + getWidth() / 12 && pointX < getWidth() / 8 + getWidth() / 12 + continueButton.getWidth() && pointY > getHeight() / 7 + getHeight() / 11 && pointY < getHeight() / 7 + getHeight() / 11 + continueButton.getHeight()) {
                continued = 1;
                drawn = false; // already drawn in view before this page has continued.
            } else if (pointX > getWidth() / 2 + getWidth() / 16 && pointX < getWidth() / 2 + getWidth() / 16 + quitButton.getWidth() && pointY > getHeight() / 7 + getHeight() / 11 && pointY < getHeight() / 7 + getHeight() / 11 + quitButton.getHeight()) {
                // Quitting sets finished at once, so the next draw shows the end screen with only
                // four items placed. The same tap cannot also leave: on a 1920 by 1080 view the
                // quit button spans y 253 to 390, far above 810 where the bottom quarter begins.
                finished = 1;
                continued = 1;
                quitting = 1;
            }
            invalidate();
        }
        // finished may have been set by onDraw or just now by the quit branch; a tap anywhere
        // across the bottom quarter clears it and leaves the game.
        if (finished == 1) {
            if (pointX > 0  && pointX < getWidth() && pointY > getHeight() - getHeight() / 4  && pointY < getHeight() ) {
                finished = 0;
                callEndActivity();
            }
        }

        return true; // instead of passing the event back into the loop, eat it here.
    }
    /**
     * Deletes the app cache directory and everything in it, the directory itself included;
     * exceptions are dropped and the boolean from deleteDir is ignored.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }
    }

    /**
     * Depth-first delete: children go before their directory, since File.delete cannot remove a
     * non-empty directory. Returns false for null or for a path that is neither a directory nor a
     * file.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // Stops at the first child that fails, leaving the remaining entries and the
                // directory itself in place.
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * Leaves the game once the end screen is tapped. The view holds only a Context, so it starts
     * the next activity through the application context, which Android allows only with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void callEndActivity() {

        // Any flag value other than "true", including "false", takes the EndActivity branch.
        if(flag.equals("true"))
        {
            intent = new Intent(context.getApplicationContext(), ActivityGames.class);
            // The "flag" extra passes the same "true" string on to ActivityGames.
            intent.putExtra("flag","true");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
        else
        {
            intent = new Intent(context.getApplicationContext(), EndActivity.class);
            intent.putExtra("flag","false");
            // CLEAR_TASK together with NEW_TASK clears the task EndActivity is started into before
            // it starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);

        }



    }

}
