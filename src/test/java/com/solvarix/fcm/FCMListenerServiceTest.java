/*
 * Checks what the FCM listener does with a push delivered as Firebase delivers it: a
 * MESSAGING_EVENT intent whose extras are the message data. When a member is logged in, each push
 * posts a notification keyed by its message response id, with actions chosen by the category. It
 * also sends a local message-received broadcast and stores the badge count. When logged out,
 * nothing is posted but the badge is still stored. The deliver helper checks that the manifest
 * routes the intent to FCMListenerService, runs the service, then drains the main looper.
 */
package com.solvarix.fcm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FCMListenerServiceTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
    }

    /**
     * Called per test, so the logged-out test can simply skip it and run with no session.
     */
    private void logIn() {
        ApiServer server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    /** Delivers a push the way Firebase does: a MESSAGING_EVENT intent to the service. */
    private void deliver(String category, String messageResponseId) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "1234").putExtra("title", "Cobs").putExtra("message", "A croissant is waiting")
                .putExtra("type", "offer").putExtra("category", category)
                .putExtra("message_response_id", messageResponseId).putExtra("badge", "4");
        // Fails early if the manifest stops resolving this action to the service, since a push
        // would then never reach it.
        assertEquals(FCMListenerService.class.getName(), app.getPackageManager().resolveService(push, 0).serviceInfo.name);
        Robolectric.buildService(FCMListenerService.class, push).create().startCommand(0, 1);
        // Runs the work the service queued on the main thread, such as local broadcast delivery,
        // before any assertion reads it.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aPushWhileLoggedInPostsTheNotificationWithItsCategoryActions() {
        logIn();
        AtomicInteger broadcasts = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.incrementAndGet();
            }
        }, new IntentFilter("message_received_event_action"));

        // Two pushes with different response ids, 21 and 22; the checks below read the earlier
        // one, 21, after the later one has been posted.
        deliver("OFFER_CLIP", "21");
        deliver("OFFER_CLIP", "22");

        Notification posted = shadowOf(manager).getNotification(21);
        assertEquals("Cobs", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A croissant is waiting", posted.extras.getString(Notification.EXTRA_TEXT));
        // The OFFER_CLIP category yields exactly one action, titled with the offer-clip string.
        assertEquals(1, posted.actions.length);
        assertEquals(app.getString(com.tormelor.cobs.R.string.notification_action_offer_clip), posted.actions[0].title.toString());
        // The older notification's action still acts on that notification, and a tap on it opens it.
        assertTrue(shadowOf(posted.actions[0].actionIntent).getSavedIntent()
                .getStringExtra("rich_notif_details").contains("\"messageResponseId\":21"));
        assertNotNull(posted.contentIntent);
        // The badge extra "4" is stored as a string under badge_count in the default preferences.
        assertEquals("4", PreferenceManager.getDefaultSharedPreferences(app).getString("badge_count", null));
        // One local broadcast per delivered push, so two.
        assertEquals(2, broadcasts.get());
    }

    @Test
    public void aPushWhileLoggedOutPostsNothingButKeepsTheBadge() {
        deliver("OFFER_CLIP", "21");

        // Without a login no notification is posted at all.
        assertEquals(0, shadowOf(manager).size());
        assertEquals("4", PreferenceManager.getDefaultSharedPreferences(app).getString("badge_count", null));
    }
}
