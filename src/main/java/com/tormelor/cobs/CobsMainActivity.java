package com.tormelor.cobs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.solvarix.uikit.application.BaseActivity;
import com.solvarix.uikit.widget.BaseViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.common.DialogUtils;
import app.core.BaseApplication;
import app.home.HomeFragment;
import referral.ReferralUtils;
import startup.StartupTasks;
import styles.MainPagerAdapter;
import app.support.SupportLinks;

public class CobsMainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, HomeFragment.HomeListener {

    private DrawerLayout drawerLayout;
    private BaseViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    private Context appContext;
    private BottomNavigationView bottomNav;

    /**
     * Displays a confirmation dialog asking the user to confirm logout.
     *
     * @param view The logout button that was clicked.
     */
    private void showLogoutConfirmation(View view) {
        // The title is empty. Confirming restarts the app toward login; cancelling does nothing.
        DialogUtils.showAlertWithButtons(
                CobsMainActivity.this,
                "",
                CobsMainActivity.this.getString(R.string.logout_confirmation_message),
                CobsMainActivity.this.getString(R.string.logout),
                CobsMainActivity.this.getString(R.string.cancel),
                (dialog, which) -> performLogout(dialog, which),
                (dialog, which) -> onLogoutCancelled(dialog, which),
                false
        );
    }

    /**
     * Handles logout confirmation.
     * <p>
     * Passes the login action to the application.
     *
     * @param dialog The dialog interface.
     * @param which  The button which was clicked.
     */
    private void performLogout(DialogInterface dialog, int which) {
        ((BaseApplication) getApplication()).restartWithAction(
                ReferralUtils.qualifiedName(appContext, "LOGIN"));
    }

    /**
     * Handles logout cancellation.
     * <p>
     * This method is called when the user cancels the logout confirmation dialog.
     *
     * @param dialog The dialog interface.
     * @param which  The button which was clicked.
     */
    private static void onLogoutCancelled(DialogInterface dialog, int which) {
        // No-op
    }

    /**
     * Handles bottom navigation item selection.
     * Maps menu item IDs to ViewPager page positions.
     *
     * @param item The selected menu item from the bottom navigation view.
     * @return true to indicate the selection should be displayed.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        // Positions 0, 1 and 2 must match the page order in MainPagerAdapter and the position
        // checks in the page listener and the header logo handler. An unknown id leaves the page
        // unchanged but still reports the item as selected.
        int itemId = item.getItemId();
        if (itemId == R.id.home_tab) {
            viewPager.setCurrentItem(0);
        } else if (itemId == R.id.location_tab) {
            viewPager.setCurrentItem(1);
        } else if (itemId == R.id.offers_tab) {
            viewPager.setCurrentItem(2);
        }
        return true;
    }

    /**
     * Initializes the main navigation views for the activity.
     *
     * Sets the navigation view listener. Configures the logout
     * button. Initializes the ViewPager with its adapter. Sets up the bottom
     * navigation view.
     */
    private void setupViews() {

        NavigationView nvDrawer = findViewById(R.id.nav_view);
        // Setup drawer view
        nvDrawer.setNavigationItemSelectedListener(this);

        Button logoutButton = findViewById(R.id.navigation_logout);
        logoutButton.setOnClickListener(this::showLogoutConfirmation);

        // Setup the viewpager
        viewPager = findViewById(R.id.home_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With paging disabled, page changes come from the setCurrentItem calls in the tab, back
        // and intent handlers.
        viewPager.setPagingEnabled(false);
        // Tab positions run 0 to 2, so a limit of 2 keeps every page retained from any tab, and
        // the adapter's fragment getters can be used whichever tab is current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) { /* no-op */ }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the location tab, which is the only page that gives the app bar
                // different treatment.
                if (position == 1) {
                    ViewCompat.setElevation(findViewById(R.id.appbar), 0);
                } else {
                    ViewCompat.setElevation(findViewById(R.id.appbar), 8);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) { /* no-op */ }
        });

