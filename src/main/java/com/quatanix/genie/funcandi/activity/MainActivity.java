/*
 * Builds the toolbar, the tabbed pager and a MainPresenter that is given the launch intent,
 * prefManager and a LoginRepository. The presenter drives this screen back through the navigator
 * and view-action methods: loader, grid and product pages, toolbar subtitle, login title and cart
 * badge. Because the menu is created asynchronously, the login state is cached in loggedIn and
 * applied both when the presenter reports it and when the menu is built. The cart badge is drawn
 * from the count stored under CartPresenter.ITEM_COUNT.
 */
package com.quatanix.genie.funcandi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.github.mellanor.badgecounter.BadgeCounter;
import com.quatanix.genie.funcandi.ActivityBox.SupriseBox1;
import com.quatanix.genie.funcandi.Adapters.DemoViewPagerAdapter;
import com.quatanix.genie.funcandi.Books.BooksActivity;
import com.quatanix.genie.funcandi.Cart.CartPresenter;
import com.quatanix.genie.funcandi.Favorites.FavoriteActivity;
import com.quatanix.genie.funcandi.GiftSmile.StartDonation;
import com.quatanix.genie.funcandi.Notifications.NotificationActivity;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.Recommendation.Recommendations_Start;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.login.repository.LoginRepository;
import com.quatanix.genie.funcandi.offers.fragments.OffersFragment;
import com.quatanix.genie.funcandi.presenter.MainPresenter;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.quatanix.genie.funcandi.videos.YouTubeActivity;
import com.quatanix.genie.funcandi.view.MainNavigator;
import com.quatanix.genie.funcandi.view.MainViewAction;

/**
 * The main screen: five tabs (home, analysis, search, Play & Win, moments) under a toolbar whose
 * menu holds the bag with its badge, log in / log out and the app's other sections.
 */
