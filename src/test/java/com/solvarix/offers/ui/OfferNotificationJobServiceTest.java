/*
 * Exercises the offer notification job for four categories, each started with the offer id as
 * target_id and a category string in its extras. Clip posts a clip request, the matching response
 * is marked clipped on the stub server, and one notification is showing. Link responds, fetches
 * the offer and opens its URL in a browser. Coupon copies the code to the clipboard and opens the
 * response screen, while certificate copies the code with one notification showing. Setup logs in
 * member "1" on a reset stub server.
 */
package com.solvarix.offers.ui;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PersistableBundle;

import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The offer job as NotificationReceiver schedules it, for each of its categories. */
@RunWith(RobolectricTestRunner.class)
public class OfferNotificationJobServiceTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns as soon as onStartJob reports ongoing work, so each test then waits on the effect it
     * checks.
     */
    private OfferNotificationJobService runJob(int offerId, String category) {
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("target_id", offerId);
        extras.putString("category", category);
        JobParameters params = new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null);
        OfferNotificationJobService job = Robolectric.setupService(OfferNotificationJobService.class);
        assertTrue(job.onStartJob(params));
        return job;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private String clip() {
        ClipboardManager c = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null while the clipboard is empty, so a poll on it waits until a copy has happened.
        return c.hasPrimaryClip() ? c.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void clipClipsTheOfferAndTellsSo() throws Exception {
        OfferNotificationJobService job = runJob(105, "OFFER_CLIP");
        waitFor(() -> shadowOf(job).getIsJobFinished());
        assertTrue(shadowOf(job).getIsJobFinished());
        assertEquals(1, server.requests("POST", "api/offers/105/clip").size());
        // The response with id 205 belongs to offer 105 in the stub data; after the clip its
        // processing_status reads "clipped".
        assertEquals("clipped", server.find(server.obj("offers").getAsJsonArray("responses"), "id", 205)
                .get("processing_status").getAsString());
        assertEquals(1, shadowOf(notifications()).size());
    }

    @Test
    public void linkRespondsAndOpensTheOfferUrl() throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        // Without an activity filtering http VIEW intents, the offer URL would have nothing to
        // open in.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        runJob(101, "OFFER_LINK");
        // The job first fetches the offer and then posts the response; the test waits for the
        // response, then checks for a single fetch.
        waitFor(() -> server.requests("POST", "api/offers/101/respond").size() == 1);
        assertEquals(1, server.requests("GET", "api/offers/101").size());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected URL is the stub server's address followed by offers/101.
        assertEquals(Uri.parse("http://127.0.0.1:8765/offers/101"), opened.getData());
    }

    @Test
    public void couponCopiesTheCodeAndOpensTheResponse() throws Exception {
        runJob(103, "OFFER_COUPON");
        // Waits for both the copy and the activity start; peekNextStartedActivity leaves the
        // intent in place for the get below.
        waitFor(() -> clip() != null && shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("CODE-103", clip());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.OFFER_RESPONSE_DETAILS", opened.getAction());
        // The response id 203 arrives as the string extra primary_id, not as an int.
        assertEquals("203", opened.getStringExtra("primary_id"));
    }

    @Test
    public void certificateCopiesTheCode() throws Exception {
        runJob(104, "OFFER_CERTIFICATE");
        waitFor(() -> clip() != null);
        assertEquals("CODE-104", clip());
        assertEquals(1, shadowOf(notifications()).size());
    }
}
