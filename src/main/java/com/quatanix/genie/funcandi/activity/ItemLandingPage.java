/*
 * Shows one product, fills it in from presenter callbacks, and turns the first vendor's data into
 * a purchase action. onCreate looks up the views, builds a LandingPagePresenter over a
 * LandingPageRepository and a PrefManager, and starts it with the "productId" intent extra. The
 * activity implements LandingPageViewAction and LandingPageNavigator, so data arrives through
 * setLandingPageData and the other view methods. setLandingPageData fills the banner slider, the
 * pie chart of eight scores, the prices and the vendor details, then calls callAndUrl. callAndUrl
 * picks one of four modes: in-app bag with a slot-machine game, phone call, web page, or no
 * action. The cart count lives as a string under CartPresenter.ITEM_COUNT in PrefManager; the bag
 * button, onCreateOptionsMenu and onResume all read it to draw the menu badge.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.util.DialogUtils;
import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.quatanix.genie.funcandi.Adapters.RelatedProductsAdapter;
import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.Cart.CartRepository;
import com.quatanix.genie.funcandi.ItemLandingPage.PieChartInfo;
import com.quatanix.genie.funcandi.ItemLandingPage.adapters.LandingPageAdapter;
import com.quatanix.genie.funcandi.ItemLandingPage.adapters.TagsAdapter;
import com.quatanix.genie.funcandi.ItemLandingPage.navigators.LandingPageNavigator;
import com.quatanix.genie.funcandi.ItemLandingPage.presenters.LandingPagePresenter;
import com.quatanix.genie.funcandi.ItemLandingPage.repositories.LandingPageRepository;
import com.quatanix.genie.funcandi.ItemLandingPage.viewActions.LandingPageViewAction;
import com.quatanix.genie.funcandi.Puller.RollControll;
import com.quatanix.genie.funcandi.Puller.Wheel;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Constants;
import com.quatanix.genie.funcandi.models.PrefferedVendor;
import com.quatanix.genie.funcandi.models.Product;
import com.quatanix.genie.funcandi.models.Tag;
import com.quatanix.genie.funcandi.models.Vendor;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.github.aakira.expandablelayout.Utils;
import com.github.mellanor.badgecounter.BadgeCounter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.like.LikeButton;
import com.like.OnLikeListener;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Most view fields are only valid after onCreate has run. imageView and CallButton are set in
 * callAndUrl, and the slot-machine fields are set in casinoRoyal, so code that uses them must run
 * after those methods.
 */
