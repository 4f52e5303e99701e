/*
 * Shows the user's cart. Each resume creates a CartPresenter that gets this activity as its view,
 * and the view callbacks below build the layout, fill the list and update the cart badge. The
 * total is the sum of each item's game discounted price plus a fixed 60. A promo code can subtract
 * 5, 10 or 20 percent before "Order now" passes the amount to MainActivity2. The products list is
 * shared with the adapter, so it is cleared and refilled in place rather than replaced.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.Cart.CartAdapter;
import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.Cart.CartRepository;
import com.quatanix.genie.funcandi.Cart.CartViewAction;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.CartProduct;
import com.github.mellanor.badgecounter.BadgeCounter;

import java.util.ArrayList;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

public class Cart extends BaseActivity implements CartViewAction {
    public CartPresenter presenter;
    /**
     * This field hides BaseActivity's prefManager and is assigned only in onResume, so
     * incrementBadge and showEmptyCart rely on onResume having run.
     */
    PrefManager prefManager;
    /**
     * Final and handed to CartAdapter by reference, so changes made here in place are what the
     * adapter displays.
     */
    final ArrayList<CartProduct> products = new ArrayList<>();
    RecyclerView recyclerView;
    CartAdapter cartAdapter;
    TextView PromoCode,discountedPrice;
    EditText addPromo;
    TextView totalP;
    Button orderNow;
    TextView youPayText;
    double youPay;
    LinearLayout discountLayout;
    MenuItem cartMenuItem;
    /**
     * Sum of discounted game prices from the last full load; both the pay amount and the promo
     * calculation start from it.
     */
    private float totalprice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUi() {
        setContentView(R.layout.activity_cart);
        PromoCode = (TextView)findViewById(R.id.promo);
        addPromo = (EditText)findViewById(R.id.addpromo);
        totalP = (TextView)findViewById(R.id.totPrice);
        discountedPrice = (TextView)findViewById(R.id.discountPrice);
        recyclerView = (RecyclerView)findViewById(R.id.itemCart);
        discountLayout = (LinearLayout)findViewById(R.id.dis);
        discountLayout.setVisibility(View.GONE);
        FancyButton apply = (FancyButton)findViewById(R.id.apply);
        youPayText = (TextView)findViewById(R.id.youPay);
        orderNow = (Button)findViewById(R.id.add);
        orderNow.setBackground(new ColorDrawable(getResources().getColor(R.color.filter_blue)));
        orderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Cart.this, MainActivity2.class);
                i.putExtra("key","GAME");
                // youPay is a double, so the total travels as a double extra.
                i.putExtra("totalPrice",youPay);
                startActivity(i);
            }
        });

        PromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromoCode.setVisibility(View.GONE);
                addPromo.setVisibility(View.VISIBLE);
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String promo = addPromo.getText().toString();
                // The discount base is parsed back from the total label, which
                // setAllProductsRecyclerView fills with the float total in a form such as "350.0".
                double totPrice = Double.parseDouble(totalP.getText().toString());
                // Codes are matched by substring in this order, so the first match among "5", "10"
                // and "20" wins: "15" and "25" both give 5 percent. For example, with a 500 total
                // and a code containing "10", the discount is round(50) = 50 and youPay = 500 + 60
                // - 50 = 510, shown as "₹510.0".
                if (promo.toLowerCase().contains("5")){
                    double disPrice = totPrice*(0.05);
                    disPrice = Math.round(disPrice);
                    discountedPrice.setText(disPrice+"");
                    Log.e("Promo Code applied", disPrice+"");
                    showToast("Promo Code Applied Successfully");
                    youPay = totalprice;
                    youPay=(float)youPay+60;
                    youPay = Math.round(youPay-disPrice);
                    youPayText.setText("₹"+youPay);
                    discountLayout.setVisibility(View.VISIBLE);

                }
                else if (promo.toLowerCase().contains("10")){
                    double disPrice = totPrice*(0.1);
                    disPrice = Math.round(disPrice);
                    discountedPrice.setText(disPrice+"");
                    Log.e("Promo Code applied", disPrice+"");
                    showToast("Promo Code Applied Successfully");
                    youPay = totalprice;
                    youPay=(float)youPay+60;
                    youPay = Math.round(youPay-disPrice);
                    youPayText.setText("₹"+youPay);
                    discountLayout.setVisibility(View.VISIBLE);

                }
                else if (promo.toLowerCase().contains("20")){
                    double disPrice = totPrice*(0.2);
                    disPrice = Math.round(disPrice);
                    discountedPrice.setText(disPrice+"");
                    Log.e("Promo Code applied", disPrice+"");
                    showToast("Promo Code Applied Successfully");
                    youPay = totalprice;
                    youPay=(float)youPay+60;
                    youPay = Math.round(youPay-disPrice);
                    youPayText.setText("₹"+youPay);
                    discountLayout.setVisibility(View.VISIBLE);

                }
                else{
                    Toast.makeText(Cart.this, "Invalid promo code", Toast.LENGTH_SHORT).show();
                    double disPrice = 0;
                    disPrice = Math.round(disPrice);
                    discountedPrice.setText(disPrice+"");
                    youPay = totalprice;
                    youPay=(float)youPay+60;
                    youPay = Math.round(youPay);
                    youPayText.setText("₹"+youPay);
                    discountLayout.setVisibility(View.GONE);
                }


            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Funcandi Bag");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.filter_blue)));

    }
    /**
     * Sets the menu badge from the ITEM_COUNT preference and does nothing while that preference is
     * unset. The stored value has to parse as an integer.
     */
    public void incrementBadge() {
         if(prefManager.getString(CartPresenter.ITEM_COUNT)!=null){
            BadgeCounter.update(cartMenuItem,Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)));

        }



    }
    @Override
    public void showEmptyCart() {
        // Switches to the empty layout and writes "0" to ITEM_COUNT, so later badge reads match
        // the cleared badge.
        setContentView(R.layout.no_item);
        BadgeCounter.update(cartMenuItem,Integer.parseInt("0"));
        prefManager.saveString(CartPresenter.ITEM_COUNT, "0");
    }

    @Override
    public void showLoadingCart() {
        setContentView(R.layout.cart_loading);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    CustomLoader progress;
    @Override
    public void showLoader() {
        // Each call creates a new loader. hideLoader closes only the most recent one and expects
        // showLoader to have run first.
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
    public void addToRecyclerView(ArrayList<CartProduct> productList, Map uriQuery) {
        if (cartAdapter != null) {
            products.addAll(productList);
            cartAdapter.notifyDataChanged();
            if (productList.size() == 10) {
                cartAdapter.setMoreDataAvailable(true);
            } else {
                cartAdapter.setMoreDataAvailable(false);
            }
        }
    }

    @Override
    public void setAllProductsRecyclerView(ArrayList<CartProduct> productsTemp, Map uriQuery) {
        // The total is reset so that repeated full loads do not add to the previous sum.
        totalprice = 0;
        if (recyclerView == null) {
            showLoadingCart();
        }
        products.clear();
        products.addAll(productsTemp);
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        recyclerView.setNestedScrollingEnabled(false);
        // Items without a game add nothing. For example, games discounted at 200 and 150 give a
        // totalprice of 350, a label of "350.0" and a youPay of 410.0 once the fixed 60 is added.
        for(CartProduct product : products){
            if(product.getGame() != null){
                totalprice =  totalprice + product.getGame().getDiscountedPrice();
            }
        }
        totalP.setText(""+totalprice);
        youPay = totalprice;
        youPay=(float)youPay+60;
        youPayText.setText("₹"+youPay);

        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Every full load builds a fresh adapter that shares the products list and uses this
        // activity as its callback target.
        cartAdapter = new CartAdapter(this, products, recyclerView, this);
        Log.d("productssize", "" + products);
        recyclerView.setAdapter(cartAdapter);
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearRecyclerView() {
        // Clears only when the list view exists; before initUi the call does nothing, and the
        // products are left as they are.
        if (recyclerView != null) {
            recyclerView.removeAllViewsInLayout();
            recyclerView.removeAllViews();
            products.clear();
        }
    }

    @Override
    public void showNetworkTimeoutError() {
        // Timeouts show a long toast here instead of the base dialog; a missing network still uses
        // the dialog.
        Toast.makeText(this, "Poor Connectivity! Please check your connection and relaunch the app.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoNetworkException() {
        networkErrorDialogDriver.show();
    }

    @Override
    public void startLoginActivity() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }
    /**
     * The product id is sent to ItemLandingPage as a string extra.
     */
    public void startLandingPage(long productId) {
        Intent i = new Intent(this, ItemLandingPage.class);
        i.putExtra("productId", "" + productId);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setContentView(R.layout.no_item);
        prefManager = new PrefManager(this);
        presenter = new CartPresenter(new CartRepository(), this, prefManager);
        presenter.start();
    }
}
