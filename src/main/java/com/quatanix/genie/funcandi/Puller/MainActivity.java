/*
 * Runs a three-reel spin screen where one button toggles between spinning and stopping. Starting
 * shows three ViewFlipper rolls driven by RollControll and starts three new Wheel objects that
 * push image resources into three ImageViews. Stopping swaps the views back and compares the final
 * Wheel indices to pick the result text and DISCOUNT. isStarted alone decides which branch a click
 * takes. Because it begins false, the wheels are always created by a start before any stop touches
 * them.
 */
package com.quatanix.genie.funcandi.Puller;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.quatanix.genie.funcandi.R;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    private TextView msg;
    Typeface typeface;
    private ImageView img1, img2, img3;
    private boolean isStarted;
    private Wheel wheel1, wheel2, wheel3;
    private Button btn;
    /**
     * Percentage from the last stopped spin: 15, 10 or 0.
     */
    int DISCOUNT;
    ViewFlipper flipper1, flipper2, flipper3;
    RollControll mRoll1, mRoll2, mRoll3;

    // Random values
    public static final Random RANDOM = new Random();
    /**
     * Returns a value in [low, high). For example, randomLong(150, 400) with nextDouble() of 0.5
     * gives (long) 125.0 + 150 = 275. The cast truncates, so high itself is never returned.
     */
    public static long randomLong(long low, long high) {
        return (long) (RANDOM.nextDouble() * (high - low)) + low;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cas_activity_main);

        typeface = Typeface.createFromAsset(getAssets(), "budmo.ttf");
        // cricle initialization
        flipper1 = (ViewFlipper) findViewById(R.id.view_flipper_1);
        flipper2 = (ViewFlipper) findViewById(R.id.view_flipper_2);
        flipper3 = (ViewFlipper) findViewById(R.id.view_flipper_3);
        // Each flipper gets its own roll controller, and all three are built with the same second
        // argument.
        mRoll1 = new RollControll(flipper1, 3);
        mRoll2 = new RollControll(flipper2, 3);
        mRoll3 = new RollControll(flipper3, 3);


        // pics
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);

        btn = (Button) findViewById(R.id.btn);
        msg = (TextView) findViewById(R.id.msg);



        // The result images stay hidden until the first spin has stopped.
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);


        Toast.makeText(this,"this",Toast.LENGTH_SHORT).show();

        btn.setTypeface(typeface);
        msg.setTypeface(typeface);



        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop branch. It relies on wheel1..wheel3 having been set by the start branch,
                // which is the only place isStarted becomes true.
                if (isStarted) {
                    isStarted = false;
                    wheel1.stopWheel();
                    wheel2.stopWheel();
                    wheel3.stopWheel();
                    stopRoll();

                    flipper1.setVisibility(View.INVISIBLE);
                    flipper2.setVisibility(View.INVISIBLE);
                    flipper3.setVisibility(View.INVISIBLE);

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);

                    // All three indices equal gives 15%. All pairwise different gives 0. Anything
                    // else means exactly two match and gives 10%. For example, indices 2, 2, 5
                    // fail the first test, fail the second because wheel1 equals wheel2, and land
                    // on 10%.
                    if(wheel1.currentIndex == wheel2.currentIndex && wheel2.currentIndex == wheel3.currentIndex ){
                        // all three match
                        msg.setText("15% OFF");
                        DISCOUNT=15;
                    }else if(wheel1.currentIndex != wheel2.currentIndex && wheel2.currentIndex != wheel3.currentIndex &&wheel1.currentIndex != wheel3.currentIndex ){
                        // no match
                        msg.setText("Better Luck Next Time");
                        DISCOUNT=0;
                    }else{
                        // two match
                        msg.setText("10% OFF");
                        DISCOUNT=10;
                    }
                    btn.setText("Start");
                } else {
                    // Start branch. The flippers are shown and the images hidden while the wheels
                    // run.
                    startRoll();
                    // set view flipper visibility here
                    flipper1.setVisibility(View.VISIBLE);
                    flipper2.setVisibility(View.VISIBLE);
                    flipper3.setVisibility(View.VISIBLE);

                    // set picture visibility here
                    img1.setVisibility(View.INVISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);

                    // A fresh Wheel replaces the previous one on every start. runOnUiThread makes
                    // the ImageView update happen on the UI thread, whichever thread the listener
                    // is called from.
                    wheel1 = new Wheel(new Wheel.WheelListener() {
                        @Override
                        public void newImage(final int img) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    img1.setImageResource(img);
                                }
                            });
                        }
                    }, 150, randomLong(0, 200));
                    wheel1.start();

                    // Each wheel gets different fixed and random numeric arguments. wheel3 is
                    // created and started before wheel2.
                    wheel3 = new Wheel(new Wheel.WheelListener() {
                        @Override
                        public void newImage(final int img) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    img3.setImageResource(img);
                                }
                            });
                        }
                    }, 300, randomLong(150, 400));
                    wheel3.start();
                    wheel2 = new Wheel(new Wheel.WheelListener() {
                        @Override
                        public void newImage(final int img) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    img2.setImageResource(img);
                                }
                            });
                        }
                    }, 230, randomLong(150, 400));
                    wheel2.start();

                    btn.setText("Stop");
                    msg.setText("");
                    // Set last, so the next click takes the stop branch only after all three
                    // wheels exist.
                    isStarted = true;
                }
            }
        });
    }


    /**
     * Starts the three rolls with different argument pairs. It is paired with stopRoll, which the
     * stop branch calls.
     */
    private void startRoll() {
        mRoll1.start(1000,3 );
        mRoll2.start(1200,4);
        mRoll3.start(1400,5);
    }

    private void stopRoll() {

        mRoll1.stopOnNext();
        mRoll2.stopOnNext();
        mRoll3.stopOnNext();
    }
}
