package com.tormelor.cobs.offers;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import offer.detail.OfferDetailActivity;
import stubserver.ApiServer;

/** The offer details screen, opened by its action; favourite, link and respond. */
@RunWith(RobolectricTestRunner.class)
public class CobsOfferDetailsActivityTest {
    /**
     * Started and reset before each test, which then logs member "1" in, so the offer calls carry
     * a session.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    @Test
    public void showsTheOfferFavouritesItAndOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A browser activity with a filter for http VIEW in the default category, so the offer's
        // link intent resolves to a handler.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        Intent intent = new Intent("com.tormelor.cobs.OFFER_DETAILS").setPackage(app.getPackageName())
                .putExtra("primary_id", "101").putExtra(OfferDetailActivity.EXTRA_IS_FAVORITE_ENABLED, true);
        assertEquals(CobsOfferDetailsActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CobsOfferDetailsActivity activity = Robolectric.buildActivity(CobsOfferDetailsActivity.class, intent).setup().get();
        TextView heading = activity.findViewById(R.id.heading_text_view);
        waitFor(() -> "Free coffee with any loaf".contentEquals(heading.getText()));
        assertEquals("Free coffee with any loaf", heading.getText().toString());
        // Exactly one GET shows the details were loaded once.
        assertEquals(1, server.requests("GET", "api/offers/101").size());
        // Only the prefix is checked, because the rest is a formatted date.
        assertTrue(((TextView) activity.findViewById(R.id.validity_text_view)).getText().toString().startsWith("Expires on"));

        // Favourite from the menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite_offer));
        waitFor(() -> server.requests("POST", "api/offers/101/favorite").size() == 1);
        assertEquals(1, server.requests("POST", "api/offers/101/favorite").size());

        // The image opens the offer's link and responds to the offer.
        activity.findViewById(R.id.image_view).performClick();
        waitFor(() -> server.requests("POST", "api/offers/101/respond").size() == 1);
        assertEquals(1, server.requests("POST", "api/offers/101/respond").size());
        // The started intent is read from the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link points at the stub server's local address on port 8765.
        assertEquals(Uri.parse("http://127.0.0.1:8765/offers/101"), opened.getData());
    }
}
