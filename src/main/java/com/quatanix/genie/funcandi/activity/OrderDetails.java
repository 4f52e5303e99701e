/*
 * Collects delivery details for checkout and submits them. onCreate reads the "key" and
 * "totalPrice" extras, switches the label and icon for the REPORT flow, binds the form and builds
 * an OrderPresenter. It then runs validate once so field errors show at once. Tapping the order
 * button copies the form into a map with the price and type; if validate passes, it starts the
 * presenter, resets the cart counters and opens the payment page in an external app. The presenter
 * answers through startMainActivity, which just finishes, or startPaymentResultActivity.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.Cart.OrderPresenter;
import com.quatanix.genie.funcandi.Cart.OrderRepository;
import com.quatanix.genie.funcandi.Cart.OrderViewAction;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;

import java.util.HashMap;
import java.util.Map;

public class OrderDetails extends AppCompatActivity implements OrderViewAction {
    ImageView cart;
    CustomLoader progress;
    PrefManager prefManager;
    TextView CODText;
    ImageView CartIcon;
    Float totalPrice;
    String Key;
    Intent intent;
    Button Order;
    EditText Name, Address, Landmark, Pincode, Mobile;
    /**
     * Reused on every tap, so each put overwrites the previous value for its key rather than
     * adding entries.
     */
    Map<String, String> map = new HashMap<>();
    boolean valid = false;

    OrderPresenter presenter;
    OrderRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        intent = getIntent();
        // Concatenating with "" turns an absent "key" into the text "null", though getExtras
        // itself must not be null here.
        Key = "" + intent.getExtras().get("key");
        CartIcon = (ImageView) findViewById(R.id.cart);
        CODText = (TextView) findViewById(R.id.cod);
        if (Key.equals("REPORT")) {
            CODText.setText("Pay For Analysis");
            CartIcon.setImageDrawable(getResources().getDrawable(R.drawable.complete));

        }
        // The price travels through its string form, so a missing extra becomes "null", which
        // Float.valueOf rejects with a NumberFormatException.
        totalPrice = Float.valueOf("" + intent.getExtras().get("totalPrice"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        Name = (EditText) findViewById(R.id.input_name);
        Order = (Button) findViewById(R.id.add);
        Address = (EditText) findViewById(R.id.input_address);
        Landmark = (EditText) findViewById(R.id.landmarks);
        Pincode = (EditText) findViewById(R.id.pincode);
        Mobile = (EditText) findViewById(R.id.input_mobile);
        prefManager = new PrefManager(this);
        repository = new OrderRepository();
        presenter = new OrderPresenter(this, this, prefManager, repository);

        // Run once on the starting form, this shows "Required Field" on each of the three checked
        // fields that is still empty.
        validate();
        Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is filled before validation, but it reaches the presenter only when
                // validation passes.
                map.put("nameDelivery", Name.getText() + "");
                map.put("postalAddress", Address.getText() + "");
                map.put("landMark", Landmark.getText() + "");
                map.put("pinCode", Pincode.getText() + "");
                map.put("mobileNumber", Mobile.getText() + "");
                // The float is sent as text, so 250f becomes "250.0".
                map.put("totalPrice", totalPrice + "");
                map.put("type", Key);
                Log.d("ordermap", "" + map);
                // Submission needs the name, the address and the mobile number to pass
                // validate's checks.
                if (validate() == 1) {
                    // These steps run right after presenter.start, without waiting for the order's
                    // outcome, so the badge and saved count are zeroed even if the request later
                    // fails.
                    PrefManager.totBadge = 0;
                    presenter.start(map);
                    prefManager.saveString(CartPresenter.ITEM_COUNT, "0");
                    // Hands the payment page to whatever app handles the link, while this screen
                    // stays open until a presenter callback finishes it.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.instamojo.com/@exampleseller/"));
                    startActivity(i);

                }

            }
        });
        cart = (ImageView) findViewById(R.id.cart);
        cart.setColorFilter(getResources().getColor(R.color.colorAccent));

    }

    @Override
    public void showLoader() {
        // As in the other screens, each call makes a new loader, and hideLoader needs a prior
        // showLoader.
        progress = new CustomLoader(this);
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void startMainActivity() {

        finish();

    }

    /**
     * The order is placed and the bag emptied, so the result screen shows the confirmation.
     */
    @Override
    public void startPaymentResultActivity() {
        Intent i = new Intent(this, PaymentResult.class);
        // PaymentResult treats "1" as success and shows the confirmation image.
        i.putExtra("result", "1");
        startActivity(i);
        finish();
    }

    @Override
    public void showNoNetworkException() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go up
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    // Returns 1 when the name, the address and the mobile number all pass their checks, otherwise 0
    public int validate() {
        // valid is reset on each call, and all three fields are checked without stopping early, so
        // every failing field gets its error in one pass.
        valid = true;

        String name, MobNumber, address;

        name = Name.getText().toString();
        address = Address.getText().toString();
        MobNumber = Mobile.getText().toString();
        if (name.isEmpty()) {
            {
                Name.setError("Required Field");
                valid = false;
        }

        }else
        {
            // A non-empty name needs at least 3 characters, so "Al" fails and "Ali" passes, and
            // setError(null) clears any earlier error.
            if (name.length() < 3) {
                Name.setError("Name should be at least 3 characters!");
                valid = false;
            } else {
                    Name.setError(null);


                }
            }

        if (address.isEmpty()) {
            Address.setError("Required Field");
            valid = false;
        } else {
            // The address is also compared against 3 characters, so "abc" passes this check.
            if (address.length() < 3) {
                Address.setError("Address should be at least 5 characters!");
                valid = false;
            } else {
                Address.setError(null);
                    }}

        if (MobNumber.isEmpty()) {

            Mobile.setError("Required Field");
            valid = false;
        } else {
                // Only the length of the mobile text is compared against 3, with no check of its
                // characters, so "123" passes.
                if (MobNumber.length() < 3) {
                    Mobile.setError("Mobile Number should be at least 10 digits!");
                    valid = false;
                } else {
                    Mobile.setError(null);
                } }
                // The result is returned as an int, with 1 for valid and 0 for invalid, which the
                // click handler compares against 1.
                return valid ? 1 : 0;

        }


    }
