/*
 * Base for screens that share the parental completion layout. onCreate sets that layout, finds the
 * container and loads four palette colours, which subclasses use when they implement
 * generateStream.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.quatanix.genie.funcandi.R;

public abstract class AbstractActivity extends AppCompatActivity {

    protected ViewGroup container;
    protected int[] colors;
    protected int lightColor;
    protected int mediumColor;
    protected int baseColor;
    protected int darkColor;

    /**
     * Subclasses must supply this method; this class never calls it.
     */
    protected abstract void generateStream();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental__complete);
        container=(ViewGroup)findViewById(R.id.container);


        Resources res = getResources();
        darkColor = res.getColor(R.color.blue);
        mediumColor = res.getColor(R.color.accent);
        baseColor = res.getColor(R.color.primary_light);
        lightColor = res.getColor(R.color.filter_blue);
        // Holds the four colours in the order dark, medium, base, light, as assigned above.
        colors = new int[]{darkColor,mediumColor,baseColor,lightColor};
    }

}
