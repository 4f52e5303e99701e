/*
 * Shows the outcome of an order from the "result" extra. The value "1" shows a confirmation image
 * and hides the button. Any other value shows a cancel image and turns the button into a way back
 * to Cart. The up arrow restarts MainActivity as the only activity in a fresh task.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quatanix.genie.funcandi.R;

public class PaymentResult extends AppCompatActivity {
    Button contShop;
    ImageView paymentImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setBackgroundColor(getResources().getColor(R.color.filter));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Your Order");
        Intent i = getIntent();
        paymentImg = (ImageView) findViewById(R.id.img);
       contShop = (Button) findViewById(R.id.cont_shop);

        // "result" must be present; otherwise getString returns null and the equals call throws.
        // Only the exact text "1" counts as success.
        if (i.getExtras().getString("result").equals("1")) {
            contShop.setVisibility(View.GONE);
            paymentImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_confo_screen));

        } else {
            contShop.setText("Back to Cart");
            paymentImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_cancel_screen));
            contShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens Cart on top without finishing this screen.
                    Intent i = new Intent(PaymentResult.this, Cart.class);
                    startActivity(i);
                }
            });

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home

                Intent i = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back
                // from MainActivity cannot return to the order screens.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
