/*
 * Delivers the reminder twice by calling the receiver directly. The first delivery, with no user
 * flag in the shared preference store, must post a notification under a fixed tag and id whose
 * content intent opens the registration activity. After the static cancel clears that notification
 * and "has_user" is committed as true, a second delivery must post nothing. The cancel between the
 * two deliveries matters: without it, the final null check would still find the first
 * notification.
 */
package com.tormelor.cobs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tormelor.cobs.R;
import com.tormelor.cobs.auth.CobsRegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PreferenceStore;

/** The registration reminder that the alarms deliver. */
@RunWith(RobolectricTestRunner.class)
public class CobsNotificationReceiverTest {

    @Test
    public void postsTheReminderThatOpensRegistrationUntilThereIsAUser() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The explicit intent only names the receiver class, and onReceive is called straight
        // away, so no alarm or broadcast is involved.
        new CobsNotificationReceiver().onReceive(context, new Intent(context, CobsNotificationReceiver.class));
        Notification notification = shadowOf(manager).getNotification("cobs_notification", 2627);
        assertNotNull(notification);
        assertEquals(context.getString(R.string.cobs_notification_title), shadowOf(notification).getContentTitle().toString());
        // getSavedIntent gives back the intent the pending intent was built from, so its component
        // shows where a tap on the notification leads.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CobsRegistrationActivity.class.getName(), opened.getComponent().getClassName());

        CobsNotificationReceiver.cancelNotification();
        assertNull(shadowOf(manager).getNotification("cobs_notification", 2627));

        PreferenceStore prefs = new PreferenceStore(context, "cobs_preference");
        prefs.putBoolean("has_user", true);
        // The flag is committed before the second delivery so that this delivery reads a
        // registered user.
        prefs.commit();
        new CobsNotificationReceiver().onReceive(context, new Intent(context, CobsNotificationReceiver.class));
        assertNull(shadowOf(manager).getNotification("cobs_notification", 2627));
    }
}
