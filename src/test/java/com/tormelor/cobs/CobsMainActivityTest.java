/*
 * Runs the main activity with member "1" logged in against the stub server. It covers drawer
 * links, bottom tabs and back handling, the "tab_position" extra on a new intent, logout with
 * token revocation, the home tab's loaded content and refresh, and sending a stored push token.
 * setUp resets the SDK state before logging in, so each test starts from the same session and
 * empty request lists.
 */
package com.tormelor.cobs;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.solvarix.fcm.FCMListenerService;
import com.solvarix.uikit.widget.BaseViewPager;
import com.tormelor.cobs.customview.CobsSeekArc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.common.PreferenceStore;
import app.home.HomeFragment;
import app.core.Sdk;
import app.core.SdkTestState;
import stubserver.ApiServer;

/**
 * Main screen (drawer, tabs, back, "tab_position"), logout, home tab, a new push token sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CobsMainActivityTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // Clears SDK state from earlier tests; it must run before logIn or the fresh session would
        // be wiped.
        SdkTestState.reset(app);
        SdkTestState.logIn(server, "1");
    }

    /**
     * Runs the activity through setup and returns the controller, so a test can still deliver a
     * new intent later.
     */
    private ActivityController<CobsMainActivity> open() {
        return Robolectric.buildActivity(CobsMainActivity.class).setup();
    }

    @Test
    public void drawerItemsTabsBackAndTabPosition() {
        ActivityController<CobsMainActivity> controller = open();
        CobsMainActivity activity = controller.get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        BaseViewPager pager = activity.findViewById(R.id.home_pager);
        BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_nav);

        // Opening without animation makes the drawer state take effect at once.
        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(R.id.nav_history, 0);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.ACTIVITY_LIST", history.getAction());
        // The default passed here is true, so the check fails unless the history intent explicitly
        // carries searchable false.
        assertFalse(history.getBooleanExtra("searchable", true));
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals("com.tormelor.cobs.ABOUT_US", shadowOf(activity).getNextStartedActivity().getAction());
        nav.getMenu().performIdentifierAction(R.id.nav_faqs, 0);
        assertEquals("com.tormelor.cobs.CONTENT_PAGE", shadowOf(activity).getNextStartedActivity().getAction());

        bottomNav.setSelectedItemId(R.id.offers_tab);
        // The offers tab is page 2 of the pager.
        assertEquals(2, pager.getCurrentItem());
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // back closes the drawer first (Robolectric draws no frames to finish the slide) and stays on the tab
        assertEquals(2, pager.getCurrentItem());
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back from page 2 moves the pager to page 0.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());

        // newIntent redelivers to the running activity; tab_position 1 selects page 1 and the
        // bottom bar follows to the location tab.
        controller.newIntent(new Intent(activity, CobsMainActivity.class).putExtra("tab_position", 1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.location_tab, bottomNav.getSelectedItemId());
    }

    @Test
    public void logoutAsksThenRevokesTheTokenAndOpensLogin() throws Exception {
        CobsMainActivity activity = open().get();
        activity.findViewById(R.id.navigation_logout).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the logout prompt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Revocation and the session ending happen asynchronously, so both are waited for before
        // the exact checks.
        waitFor(() -> !server.requests("POST", "oauth/revoke").isEmpty() && !Sdk.getInstance().isLoggedIn());

        assertEquals(1, server.requests("POST", "oauth/revoke").size());
        assertFalse(Sdk.getInstance().isLoggedIn());
        // The login screen is started from the application context, so it is read from the
        // application's started-activity list rather than the activity's.
        assertEquals("com.tormelor.cobs.LOGIN", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void homeTabShowsTheSummaryCodeAndGaugeAndShowMoreOpensOffers() throws Exception {
        CobsMainActivity activity = open().get();
        TextView welcome = activity.findViewById(R.id.welcome_text_view);
        CobsSeekArc gauge = activity.findViewById(R.id.points_gauge);
        ImageView barcode = activity.findViewById(R.id.barcode_image_view);
        // Gauge range, barcode and welcome text are all filled in by asynchronous loads, so the
        // wait covers all three.
        waitFor(() -> gauge.getMax() > 0 && barcode.getVisibility() == View.VISIBLE
                && welcome.getText().length() > 0);

        // The gauge's reward comes from the voucher request, as in the reward loading check.
        assertFalse(server.requests("GET", "api/rewards/voucher").isEmpty());
        // The expected name is read from the stub server's member record, not written out here.
        String firstName = server.find(server.list("members"), "id", "1").get("first_name").getAsString();
        assertTrue(welcome.getText().toString().contains(firstName));
        assertEquals(View.VISIBLE, barcode.getVisibility());
        assertTrue(gauge.getMax() > 0);
        TextView gaugeMessage = activity.findViewById(R.id.gauge_message);
        assertTrue(gaugeMessage.getText().length() > 0);

        // pull to refresh asks for the summary and the carousel offers again
        int summaries = server.requests("GET", "api/summary").size();
        int offers = server.requests("GET", "api/offers").size();
        // Finds the HomeFragment among the activity's fragments and calls onRefresh directly, as a
        // pull-to-refresh would.
        activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().map(HomeFragment.class::cast)
                .get().onRefresh();
        waitFor(() -> server.requests("GET", "api/summary").size() > summaries
                && server.requests("GET", "api/offers").size() > offers);
        assertTrue(server.requests("GET", "api/summary").size() > summaries);
        assertTrue(server.requests("GET", "api/offers").size() > offers);

        activity.findViewById(R.id.show_more_button).performClick();
        // Show more switches the pager to the offers page, index 2.
        assertEquals(2, ((BaseViewPager) activity.findViewById(R.id.home_pager)).getCurrentItem());
    }

    @Test
    public void startSendsAPushTokenNotYetSent() throws Exception {
        // The messaging service hands the app a new token, stored as not yet sent.
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "new-token");
        // Creating the service and delivering the NEW_TOKEN intent makes it store the token as not
        // yet sent, before the main screen opens.
        Robolectric.buildService(FCMListenerService.class, newToken).create().startCommand(0, 1);
        open();
        // The flag turns true once the token has been sent, which is what the wait watches for.
        waitFor(() -> new PreferenceStore(app).getBoolean("sentTokenToServer", false));

        assertEquals(1, server.requests("POST", "api/devices").size());
        // The single device registration carries the token from the service intent.
        assertEquals("new-token", server.requests("POST", "api/devices").get(0).param("token"));
        assertTrue(new PreferenceStore(app).getBoolean("sentTokenToServer", false));
    }
}
