/*
 * Shows a completion screen that rains confetti from just above the top of a container and lets
 * the user continue to ChildIntroActivity. onCreate builds the palette, reads the size and
 * velocity dimensions and prebuilds the confetto bitmaps before it posts generateStream.
 * getConfettiManager and generateConfetto read those fields, so the fields must be set before the
 * stream starts. The activity is its own ConfettoGenerator, so the manager calls generateConfetto
 * once for each piece it emits.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quatanix.genie.funcandi.R;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.github.jinatonic.confetti.confetto.ShimmeringConfetto;

import java.util.List;
import java.util.Random;

public class Parental_Complete extends AbstractActivity implements ConfettoGenerator {

    int[] colors  ;
    private List<Bitmap> confettoBitmaps;
    private int size;
    Button conti;
    private int velocityNormal;
    private int velocitySlow;
    protected ViewGroup container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Four palette colors used to prebuild the confetto bitmaps; the shimmer colors in
        // generateConfetto are read again from resources.
        colors = new int[]{
                getResources().getColor(R.color.blue),
                getResources().getColor(R.color.accent),
                getResources().getColor(R.color.primary_light),
                getResources().getColor(R.color.filter_blue)
        };

        conti = (Button) findViewById(R.id.conti);
        container = (ViewGroup) findViewById(R.id.container);



        final Resources res = getResources();
        size = res.getDimensionPixelSize(R.dimen.default_confetti_size);

        velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);

        // Built once here so each emitted confetto reuses one of these bitmaps instead of drawing
        // a new one.
        confettoBitmaps = Utils.generateConfettiBitmaps(colors, size);

        conti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Parental_Complete.this,ChildIntroActivity.class);
                startActivity(i);
            }
        });
        // Posted so the stream starts once the container is laid out and has its width.
        container.post(new Runnable() {
            @Override
            public void run() {
                generateStream();
            }
        });


    }


    @Override
    protected void generateStream() {
        // No pieces at the start, then 50 per second for 3000 ms, which gives about 150 pieces in
        // total.
        getConfettiManager()
                .setNumInitialCount(0)
                .setEmissionDuration(3000)
                .setEmissionRate(50)
                .animate();
    }

    private ConfettiManager getConfettiManager() {
        final int offsetY = -size;
        // A horizontal line source that spans the container width at y = -size, so each piece
        // starts fully above the visible top edge; if the width were 0, every piece would start at
        // x = 0.
        final ConfettiSource confettiSource = new ConfettiSource(0, offsetY, container.getWidth(), offsetY);
        // Horizontal speed is 0 with a deviation of velocitySlow, so pieces drift either way;
        // vertical speed is velocityNormal plus or minus velocitySlow. The initial rotation of 180
        // plus or minus 180 covers 0 to 360 degrees, and the spin accelerates toward a target of
        // 360.
        return new ConfettiManager(this, this, confettiSource, container)
                .setVelocityX(0, velocitySlow)
                .setVelocityY(velocityNormal, velocitySlow)
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360, 180)
                .setTargetRotationalVelocity(360);
    }

    @Override
    public Confetto generateConfetto(final Random random) {
        // Picks one of the prebuilt bitmaps uniformly at random and makes it shimmer between the
        // blue and accent colors with a wave length of 1000.
        return new ShimmeringConfetto(confettoBitmaps.get(random.nextInt(confettoBitmaps.size())),
                getResources().getColor(R.color.blue), getResources().getColor(R.color.accent), 1000, random);
    }
}
