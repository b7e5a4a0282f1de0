/*
 * Checks the order in which OfferLinkHandler.handleOffer picks a destination. With the flag false,
 * an offer's external url opens through ACTION_VIEW. With the flag true, a reward or challenge
 * internal_url opens the matching details action. An offer with neither link opens its own
 * details. Offers are parsed from JSON with Gson, so each case sets only the fields it needs, and
 * onItemClick is left empty because only handleOffer is exercised.
 */
package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import org.robolectric.Robolectric;

import com.google.gson.Gson;
import com.solvarix.offers.core.model.Offer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where an offer's links lead (ReferralUtils builds the actions). */
@RunWith(RobolectricTestRunner.class)
public class OfferLinkHandlerTest {

    private final OfferLinkHandler handler = new OfferLinkHandler() {
        @Override
        public void onItemClick(Offer offer, View itemView, int position) {
        }
    };

    private static Offer offer(String json) {
        return new Gson().fromJson(json, Offer.class);
    }

    @Test
    public void externalUrlThenInternalLinksThenTheOfferItself() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        assertTrue(handler.handleOffer(app, offer("{\"id\":1,\"url\":\"http://127.0.0.1:8765/o/1\",\"internal_url\":\"reward://501\"}"), false));
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:8765/o/1"), i.getData());

        // Kept in the app, the internal link wins over the url.
        assertTrue(handler.handleOffer(app, offer("{\"id\":1,\"url\":\"http://127.0.0.1:8765/o/1\",\"internal_url\":\"reward://501\"}"), true));
        i = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.REWARD_DETAILS", i.getAction());
        // The reward id is passed as the string extra "primary_id", while the challenge case below
        // puts "702" under CHALLENGE_ID as the int 702; the -1 default would expose a missing or
        // non-int extra.
        assertEquals("501", i.getStringExtra("primary_id"));

        assertTrue(handler.handleOffer(app, offer("{\"id\":1,\"internal_url\":\"challenge://702\"}"), true));
        i = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.CHALLENGE_DETAILS", i.getAction());
        assertEquals(702, i.getIntExtra("CHALLENGE_ID", -1));

        // With no url and no internal_url, the offer's own id 7 is passed as the string "7".
        assertTrue(handler.handleOffer(app, offer("{\"id\":7}"), true));
        i = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.OFFER_DETAILS", i.getAction());
        assertEquals("7", i.getStringExtra("primary_id"));
    }
}