public class MainActivity extends BaseActivity implements MainNavigator, MainViewAction,
        OffersFragment.OnFragmentInteractionListener {

    MainPresenter presenter;
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * menu stays null until onCreateOptionsMenu runs. setLoginLogoutButton checks for that before
     * touching it.
     */
    Menu menu;
    /**
     * cartMenuItem is assigned only in onCreateOptionsMenu, and updateItemCount depends on it.
     */
    MenuItem cartMenuItem;
    CustomLoader progress;
    /**
     * This holds the login state last reported through setLoginLogoutButton. onCreateOptionsMenu
     * reads it to choose the title of the log in / log out item.
     */
    boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progress = new CustomLoader(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new DemoViewPagerAdapter(getSupportFragmentManager(), prefManager, this));
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles below must be set
        // after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        String[] titles = getResources().getStringArray(R.array.main_tabs);
        // Tab i gets titles[i]. For example, five pages and five strings give each tab its own
        // name. The array must not have more entries than the adapter has pages, or getTabAt
        // returns null.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }

        // The offers page sets its own toolbar; the main one comes back when the page closes.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // A count of zero means the last offers fragment has been popped, so the main
                // toolbar is made the action bar again.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                    setSupportActionBar(toolbar);
            }
        });

        // The presenter's callbacks write to toolbar, so the presenter is created only after
        // toolbar is assigned, and start() runs straight away.
        presenter = new MainPresenter(this, this, prefManager, getIntent(), new LoginRepository());
        presenter.start();
        LoginResponse loginResponse = prefManager.getLoginResponse();
        // Guests have no stored login, so they skip the count request. Their badge falls back to
        // the stored count or 0 when the menu is built.
        if (loginResponse != null) {
            presenter.CartCount(loginResponse.getEmail());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu = menu;
        cartMenuItem = menu.findItem(R.id.cart);
        // The count is stored as a String and parsed to an int. For example, "3" draws a badge of
        // 3, and an absent value draws 0.
        if (prefManager.getString(CartPresenter.ITEM_COUNT) != null) {
            BadgeCounter.update(this, cartMenuItem, R.drawable.bag_funcandi, BadgeCounter.BadgeColor.BLUE, Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)));
        } else {
            BadgeCounter.update(this, cartMenuItem, R.drawable.bag_funcandi, BadgeCounter.BadgeColor.BLUE, 0);
        }
        // The log in / log out item uses loggedIn because the presenter may already have reported
        // the state before the menu existed. Items added with Menu.NONE order appear in the order
        // they are added.
        menu.add(Menu.NONE, R.id.menu_login, Menu.NONE, loggedIn ? R.string.account_log_out : R.string.account_log_in);
        menu.add(Menu.NONE, R.id.menu_favorites, Menu.NONE, R.string.menu_favorites);
        menu.add(Menu.NONE, R.id.menu_notifications, Menu.NONE, R.string.menu_notifications);
        menu.add(Menu.NONE, R.id.menu_orders, Menu.NONE, R.string.menu_orders);
        menu.add(Menu.NONE, R.id.menu_offers, Menu.NONE, R.string.menu_offers);
        menu.add(Menu.NONE, R.id.menu_books, Menu.NONE, R.string.menu_books);
        menu.add(Menu.NONE, R.id.menu_gift_smile, Menu.NONE, R.string.menu_gift_smile);
        menu.add(Menu.NONE, R.id.menu_videos, Menu.NONE, R.string.menu_videos);
        menu.add(Menu.NONE, R.id.menu_recommendations, Menu.NONE, R.string.menu_recommendations);
        menu.add(Menu.NONE, R.id.menu_surprise_box, Menu.NONE, R.string.menu_surprise_box);
        menu.add(Menu.NONE, R.id.menu_games, Menu.NONE, R.string.menu_games);
        menu.add(Menu.NONE, R.id.menu_slot_machine, Menu.NONE, R.string.menu_slot_machine);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cart:
                // The bag needs a stored login. A guest gets a toast and the log in screen, with
                // the main screen left beneath it.
                if (prefManager.getLoginResponse() != null) {
                    startActivity(new Intent(this, Cart.class));
                } else {
                    showToast(getString(R.string.account_login_to_view_cart));
                    startLoginActivity();
                }
                return true;
            case R.id.menu_login:
                // One item does both jobs. The choice is made from the stored login at tap time,
                // not from loggedIn.
                if (prefManager.getLoginResponse() != null) {
                    presenter.logout();
                } else {
                    presenter.startLoginActivity();
                }
                return true;
            case R.id.menu_favorites:
                startActivity(new Intent(this, FavoriteActivity.class));
                return true;
            case R.id.menu_notifications:
                startActivity(new Intent(this, NotificationActivity.class));
                return true;
            case R.id.menu_orders:
                startActivity(new Intent(this, MyOrdersActivity.class));
                return true;
            case R.id.menu_offers:
                // The offers fragment covers the whole content view. Adding it to the back stack
                // lets back remove it, and that pop triggers the listener set in onCreate.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, OffersFragment.newInstance(0))
                        .addToBackStack(null).commit();
                return true;
            case R.id.menu_books:
                startActivity(new Intent(this, BooksActivity.class));
                return true;
            case R.id.menu_gift_smile:
                startActivity(new Intent(this, StartDonation.class));
                return true;
            case R.id.menu_videos:
                startActivity(new Intent(this, YouTubeActivity.class));
                return true;
            case R.id.menu_recommendations:
                startActivity(new Intent(this, Recommendations_Start.class));
                return true;
            case R.id.menu_surprise_box:
                // The box offers the child's name (saved by the parental questionnaire) as the
                // first choice of whom it is for.
                Intent box = new Intent(this, SupriseBox1.class);
                String childName = prefManager.getString("childName");
                // The fallback string is used when no child name has been saved.
                box.putExtra("NAME", childName != null ? childName : getString(R.string.account_my_child));
                startActivity(box);
                return true;
            case R.id.menu_games:
                startGamesActivity();
                return true;
            case R.id.menu_slot_machine:
                // The class name is fully qualified because this package has its own MainActivity.
                // This one is the Puller package's screen.
                startActivity(new Intent(this, com.quatanix.genie.funcandi.Puller.MainActivity.class));
                return true;
            default:
                // Ids not handled above, such as android.R.id.home, go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Required by OffersFragment's listener interface. The uri is ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void showLoader() {
        progress.showLoader();
    }

    @Override
    public void hideLoader() {
        progress.hideLoader();
    }

    @Override
    public void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void startNotificationActivity(Intent notificationIntent) {
        startActivity(notificationIntent);
    }

    /**
     * The product grid of one age group: "ageGroupId" (as a String) and "title".
     */
    @Override
    public void startGridActivity(long category_id, String title) {
        Intent i = new Intent(this, GridActivity.class);
        // The id is sent as a String. For example, 7 becomes "7", so GridActivity must read
        // "ageGroupId" as a String.
        i.putExtra("ageGroupId", "" + category_id);
        i.putExtra("title", title);
        startActivity(i);
    }

    @Override
    public void startItemListPage(long category_id, String title) {
        // An item list opens the same grid screen as an age group.
        startGridActivity(category_id, title);
    }

    /**
     * The id is sent as a String extra, so the landing page must read "productId" as a String.
     */
    @Override
    public void startItemLandingPage(long itemId) {
        Intent i = new Intent(this, ItemLandingPage.class);
        i.putExtra("productId", "" + itemId);
        startActivity(i);
    }

    /**
     * The toolbar names the logged-in user.
     */
    @Override
    public void setLoggedInInterface() {
        // The email is read from the stored login each time. getLoginResponse() must not return
        // null when this is called.
        toolbar.setSubtitle(prefManager.getLoginResponse().getEmail());
    }

    @Override
    public void setLoggedOutInterface() {
        // Passing null removes the subtitle.
        toolbar.setSubtitle(null);
    }

    /**
     * Called before the menu exists as well, so the title is also applied when the menu is made.
     */
    @Override
    public void setLoginLogoutButton(boolean logged_in) {
        // The value is stored first, so a menu created later still gets the right title.
        loggedIn = logged_in;
        if (menu != null) {
            menu.findItem(R.id.menu_login).setTitle(logged_in ? R.string.account_log_out : R.string.account_log_in);
        }
    }

    @Override
    public void updateItemCount() {
        // This needs cartMenuItem, so it can only run after onCreateOptionsMenu. It also needs
        // ITEM_COUNT stored as a number string.
        BadgeCounter.update(cartMenuItem, Integer.parseInt(prefManager.getString(CartPresenter.ITEM_COUNT)));
    }
}
