/*
 * Shows a static pie-chart legend screen. It inflates the info layout, gives the toolbar a back
 * arrow and a fixed title, and tints six legend images, each in its own color. The toolbar's up
 * arrow and the system back key both close the screen through the default back behavior.
 */
package com.quatanix.genie.funcandi.ItemLandingPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.R;

public class PieChartInfo extends AppCompatActivity{
    /**
     * These legend swatches are looked up once in onCreate. They must be assigned after
     * setContentView, or findViewById returns null and the tint calls fail.
     */
    ImageView filterImage1,filterImage2,filterImage3,filterImage4,filterImage5,filterImage6;
    Button okay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.info_pie_chart);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is painted with the filter color resource instead of the theme's primary
        // color.
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pie Chart Information");

        filterImage1 = (ImageView) findViewById(R.id.imag1);
        filterImage2 = (ImageView) findViewById(R.id.imag2);
        filterImage3 = (ImageView) findViewById(R.id.imag3);
        filterImage4 = (ImageView) findViewById(R.id.imag4);
        filterImage5 = (ImageView) findViewById(R.id.imag5);
        filterImage6 = (ImageView) findViewById(R.id.imag6);

        filterImage1.setColorFilter(getResources().getColor(R.color.orange));
        filterImage2.setColorFilter(getResources().getColor(R.color.accent));
        filterImage3.setColorFilter(getResources().getColor(R.color.green));
        filterImage4.setColorFilter(getResources().getColor(R.color.colorAccent));
        filterImage5.setColorFilter(getResources().getColor(R.color.red));
        filterImage6.setColorFilter(getResources().getColor(R.color.gold));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = false;

        // The home id is the toolbar's up arrow. It is handled as a back press and reported as
        // consumed, and any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                returnVal = true;
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
                break;
        }

        return returnVal;
    }

    /**
     * This only defers to the default back behavior, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }
}
