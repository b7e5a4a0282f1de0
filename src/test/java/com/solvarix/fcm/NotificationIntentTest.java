/*
 * Checks the service that a notification tap starts. Given the notification details as JSON, it
 * opens the target screen, lowers the badge count and reports the open to the server. The tap
 * helper sends the app's NOTIFICATION_INTENT action with the details, checks that the manifest
 * maps it to NotificationIntent, and runs the service. startedActions drains every recorded
 * activity start, so each call returns only the starts since the previous drain. Each test logs in
 * member "1" against a freshly reset stub server.
 */
package com.solvarix.fcm;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationIntentTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        SdkTestState.logIn(server, "1");
    }

    /** Taps the notification: its PendingIntent starts NotificationIntent by the app's action. */
    private void tap(String detailsJson) {
        Intent intent = new Intent("com.tormelor.cobs.NOTIFICATION_INTENT").setPackage(app.getPackageName())
                .putExtra("notif_details", detailsJson);
        assertEquals(NotificationIntent.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        Robolectric.buildService(NotificationIntent.class, intent).create().startCommand(0, 1);
    }

    private List<String> startedActions() {
        List<String> actions = new ArrayList<>();
        // getNextStartedActivity removes the intent it returns, so the loop ends once it yields
        // null.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            actions.add(i.getAction());
        }
        return actions;
    }

    @Test
    public void opensTheTargetOnceAndTracksOpened() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("badge_count", "3").commit();

        // The track request path uses messageResponseId (7), not messageId (4) or primaryId (12).
        tap("{\"type\":\"offer\",\"messageId\":4,\"messageResponseId\":7,\"primaryId\":12,\"eventSubtype\":\"push\"}");
        // The track POST is made asynchronously, so the test polls until the stub server has
        // recorded it.
        waitFor(() -> !server.requests("POST", "api/notifications/7/track").isEmpty());

        List<String> actions = startedActions();
        // Counts OFFER_DETAILS starts rather than demanding a single start, so other screens may
        // also open, but the offer details must open exactly once; the failure message lists every
        // action.
        assertEquals(actions.toString(), 1, actions.stream().filter("com.tormelor.cobs.OFFER_DETAILS"::equals).count());
        // The stored badge of "3" becomes "2", so opening lowers it by one.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("badge_count", ""));
        ApiServer.Recorded track = server.requests("POST", "api/notifications/7/track").get(0);
        assertEquals("opened", track.param("action"));
        assertEquals("push", track.param("event_subtype"));
    }

    @Test
    public void anEmsOpenLinkIsPostedThenMessagesOpen() throws Exception {
        // With an emsOpen URL in the details, that URL is POSTed to and the messages screen opens.
        tap("{\"type\":\"offer\",\"messageResponseId\":8,\"emsOpen\":\"" + server.baseUrl() + "ems/open/42\"}");
        List<String> actions = new ArrayList<>();
        // Polls for up to 200 rounds of 20 ms, about four seconds. Each round runs main-thread
        // work and collects starts, stopping at the first round that records any.
        for (int i = 0; i < 200 && actions.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
            actions.addAll(startedActions());
        }

        assertEquals(1, server.requests("POST", "ems/open/42").size());
        // Exactly one start, and it is the messages screen.
        assertEquals("[com.tormelor.cobs.MESSAGES]", actions.toString());
    }
}