public class ItemLandingPage extends BaseActivity implements OnLikeListener,
        ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener,LandingPageNavigator,LandingPageViewAction {

    ImagePopup imagePopup;
    private Toast toast;
    private Handler handler;
    Button addTOCart;
    CardView CallButton,casino,delivery;

    /**
     * Copied from the product in setLandingPageData and read by setData; a score of zero leaves
     * its slice out of the chart.
     */
    long intelligence,creativity,emotion,verbal,social,spiritual,naturalistic,spatial;

    RecyclerView recyclerView,recyclerView_similiar_toys,recyclerView_vendor;
    String id;

    private Thread thread;
    TextView VendorContact,alert;
    ImageView imageView,guide,guide2,soldout;
    LikeButton likeButton;
    ProperRatingBar lowerRatingBar;
/**
 * One map is reused across bag taps; each tap puts gameId, quantity and email again, overwriting
 * the previous values before the map is passed to the presenter.
 */
Map<String,String> cartData;
    /**
     * Created anew at the start of each spin; the stop branch only runs when isStarted is true,
     * which means a start has already assigned all three.
     */
    private Wheel wheel1, wheel2, wheel3;
    /**
     * Replaced by setLandingPageData; until then, liked and unLiked read the id of this empty
     * instance.
     */
    Product product=new Product();
    /**
     * Counts bag adds in this activity instance only; once it reaches 1, later taps show a toast
     * instead of adding. A new ItemLandingPage starts again at 0.
     */
    public int badgeCount = 0;
    /**
     * Toggles the slot button between its start branch and its stop branch; it is set to true only
     * at the very end of the start branch.
     */
    private boolean isStarted;

    protected Typeface mTfRegular;
    protected Typeface mTfLight;
private PieChart mChart;
    View view;
    /**
     * Built in setLandingPageData in the order email, plain text, gallery image.
     */
    private Intent[] mSharedIntents;
    private CustomLoader progress;
    private int primaryPreselect;
    private int accentPreselect;
    ArrayList<String> imageList;
    String imageFolder;
    private BannerSlider bannerSlider;
    /**
     * Holds the banners in the order they were added; the slider only shows them once
     * setLandingPageData passes the whole list to setBanners.
     */
    List<Banner> remoteBanners;
    LandingPageViewAction viewAction;
    public LandingPagePresenter presenter;
    RollControll mRoll1, mRoll2, mRoll3;
    /**
     * Shared by randomLong and the slot results so that every draw comes from one generator.
     */
    public static final Random RANDOM = new Random();
    private Button btn;
    TextView message,message2,pincodeHint;
    ImageView image;
    private ImageView img1, img2, img3;
    private TextView msg;
    public TextView symbol,getin,days;
    TextView checkPincode,viewers;
    Menu menu;
    Intent bannerImageIntent;
    CartRepository cartRepository;
    ViewFlipper flipper1,flipper2,flipper3;
    Typeface slotTypeface;

    /**
     * Result lies in [lower, upper): nextDouble is below 1 and the cast truncates toward zero. For
     * example, lower 150, upper 400 and a draw of 0.5 give (long)(0.5*250)+150 = 275. The upper
     * bound is never returned.
     */
    public static long randomLong(long lower, long upper) {
        return (long) (RANDOM.nextDouble() * (upper - lower)) + lower;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any of the findViewById lookups below, or they return
        // null.
        setContentView(R.layout.item_landing_page);

        /********************        setting up toolbar     ****************************/
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // An HTML font tag around a single space gives the toolbar an empty black title while
        // keeping the up arrow.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#000000'> </font>"));

        // Created once and reused by every banner click listener; each click replaces the "url"
        // extra before starting BannerImageActivity.
        bannerImageIntent=new Intent(this,BannerImageActivity.class);
        imageFolder = new String();
        imageList = new ArrayList<>();
        remoteBanners = new ArrayList<>();

        // Both cards are shown only in callAndUrl's vendor-22 branch; the URL branch hides the
        // delivery card.
        casino=(CardView)findViewById(R.id.casinoCard);
        delivery=(CardView)findViewById(R.id.deliveyCard);

        // pincode is created by its field initializer at construction, which runs before onCreate.
        // Indexing it here is therefore valid even though the field is declared further down.
        pincode[0]="110001";
        // Hidden when the pincode dialog is submitted.
        pincodeHint=(TextView)findViewById(R.id.genrl);

        /********************        casino royal halfcard       ****************************/
message=(TextView)findViewById(R.id.message);
        message2=(TextView)findViewById(R.id.message2);

        image=(ImageView)findViewById(R.id.image);
        guide=(ImageView)findViewById(R.id.info_guide);
        guide.setColorFilter(getResources().getColor(R.color.orange));
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ItemLandingPage.this,PieChartInfo.class);
                startActivity(i);
            }
        });

        guide2=(ImageView)findViewById(R.id.info_guide2);
        guide2.setColorFilter(getResources().getColor(R.color.orange));
        guide2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide();
            }
        });

        alert = (TextView) findViewById(R.id.priceAlert);
        // Sets the prefManager field used by liked, unLiked, the bag button and the menu code; it
        // must be assigned before any of those can run. The presenter gets its own separate
        // PrefManager below.
        this.prefManager = new PrefManager(this);
        VendorContact = (TextView) findViewById(R.id.vendorContact);

        TextView tv = (TextView) findViewById(R.id.price);
        // Strike-through marks this view as the old price: when a discount applies,
        // setLandingPageData puts the vendor price here and the lower price in discountprice.
        tv.setPaintFlags(tv.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);

        /******************************       like button work      ******************************/

        likeButton = (LikeButton) findViewById(R.id.heart_button);
        likeButton.setOnLikeListener(this);

        lowerRatingBar = (ProperRatingBar) findViewById(R.id.lowerRatingBar);
        soldout=(ImageView)findViewById(R.id.soldout);

        /* iiiiiiiiiiiiiiiii   All work for network call and MVP pattern call happen here       iiiiiiiiiiiiiiiiii */

        PrefManager prefManager = new PrefManager(this);
        // setLandingPageData reads mChart, addTOCart and bannerSlider, which are assigned further
        // down in this method, so it has to run after onCreate finishes.
        presenter = new LandingPagePresenter(this, this, new LandingPageRepository(prefManager), prefManager);
        try {
            // getExtras() is null when the intent has no extras; the NullPointerException is
            // caught, the presenter is never started, and the page stays unfilled.
            String productId = getIntent().getExtras().getString("productId");
            presenter.start(productId);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        primaryPreselect = DialogUtils.resolveColor(this, R.attr.colorPrimary);
        accentPreselect = DialogUtils.resolveColor(this, R.attr.colorAccent);

        symbol=(TextView)findViewById(R.id.symbol);
        getin=(TextView)findViewById(R.id.getIn);
        days=(TextView)findViewById(R.id.days);

        checkPincode=(TextView)findViewById(R.id.checkPin);
        // Opens the pincode dialog, which updates the delivery line as digits are typed.
        checkPincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pincodeVerification();
            }
        });
        mChart = (PieChart) findViewById(R.id.chart1);

        // Both fields load the same asset. mTfLight styles the chart's center and value text;
        // mTfRegular styles its entry labels.
        mTfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        viewers=(TextView)findViewById(R.id.viewers);
        // refreshes the shown viewer count every 3 seconds
        thread = new Thread() {

            @Override
            public void run() {
                // The sleep runs off the main thread, and each update is posted with runOnUiThread
                // because views may only be changed on the main thread. onDestroy's interrupt
                // wakes the sleep with InterruptedException, which ends the loop.
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(3000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The count is random, from 1 to 200, and is not taken from any
                                // server data.
                                viewerCount=generateRandom();
                                viewers.setText(""+viewerCount);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        thread.start();

        imagePopup = new ImagePopup(this);
        imagePopup.setBackgroundColor(getResources().getColor(R.color.blue));
        imagePopup.setWindowHeight(100);
        imagePopup.setWindowWidth(800);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);

        addTOCart=(Button)findViewById(R.id.add);
        cartRepository = new CartRepository();
        cartData=new HashMap<>();
        bannerSlider = (BannerSlider) findViewById(R.id.toy_image);
        bannerSlider.setDefaultIndicator(0);
    }

    String[] pincode = new String[1];

    /**
     * Only appends; nothing is shown until the list is handed to bannerSlider.setBanners.
     */
    private void addBanners(String image_url) {
        remoteBanners.add(new RemoteBanner(image_url));
    }

    int viewerCount;
    Random random=new Random();

    /**
     * nextInt(200) gives 0 to 199, and adding 1 shifts that to 1 to 200. A fresh Random is made on
     * each call.
     */
    int generateRandom(){
        Random rand = new Random();
        return rand.nextInt(200) + 1;
    }

    /**************************    FUNCTION TO MAKE CALL AND GO TO WEBPAGE   ***********************/
    public void callAndUrl(final Product product) {


        final String contactNumber = product.getVendors().get(0).getContact();
        final String url = product.getVendors().get(0).getProductUrl();
        // Looked up here rather than in onCreate, so these fields stay null until product data has
        // arrived.
        CallButton = (CardView) findViewById(R.id.callNo);
        imageView = (ImageView) findViewById(R.id.imageView5);
        Log.d("url", "" + product.getVendors().get(0).getProductUrl());

        if (product.getVendors().get(0).getId() == 22 )
        {
            casino.setVisibility(View.VISIBLE);
            delivery.setVisibility(View.VISIBLE);
            // Sets up the slot reels and the spin button; only this branch calls it, so the game
            // exists only for this vendor.
            casinoRoyal();


            imageView.setImageResource(R.drawable.ic_call_btn);
            imageView.setMaxWidth(5);
            imageView.setMaxHeight(5);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    callNumber(contactNumber);
                }
            });
            VendorContact.setVisibility(View.GONE);
            // In this mode the button adds to the in-app bag instead of opening a call or a web
            // page.
            addTOCart.setText("ADD TO BAG");
            addTOCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {




                    // A null login response is treated as logged out; the user is sent to login
                    // and nothing is added.
                    if (prefManager.getLoginResponse() != null) {
                        if (badgeCount==1)
                        {
                            Toast.makeText(ItemLandingPage.this,"Toy Already Added To cart",Toast.LENGTH_LONG).show();
                        }
                        else{
                            // The static PrefManager.totBadge rises together with this instance's
                            // count.
                            badgeCount++;
                            PrefManager.totBadge++;
                            if(badgeCount==1){
                                Log.d("ITEMCOUNTIN",""+prefManager.getString(CartPresenter.ITEM_COUNT));
                            }

                            // The count stored under ITEM_COUNT goes up by one and is saved, so the
                            // badge keeps it on resume.
                            int count = Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)) + 1;
                            // The parse just above needs ITEM_COUNT to hold a decimal integer
                            // string; null or other text throws NumberFormatException before
                            // anything is saved.
                            prefManager.saveString(CartPresenter.ITEM_COUNT, "" + count);
                            // cartMenuItem comes from onCreateOptionsMenu. The badge is redrawn
                            // with the new count before the presenter reports any result.
                            BadgeCounter.update(cartMenuItem, count);
                            // The product id goes into the map as a string; the map is shared
                            // across taps, so this key is simply overwritten.
                            cartData.put("gameId", ""+product.getId());
                            // One toy per tap, as on every other ADD TO BAG.
                            cartData.put("quantity","1");

                            Log.d("cartdata",product.getId()+","+ product.getStock());
                            LoginResponse loginResponse=prefManager.getLoginResponse();
                            if(loginResponse!=null){
                                // The outer check has already ensured a login response, so the
                                // email is always included when this branch is reached.
                                cartData.put("email",""+loginResponse.getEmail());
                            }

                            presenter.addToCart(cartData);
                        }

                    } else {
                        startLoginActivity();
                    }

                }

            });



        } else if ("Offline".equals(url) && product.getVendors().get(0).getId() != 22) {

            imageView.setImageResource(R.drawable.ic_call_btn);
            imageView.setMaxWidth(5);
            imageView.setMaxHeight(5);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    callNumber(contactNumber);

                }
            });
            VendorContact.setVisibility(View.GONE);
            alert.setVisibility(View.VISIBLE);
            addTOCart.setText("CALL NOW");
            addTOCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callNumber(contactNumber);
                }
            });

        } else if (url != null && !url.equals("") && !url.equals("Offline")) {
            imageView.setImageResource(R.drawable.ic_buy_btn);
            imageView.setMaxWidth(5);
            imageView.setMaxHeight(5);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (url == null)
                        imageView.setVisibility(View.GONE);
                    openWebPage(url);
                }
            });
            alert.setVisibility(View.VISIBLE);
            addTOCart.setText("BUY NOW");
            addTOCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebPage(url);
                }
            });
            CardView c = (CardView) findViewById(R.id.deliveyCard);
            c.setVisibility(View.GONE);

        } else {
            // Null or empty URL for a vendor other than 22: the image button is hidden, and this
            // method gives addTOCart no listener or label.
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the bag button and the cart menu item when no login response is stored.
     */
    public void startLoginActivity() {
        showToast("Login To Add Products To Cart");
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    /**
     * The "message/rfc822" type asks for email apps. The recipient array holds one empty address,
     * so the user fills in the recipient.
     */
    private Intent getEmailIntent(final Product product) {

        String to = "";
        String subject = "FIND BEST TOY RANGE AT -Toybox";
        String body = "Must checkout " + product.getToy() + "only at Toybox- http://www.toybox.example/";

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        String[] toArr = {to};

        intent.putExtra(Intent.EXTRA_EMAIL, toArr);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        return intent;
    }

    /**
     * Plain-text share carrying the same message body as the email intent.
     */
    private Intent getTxtIntent(final Product product) {

        String subject = "share subject";
        String text = "Must checkout " + product.getToy() + "only at Toybox- http://www.toybox.example/";

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        return intent;
    }

    /**
     * The stream URI may be null when getRandomImageUri fails; the intent is built either way.
     */
    private Intent getImageIntent() {

        Uri imageUri = getRandomImageUri();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/jpeg");


        return shareIntent;
    }

    /**
     * Reads only the _ID column of external images and moves to a random row. For example, 10 rows
     * and Math.random() = 0.73 give position 7. That row's id is appended to the content URI. An
     * empty result leaves the cursor on no row, so reading it fails and the catch returns null.
     * The finally block closes the cursor even on that early return.
     */
    private Uri getRandomImageUri() {

        Uri uri = null;
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID};
        Cursor cursor = null;

        try {
            cursor = getContentResolver().query(mediaUri, projection, null, null, null);
            cursor.moveToPosition((int) (Math.random() * cursor.getCount()));
            String id = cursor.getString(0);


            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        } catch (Exception e) {
            return uri;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return uri;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
     * call, so no call permission is needed.
     */
    public void callNumber(final String numberString) {

        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + numberString));
        startActivity(callIntent);

    }

    @Override
    public void showLoader() {
        progress=new CustomLoader(this);
        progress.showLoader();
    }

    @Override
    public void hideLoader() {

        progress.hideLoader();
    }

    @Override
    public void setTagsRecyclerView(List<Tag> tags) {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tags_recycler_view);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        TagsAdapter tagsAdapter = new TagsAdapter(this, tags);
        recyclerView.setAdapter(tagsAdapter);
        tagsAdapter.notifyDataSetChanged();
    }

    @Override
    public void startItemLandingPage(final long id) {
        Intent i = new Intent(this, ItemLandingPage.class);
        i.putExtra("productId", ""+id);
        startActivity(i);
    }

    @Override
    public void setVendorRecyclerView(ArrayList<Vendor> vendors) {
        recyclerView_vendor = (RecyclerView) findViewById(R.id.vendor_recycler_view);
        recyclerView_vendor.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_vendor.setAdapter(new LandingPageAdapter(this, vendors));
    }

    @Override
    public void setRelatedProductsRecyclerView(final ArrayList<Product> products) {

        // The card is revealed only once related products have arrived.
        CardView relatedProductsCardView = (CardView) findViewById(R.id.relatedProductsCardView);
        relatedProductsCardView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.similiar_toys);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);


        // This activity is passed to the adapter as its third argument.
        RelatedProductsAdapter productsAdapter = new RelatedProductsAdapter(this, products,this);
        recyclerView.setAdapter(productsAdapter);

        recyclerView.setLayoutManager(linearLayoutManager);


        productsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLandingPageData(final Product product) {

        // Kept so that liked, unLiked and the share button use the loaded product's id and name.
        this.product=product;
        TextView ProductName = (TextView) findViewById(R.id.productName);
        TextView Age = (TextView) findViewById(R.id.Age);
        TextView Price = (TextView) findViewById(R.id.price);
        final TextView DiscountPrice = (TextView) findViewById(R.id.discountprice);

        final TextView DiscountText = (TextView) findViewById(R.id.discount_text);
        TextView RupeeSymbol = (TextView) findViewById(R.id.RupeeSymbol);

        TextView DiscountPercentage = (TextView) findViewById(R.id.discountpercentage);
        TextView Description = (TextView) findViewById(R.id.description);
        TextView VendorName = (TextView) findViewById(R.id.vendorName);
        TextView VendorAddress = (TextView) findViewById(R.id.vendorAddress);
        // This local hides the symbol field, which is the pincode tick view; here the name refers
        // to the R.id.sym view.
        TextView symbol=(TextView)findViewById(R.id.sym);

        Log.d("quant",""+product.getStock());
        // Stock is a string parsed as a double; zero or below shows the sold-out mark and removes
        // the add button. A null stock only hides the sold-out mark, and positive stock leaves
        // both views as the layout has them. Non-numeric text throws NumberFormatException.
        if(product.getStock()!=null) {
            if (Double.parseDouble(product.getStock())<=0){

                soldout.setVisibility(View.VISIBLE);
                addTOCart.setVisibility(View.GONE);
            }
        }
        else
        {
            soldout.setVisibility(View.GONE);
        }



        if(product.getImageUrl()==null||product.getImageUrl().equals(""))
        {
            addBanners("http://toybox.example/media/app/images/product_default.jpg");
        }
        // List images each become a URL of the form server base + "game_image/" + folder + "/" +
        // file name. The clicked position is used as an index into getImageList() to open the
        // full-size image.
        if(product.getImageList()!=null&&product.getImageFolder()!=null)
        {
            for(int i=0;i<product.getImageList().size();i++)
            addBanners(Constants.ip.text.toString()+ "game_image/"+product.getImageFolder()+"/"+ product.getImageList().get(i));

        bannerSlider.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onClick(int position) {
                bannerImageIntent.putExtra("url",Constants.ip.text.toString()+ "game_image/"+product.getImageFolder()+"/"+ product.getImageList().get(position));
                startActivity(bannerImageIntent);
            }
        });
        }
        else
            if(product.getImageUrl()!=null&&!product.getImageUrl().equals(""))
        {
            addBanners(product.getImageUrl());
            bannerSlider.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    bannerImageIntent.putExtra("url",product.getImageUrl());
                    startActivity(bannerImageIntent);
                }
            });
        }
        else
        {   addBanners("http://toybox.example/media/app/images/product_default.jpg");
            bannerSlider.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    bannerImageIntent.putExtra("url","http://toybox.example/media/app/images/product_default.jpg");
                    startActivity(bannerImageIntent);
                }
            });

        }



        // Passed only after every addBanners call, so the slider receives the complete list at
        // once.
        bannerSlider.setBanners(remoteBanners);

        intelligence=product.getIntelligence();
        creativity=product.getCreativity();
        emotion=product.getEmotion();
        verbal=product.getVerbal();
        social=product.getSocial();
        spiritual=product.getSpiritual();
        naturalistic=product.getNaturalistic();
        spatial=product.getSpatial();

        // Slices show each score as a share of the total through PercentFormatter. For example,
        // intelligence 30 and creativity 10 show as 75% and 25%.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterTextTypeface(mTfLight);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);

        mChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the chart radius; the 3% gap between them draws a
        // translucent ring around the white hole.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        int count = 8;
        float range = 100.0f;
        setData(count, range);

        // Slices grow in over 1400 ms with ease-in-out.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        // No legend is drawn; each slice carries its own white label instead.
        l.setEnabled(false);

        // entry label styling
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTypeface(mTfRegular);
        mChart.setEntryLabelTextSize(12f);

        setTagsRecyclerView(product.getTags());
        Log.d("disprice",""+product.getDiscountPrice());
       // getVendors() must not be null. With an empty list, the address, name, prices and purchase
       // buttons are all skipped.
       if (product.getVendors().size()==0)
       {
           Log.e("vendor","no vendor found");
       }
       else {
	    VendorAddress.setText(product.getVendors().get(0).getLocation().getFullAddress());


           VendorName.setText(product.getVendors().get(0).getFirstName());
           symbol.setVisibility(View.VISIBLE);
           float price=product.getVendors().get(0).getPrice();
           // A discount applies only if it is set, rounds to a nonzero value, and is below the
           // first vendor's price. For example, price 500 and discount 400 give
           // round((100/500)*100) = 20, so the struck-out price shows 500, discountprice shows 400
           // and the percentage shows 20. A discount of 0.3 rounds to 0 and counts as none.
           if(product.getDiscountPrice()!=null&&(Math.round(product.getDiscountPrice()))!=0&&(product.getDiscountPrice()<product.getVendors().get(0).getPrice()))
           {
               float discountPrice=product.getDiscountPrice();
               Log.d("disc",""+product.getDiscountPrice());
               int discountPercentage=Math.round(((price-discountPrice)/price)*100);

               Price.setText(product.getVendors().get(0).getPrice().toString());
               Price.setVisibility(View.VISIBLE);
               RupeeSymbol.setVisibility(View.VISIBLE);

               DiscountPercentage.setText(""+discountPercentage);
               DiscountPrice.setText(product.getDiscountPrice().toString());

               DiscountText.setVisibility(View.VISIBLE);
           }
           else
           {
               // Without a discount, discountprice holds the vendor price, so that view always
               // shows the amount to pay.
               DiscountPercentage.setVisibility(View.GONE);
               DiscountText.setVisibility(View.GONE);
               RupeeSymbol.setVisibility(View.GONE);
               DiscountPrice.setText(product.getVendors().get(0).getPrice().toString());
               
               Price.setVisibility(View.GONE);

           }
           List<PrefferedVendor> vendor_data= new ArrayList<>();
           vendor_data.add(new PrefferedVendor("Preffered Vendor", R.color.orange, R.color.white, Utils.createInterpolator(6), product.getVendors().get(0).getFirstName(), product.getVendors().get(0).getLocation().getFullAddress(), product.getVendors().get(0).getContact(), product.getVendors().get(0).getProductUrl()));

           // Runs only when a vendor exists, because callAndUrl reads getVendors().get(0).
           callAndUrl(product);
       }
        // The pattern is a literal backslash followed by n in the text; each one becomes two real
        // line breaks, giving a blank line between paragraphs.
        Description.setText(product.getDescription().replace("\\n", "\n\n"));
        float rating = product.getRating();
        // The cast truncates toward zero, so a rating of 4.7 shows four stars.
        int r = (int) rating;
        lowerRatingBar.setRating(r);
        // Uses the first age group's sub label, so the list must have at least one entry.
        Age.setText(product.getAgeGroups().get(0).getSubLabel());
        ProductName.setText(product.getToy());
        // Built on every data load; the image intent runs a media-store query each time.
        mSharedIntents = new Intent[]{getEmailIntent(product), getTxtIntent(product), getImageIntent()};
        ImageView shareView = (ImageView) findViewById(R.id.share_view2);
        shareView.setColorFilter(getResources().getColor(R.color.white));

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing starts 200 ms after the tap through a Handler on the main thread, and
                // the send intent is started directly, without a chooser.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,"Must checkout " + product.getToy() + "only at Toybox- https://play.google.com/store/apps/details?id=com.quatanix.genie.funcandi");
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    }
                }, 200);

            }
        });

    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;

        if (thread != null && !thread.isInterrupted()&&thread.isAlive()) {
            thread.interrupt();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper has to be in place before any layout is inflated for its font
        // attributes to apply.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void openWebPage(String url) {

        if (url==null)
            url="http://www.google.com";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    }
    @Override
    public void liked(LikeButton likeButton) {
        if (prefManager.getLoginResponse()!=null) {
        presenter.addRemoveFavorite("" + product.getId());
    } else {
        setFavorited(false);
        showToast("please login to add to favorites");
        Intent i=new Intent(this,LoginActivity.class);
        startActivity(i);
    }
    }

    @Override
    public void unLiked(LikeButton likeButton) {

        if (prefManager.getLoginResponse()!=null) {
            presenter.addRemoveFavorite("" + product.getId());
        } else {
            showToast("please login to add to favorites");
            Intent i=new Intent(this,LoginActivity.class);
            startActivity(i);
        }
    }



    /**
     * Adds a slice for each nonzero score in a fixed order: intelligence, creativity, spiritual,
     * naturalistic, social, spatial, emotional, verbal. If every score is zero the data set is
     * empty and no slices are drawn. Icons are attached but setDrawIcons(false) hides them. Slice
     * i takes color i of the combined palette: the colorful colors, then the pastel colors, then
     * holo blue.
     */
    private void setData(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        if (intelligence!=0)
        entries.add(new PieEntry((float) (intelligence),
                "Intelligence", getResources().getDrawable(R.drawable.ic_star_selected)));
        if (creativity!=0)
            entries.add(new PieEntry((float) (creativity),
                    "Creativity", getResources().getDrawable(R.drawable.ic_star_selected)));
        if(spiritual!=0)
            entries.add(new PieEntry((float) (spiritual),
                    "Spiritual", getResources().getDrawable(R.drawable.ic_star_selected)));
        if (naturalistic!=0)
            entries.add(new PieEntry((float) (naturalistic),
                    "Naturalistic", getResources().getDrawable(R.drawable.ic_star_selected)));
        if (social!=0)
            entries.add(new PieEntry((float) (social),
                    "Social", getResources().getDrawable(R.drawable.ic_star_selected)));
        if(spatial!=0)
            entries.add(new PieEntry((float) (spatial),
                    "Spatial", getResources().getDrawable(R.drawable.ic_star_selected)));
        if(emotion!=0)
            entries.add(new PieEntry((float) (emotion),
                    "Emotional", getResources().getDrawable(R.drawable.ic_star_selected)));
        if (verbal!=0)
            entries.add(new PieEntry((float) (verbal),
                    "Verbal Ability", getResources().getDrawable(R.drawable.ic_star_selected)));


        // The data set label is a single space because the legend that would show it is disabled.
        PieDataSet dataSet = new PieDataSet(entries, " ");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(mTfLight);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    @Override
    public void setFavorited(Boolean value) {
        // Lets the presenter set the heart state directly from favorite data.
        likeButton.setLiked(value);
    }

    /**
     * Assigned in onCreateOptionsMenu and used by the bag button and incrementBadge to redraw the
     * cart badge.
     */
    MenuItem cartMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
       getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu=menu;
        cartMenuItem = menu.findItem(R.id.cart);
        if (prefManager.getString(CartPresenter.ITEM_COUNT)!=null) {
            // The count stored under ITEM_COUNT must parse as an int.
            BadgeCounter.update(this, menu.findItem(R.id.cart), R.drawable.bag_funcandi, BadgeCounter.BadgeColor.BLUE, Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)));

        }else {
            BadgeCounter.update(this, menu.findItem(R.id.cart), R.drawable.bag_funcandi, BadgeCounter.BadgeColor.BLUE, 0);

        }

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity. Cart opens the Cart screen only with a login response,
        // otherwise the login prompt. Both cases still fall through to super.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        if(id==R.id.cart){
            if (prefManager.getLoginResponse() != null) {
                Intent i = new Intent(this, Cart.class);
                startActivity(i);
            }
            else
                this.startLoginActivity();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Does not add anything; it only redraws the badge from the stored count, so a count changed
     * elsewhere shows when this activity resumes.
     */
    public void incrementBadge(){
        if (prefManager.getString(CartPresenter.ITEM_COUNT)!=null) {
            BadgeCounter.update(cartMenuItem, Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)));
        }
    }


    void pincodeVerification() {
        // Submit starts disabled and is enabled only while the field holds exactly six digits. The
        // tick or cross line updates as the user types, not on Submit. Submit only dismisses the
        // dialog and hides the pincode hint.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Pincode Of your Area");
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.text_box_dialog, (ViewGroup) findViewById(android.R.id.content), false);
        final TextView text2 = (TextView) viewInflated.findViewById(R.id.text2);
        text2.setText(R.string.input_content_custominvalidation);
        final EditText input = (EditText) viewInflated.findViewById(R.id.input);

        builder.setView(viewInflated);
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pincodeHint.setVisibility(View.GONE);
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The button exists only after show(), which is why it is disabled here and not on the
        // builder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Every edit first resets the hint and disables Submit, so an input that stops
                // being valid cannot stay submittable.
                text2.setText(R.string.input_content_custominvalidation);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Exactly six characters, all digits. Six digits always fit in an int, so parseInt
                // cannot overflow here.
                if(s.toString().length()==6&&s.toString().trim().matches("^[0-9]*$"))
                {  dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    // The inclusive range 110000 to 120000 shows a green tick with a delivery
                    // time; any other code, for example 560001, shows a red cross and hides the
                    // days text.
                    if(Integer.parseInt(s.toString())>=110000&&Integer.parseInt(s.toString())<=120000){
                        symbol.setText(R.string.tick);
                        symbol.setTextColor(getResources().getColor(R.color.green));
                        getin.setText("Get it in ");
                        days.setVisibility(View.VISIBLE);
                    }
                    else {
                        symbol.setText("\u2718");
                        symbol.setTextColor(getResources().getColor(R.color.red));
                        getin.setText("We do not ship in this area");
                        days.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



    @Override
    public void onResume() {
        super.onResume();
        incrementBadge();
    }

    /**
     * Builds the three reels and their RollControll wrappers, hides the result images, and sets
     * the spin button. Tapping the button alternates between the start branch and the stop branch
     * through isStarted. startRoll and stopRoll use the mRoll fields created here, so they must
     * not run before this method.
     */
    public void casinoRoyal(){
        image.setColorFilter(getResources().getColor(R.color.orange));
        slotTypeface = Typeface.createFromAsset(getAssets(), "budmo.ttf");

        flipper1 = (ViewFlipper) findViewById(R.id.view_flipper_1);
        flipper2 = (ViewFlipper) findViewById(R.id.view_flipper_2);
        flipper3 = (ViewFlipper) findViewById(R.id.view_flipper_3);
        mRoll1 = new RollControll(flipper1, 3);
        mRoll2 = new RollControll(flipper2, 3);
        mRoll3 = new RollControll(flipper3, 3);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        btn = (Button) findViewById(R.id.btn);
        msg = (TextView) findViewById(R.id.msg);

        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);

        btn.setTypeface(slotTypeface);
        msg.setTypeface(slotTypeface);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStarted) {
                    isStarted = false;

                    // Stops the three wheels and reels, hides the flippers, then draws the shown
                    // result afresh from RANDOM instead of reading where the reels stopped.
                    wheel1.stopWheel();
                    wheel2.stopWheel();
                    wheel3.stopWheel();

                    stopRoll();
                    flipper1.setVisibility(View.INVISIBLE);
                    flipper2.setVisibility(View.INVISIBLE);
                    flipper3.setVisibility(View.INVISIBLE);
                    // Each reel gets an index from 0 to 4.
                    int r1 = RANDOM.nextInt(5);
                    int r2 = RANDOM.nextInt(5);
                    int r3 = RANDOM.nextInt(5);
                    int r = RANDOM.nextInt(5);
                    // a triple match is broken up four times out of five
                    if ((r1 == r2) && (r2 == r3) && (r == 1 || r == 2 || r == 3 || r == 4)) {
                        // For example, 4, 4, 4 with r = 2 turns r1 into (4+1)%5 = 0, giving 0, 4,
                        // 4. Since r2 still equals r3, a broken triple always ends up as a
                        // two-match. A natural triple (1 in 25) survives only when r is 0 (1 in
                        // 5), so a triple shows 1 time in 125.
                        r1 = (r1 + 1) % 5;
                    }
                    // Each index is passed to its wheel's getImg, and the returned value is used
                    // as the image resource.
                    img1.setImageResource(wheel1.getImg(r1));
                    img2.setImageResource(wheel2.getImg(r2));
                    img3.setImageResource(wheel3.getImg(r3));
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    // Three equal gives DISCOUNT 10, all different gives 0, and anything else
                    // means exactly two equal and gives 5. Only the prize outcomes reveal the tap
                    // image that opens the dialog.
                    if ((r1 == r2) && (r2 == r3)) {
                        DISCOUNT=10;
                        message.setText("JackPot!! Three Items Matched!!");
                        message.setVisibility(View.VISIBLE);
                        message2.setVisibility(View.VISIBLE);
                        image.setVisibility(View.VISIBLE);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the DISCOUNT field at the moment of the tap, so a later
                                // spin's value is used if the image is tapped after another spin.
                                showPrizeDialog(DISCOUNT);
                            }
                        });
                    }
                    else if((r1 != r2) && (r2 != r3) && (r1 != r3)) {
                        DISCOUNT=0;
                        message.setText("OOPS!! No Match Found, Better Luck Next Time!");
                        message.setVisibility(View.VISIBLE);
                        message2.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        DISCOUNT=0;
                    }
                    else{
                        DISCOUNT=5;
                        message.setText("JackPot!! Two Items Matched!!");
                        message.setVisibility(View.VISIBLE);
                        message2.setVisibility(View.VISIBLE);
                        image.setVisibility(View.VISIBLE);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPrizeDialog(DISCOUNT);
                            }
                        });
                    }
                    // buttonConfig always writes "Stop", so the label is reset to "Start" here for
                    // the next spin.
                    btn.setText("Start");
                } else {
                    // The button is hidden and disabled at the start of a spin and comes back
                    // enabled, labelled "Stop", after 800 ms.
                    buttonConfig(false);
                    startRoll();
                    flipper1.setVisibility(View.VISIBLE);
                    flipper2.setVisibility(View.VISIBLE);
                    flipper3.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.INVISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    // Each wheel's newImage callback posts its image change with runOnUiThread, so
                    // the ImageView changes on the main thread whichever thread calls it. The
                    // second number passed to Wheel comes from randomLong: 0 to 199 for wheel1,
                    // 150 to 399 for wheel2 and wheel3.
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
                    },150, randomLong(0, 200));
                    wheel1.start();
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
                    }, 300,randomLong(150, 400));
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
                    },230,randomLong(150, 400));
                    wheel2.start();

                    // A local Handler hides the handler field; it posts the button re-enable to
                    // the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            buttonConfig(true);
                        }
                    }, 800);
                    msg.setText("");
                    // Set last, so the next tap takes the stop branch.
                    isStarted = true;
                }
            }
        });
    }
    /**
     * enabled sets both the enabled state and the visibility. The label is always set to "Stop",
     * so the stop branch resets it to "Start" itself.
     */
    public void buttonConfig(boolean enabled) {
        btn.setEnabled(enabled);
        btn.setText("Stop");
        if (enabled)btn.setVisibility(View.VISIBLE);
        else btn.setVisibility(View.INVISIBLE);
    }
    /**
     * Each RollControll gets its own pair of arguments.
     */
    private void startRoll() {
        mRoll1.start(1000, 3);
        mRoll2.start(1200, 4);
        mRoll3.start(1400, 5);
    }
    /**
     * Asks each reel to stop; the flippers are hidden right after this in the stop branch.
     */
    private void stopRoll() {
        mRoll1.stopOnNext();
        mRoll2.stopOnNext();
        mRoll3.stopOnNext();
    }
    /**
     * Written only by the spin's stop branch (0, 5 or 10) and read by the prize-image listeners.
     */
    int DISCOUNT;

    /**
     * Only discount values 0, 5 and 10 fill in the dialog; any other value shows an empty one. The
     * result views are hidden first, so a prize can be claimed once per spin.
     */
    void showPrizeDialog(int discount){

        message.setVisibility(View.GONE);
        message2.setVisibility(View.GONE);
        image.setVisibility(View.GONE);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if(discount==0){
            // set title
            alertDialogBuilder.setMessage("Better luck next time");
            alertDialogBuilder.setTitle("OOPS! No Match Found");

            alertDialogBuilder
                    .setPositiveButton("Try Again",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                        }
                    });
        }
        if(discount==5){
            // set title
            String code=random();
            alertDialogBuilder.setMessage("You got additional 5% discount on all Toybox toy" +"\nUse "+code+ 5 +" to avail the discount"+
                    "\nHappy Shopping :)");
            alertDialogBuilder.setTitle("Congratulations!");

            alertDialogBuilder
                    .setPositiveButton("Okay",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                        }
                    });
        }
        if(discount==10){
            // set title
            String code=random();
            // Same scheme with 20 appended, e.g. "qwer20". This dialog shows when discount is 10.
            alertDialogBuilder.setMessage("You got additional 20% discount on all Toybox toy" +"\nUse promocode "+code +20 +" to avail the discount"+
                    "\nHappy Shopping :)");
            alertDialogBuilder.setTitle("JACKPOT!");

            alertDialogBuilder
                    .setPositiveButton("Okay",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                        }
                    });
        }
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    /**
     * nextInt(26) + 'a' gives one character from 'a' (for 0) to 'z' (for 25), repeated four times,
     * for example "qwer". A new Random is created on each call.
     */
    public String random() {
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        int randomLength = 4;
        char tempChar;
        for (int i = 0; i < randomLength; i++) {
            tempChar = (char) (generator.nextInt(26) + 'a');
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }

    /**
     * A plain information dialog opened from the second info icon; the "Try Now" button only
     * closes it.
     */
    void guide(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder.setMessage("Enjoy the BEST royal slot machine game! FREE GIFTS and DISCOUNT OFFERS are waiting for you. Just tap to spin and START WINNING! \u263A ");
            alertDialogBuilder.setTitle("Casino Royal");
            alertDialogBuilder
                    .setPositiveButton("Try Now",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                        }
                    });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
}