        // Setup the bottom navigation
        bottomNav = findViewById(R.id.bottom_nav);
        // A null tint list lets the icons keep their own colors instead of a single tint.
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
    }

    /**
     * Initializes navigation drawer and toolbar.
     * <p>
     * Sets up the drawer layout, toolbar, and navigation drawer toggle.
     * Also configures the header logo click listener.
     */
    private void setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        findViewById(R.id.header_logo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setupDrawer runs before setupViews, so viewPager and pagerAdapter are still null
                // when this listener is attached; the check covers taps before setup.
                if (viewPager != null && pagerAdapter != null) {
                    // Cases follow the same position-to-tab mapping as onBottomNavItemSelected;
                    // any other position does nothing.
                    switch (viewPager.getCurrentItem()) {
                        case 2:
                            pagerAdapter.getOffersFragment().scrollToTop();
                            break;
                        case 1:
                            pagerAdapter.getLocationFragment().scrollToTop();
                            break;
                        case 0:
                            pagerAdapter.getHomeFragment().scrollToTop();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Handles navigation item selection in the navigation drawer.
     * <p>
     * Navigates to appropriate screens based on the selected menu item.
     *
     * @param item The menu item that was selected
     * @return Always returns true (indicating the selection was handled)
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Unmatched ids fall through to closing the drawer and still return true.
        switch (item.getItemId()) {
            case R.id.nav_faqs:
                SupportLinks.openFaqs(this);
                break;
            case R.id.nav_about:
                // Screens are opened by action names built with ReferralUtils.qualifiedName. The
                // history list is opened with "searchable" set to false.
                startActivity(new Intent(ReferralUtils.qualifiedName(this, "ABOUT_US")));
                break;
            case R.id.nav_terms:
                SupportLinks.openTerms(this);
                break;
            case R.id.nav_privacy:
                SupportLinks.openPrivacy(this);
                break;
            case R.id.nav_history:
                Intent intent = new Intent(ReferralUtils.qualifiedName(this, "ACTIVITY_LIST"));
                intent.putExtra("searchable", false);
                startActivity(intent);
                break;
            case R.id.nav_profile:
                startActivity(new Intent(ReferralUtils.qualifiedName(this, "PROFILE_BIO")));
                break;
        }
        // The drawer closes after every selection, including those that start another screen.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Handles the back button press event.
     *
     * Behavior depends on the current state of the main pager and navigation drawer:
     * - If the main pager is not initialized or current fragment is null, delegates to super.
     * - If the navigation drawer is open, closes it.
     * - If the current tab is not the first, switches to the home tab.
     * - Otherwise, delegates to super for default back behavior.
     */
    @Override
    public void onBackPressed() {
        // Before the views are set up, or while the adapter has no home fragment, back goes
        // straight to the default behavior.
        if (viewPager == null || pagerAdapter == null || pagerAdapter.getHomeFragment() == null) {
            super.onBackPressed();
            return;
        }
        // This looks up the drawer again rather than using the drawerLayout field; both come from
        // R.id.drawer_layout.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (viewPager.getCurrentItem() != 0) {
            // Going home through bottomNav rather than setCurrentItem keeps the selected tab and
            // the page in step, because the selection runs onBottomNavItemSelected.
            bottomNav.setSelectedItemId(R.id.home_tab);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This callback is called when a fragment or view requests to show all offers.
     *
     * It selects the offers tab in the bottom navigation view, which will trigger
     * the view pager to display the offers screen.
     */
    @Override
    public void onShowMoreClick() {
        // bottomNav stays null until setupViews runs in onCreate.
        if (bottomNav != null) {
            bottomNav.setSelectedItemId(R.id.offers_tab);
        }
    }

    /**
     * Lifecycle method called when the activity is created.
     * <p>
     * Sets up the navigation drawer and views.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously
     *                           being shut down, this Bundle contains the data it most recently supplied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // appContext is set here and again in onResume if still null; performLogout reads it.
        if (appContext == null) {
            appContext = this.getApplicationContext();
        }

        // The drawer is set up before the views, which is why the logo handler has to check for
        // the pager that is created later.
        setupDrawer();
        setupViews();

        // Startup tasks run only after all views and listeners exist.
        StartupTasks.run(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // If we have a tab_position extra, select the corresponding tab
        if (intent.hasExtra("tab_position") && viewPager != null) {
            // The menu items stand in page order, so selecting through bottomNav keeps tab and page in step.
            bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(intent.getIntExtra("tab_position", 0)).getItemId());
            pagerAdapter.refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appContext == null) {
            appContext = this.getApplicationContext();
        }
    }
}
