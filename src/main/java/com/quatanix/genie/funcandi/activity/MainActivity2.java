package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatanix.genie.funcandi.Payments.PaymentsViewAction;
import com.quatanix.genie.funcandi.R;

/**
 * Checkout step between the bag (or a surprise-box plan) and the delivery form: shows the amount
 * to pay and hands "key" and "totalPrice" on to OrderDetails.
 */
public class MainActivity2 extends BaseActivity implements PaymentsViewAction {

    TextView totalText;
    Button proceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.shop_checkout);

        // Cart sends totalPrice as a double and SupriseBox4 as an int, so it is read untyped.
        totalText = (TextView) findViewById(R.id.totalPrice);
        totalText.setText("₹" + getIntent().getExtras().get("totalPrice"));

        proceed = (Button) findViewById(R.id.proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity2.this, OrderDetails.class);
                i.putExtras(getIntent().getExtras());
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
