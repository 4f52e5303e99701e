/*
 * Shows subscription plans in two price tiers and records the plan the user picks. onCreate builds
 * a query map from saved preferences: age group, analysis flag and skill ids. Each of the six plan
 * buttons adds its package number to that shared map, passes it to
 * ActivityBoxPresenter.sendResponse and opens MainActivity2 with the plan's total price. The seek
 * bar switches between the tier layouts ly1 and ly2. The activity hands itself to the presenter
 * and implements ActivityBoxViewAction for loader, toast and error callbacks.
 */
package com.quatanix.genie.funcandi.ActivityBox;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.MainActivity2;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.xw.repo.BubbleSeekBar;

import java.util.HashMap;
import java.util.Map;

public class SupriseBox4 extends AppCompatActivity implements ActivityBoxViewAction {

    /**
     * Shared by all six buttons. Each press overwrites subscriptionPackage, so the map carries
     * only the latest choice.
     */
    Map<String,String> query;
    ActivityBoxRepository repository;
    PrefManager prefManager;
    ActivityBoxPresenter presenter;

    Button monthOne_1,monthOne_3,monthOne_6,monthTwo_1,monthTwo_3,monthTwo_6;
    CustomLoader progress;

    LinearLayout ly1,ly2;
    BubbleSeekBar mBbubbleSeekBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suprise_box4);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Funcandi Activity Box");


        ly1 = (LinearLayout )findViewById(R.id.ly1);
        ly2 = (LinearLayout)findViewById(R.id.ly2);
        repository = new ActivityBoxRepository();

        monthOne_1 = (Button)findViewById(R.id.month1_1);
        monthOne_3 = (Button)findViewById(R.id.month1_3);
        monthOne_6 = (Button)findViewById(R.id.month1_6);
        monthTwo_1 = (Button)findViewById(R.id.month2_1);
        monthTwo_3 = (Button)findViewById(R.id.month2_3);
        monthTwo_6 = (Button)findViewById(R.id.month2_6);
        prefManager = new PrefManager(this);
        presenter = new ActivityBoxPresenter(this,this,repository,prefManager);
        // Built once in onCreate, so preference changes made later are not seen until the activity
        // is recreated. ANALYSIS_DONE is "true" once the parental analysis was sent, and SKILLIDS
        // is written by SupriseBox2. When that screen was skipped, it holds whatever was saved
        // earlier, if anything.
        query = new HashMap<>();
        query.put("ageGroupId",prefManager.getString("Age_group_choice"));
        query.put("analysis",prefManager.getString(SupriseBox2.ANALYSIS_DONE));
        query.put("skillIds",prefManager.getString(SupriseBox2.SKILLIDS));

        // The monthOne buttons form the 1000 tier: packages 1 to 3 cost 1000, 2700 (90% of 3 ×
        // 1000) and 5100 (85% of 6 × 1000).
        monthOne_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.put("subscriptionPackage","1");
                presenter.sendResponse(query);
                // MainActivity2 is started as soon as sendResponse returns, with "key" set to
                // "GAME" and the price passed as an int extra.
                Intent i = new Intent(SupriseBox4.this, MainActivity2.class);
                i.putExtra("key", "GAME");
                i.putExtra("totalPrice",(int) 1000);
                startActivity(i);
            }
        });
        monthOne_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.put("subscriptionPackage","2");
                presenter.sendResponse(query);
                Intent i = new Intent(SupriseBox4.this, MainActivity2.class);
                i.putExtra("key", "GAME");
                i.putExtra("totalPrice",(int) 2700);
                startActivity(i);
            }
        });
        monthOne_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.put("subscriptionPackage","3");
                presenter.sendResponse(query);
                Intent i = new Intent(SupriseBox4.this, MainActivity2.class);
                i.putExtra("key", "GAME");
                i.putExtra("totalPrice",(int) 5100);
                startActivity(i);
            }
        });

        // The monthTwo buttons form the 1500 tier and send packages 4 to 6.
        monthTwo_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.put("subscriptionPackage","4");
                presenter.sendResponse(query);
                Intent i = new Intent(SupriseBox4.this, MainActivity2.class);
                i.putExtra("key", "GAME");
                i.putExtra("totalPrice", (int)1500);
                startActivity(i);
            }
        });
        monthTwo_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.put("subscriptionPackage","5");
                presenter.sendResponse(query);
                Intent i = new Intent(SupriseBox4.this, MainActivity2.class);
                i.putExtra("key", "GAME");
                // 4050 is 90% of 3 × 1500; 7650 below is 85% of 6 × 1500.
                i.putExtra("totalPrice",(int) 4050);
                startActivity(i);
            }
        });
        monthTwo_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.put("subscriptionPackage","6");
                presenter.sendResponse(query);
                Intent i = new Intent(SupriseBox4.this, MainActivity2.class);
                i.putExtra("key", "GAME");
                i.putExtra("totalPrice", (int) 7650);
                startActivity(i);
            }
        });



        // Draws the four labels texty1 to texty4 struck through.
        TextView textView = (TextView) findViewById(R.id.texty1);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView textView2 = (TextView) findViewById(R.id.texty2);
        textView2.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView textView3 = (TextView) findViewById(R.id.texty3);
        textView3.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView textView4 = (TextView) findViewById(R.id.texty4);
        textView4.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mBbubbleSeekBar = (BubbleSeekBar)findViewById(R.id.seekbar);
        mBbubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // Only the exact values 1000 and 1500 switch tiers; any other progress keeps
                // whichever layout is showing.
                if(progress == 1000)
                {
                    ly2.setVisibility(View.GONE);
                    ly1.setVisibility(View.VISIBLE);
                }
                else if(progress == 1500)
                {
                    ly1.setVisibility(View.GONE);
                    ly2.setVisibility(View.VISIBLE);
                }
            }

            // The two remaining listener methods are required by the interface and do nothing.
            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {

            }
        });
    }

    @Override
    public void showLoader() {
        // A new CustomLoader is created on each call, and hideLoader closes only the one from the
        // latest showLoader, so the two are meant to be called in pairs.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void showToast(String message) {
        // Shows the presenter's message as a short toast.
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void showNoNetworkException() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow acts like Back, and the event is consumed.
                onBackPressed(); return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
