/*
 * Checks what application start leaves behind: the SDK singleton configured from string resources
 * with a custom interceptor, an ActivityTracker instance, two alarms one and five days out, and a
 * stored "has_notification_worker" flag. After those alarms are cancelled, a second onCreate with
 * the flag still stored schedules nothing.
 */
package com.tormelor.cobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import app.common.PreferenceStore;
import app.core.ActivityTracker;
import app.core.Sdk;

/**
 * App start: the SDK is set up from the resources and the two registration reminders are
 * scheduled once per install.
 */
@RunWith(RobolectricTestRunner.class)
public class CobsApplicationTest {

    @Test
    public void startSetsUpTheSdkAndSchedulesTheRemindersOnce() {
        // Robolectric has already created this application and run onCreate, so the state checked
        // below comes from that start.
        CobsApplication app = (CobsApplication) RuntimeEnvironment.getApplication();

        assertEquals(app.getString(R.string.base_url), Sdk.getInstance().getConfig().getEndpoint().getUrl());
        assertEquals(app.getString(R.string.client_id), Sdk.getInstance().getClientId());
        assertNotNull(Sdk.getInstance().getConfig().getClientBuilder().getCustomInterceptor());
        assertNotNull(ActivityTracker.getInstance());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Copied into a new list so it can be sorted without touching the shadow's own list.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = new ArrayList<>(shadowOf(alarms).getScheduledAlarms());
        assertEquals(2, scheduled.size());
        // Sorted by trigger time so index 0 is the earlier reminder.
        scheduled.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        long now = System.currentTimeMillis();
        // One day is 86,400,000 ms; the alarms were set at app start, slightly before now, so each
        // is allowed 60 s of drift.
        long day = 24 * 3600000L;
        assertEquals(now + day, scheduled.get(0).getTriggerAtMs(), 60000);
        assertEquals(now + 5 * day, scheduled.get(1).getTriggerAtMs(), 60000);
        assertTrue(new PreferenceStore(app, "cobs_preference").getBoolean("has_notification_worker", false));

        // the next start of the app schedules nothing
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Cancelling empties the shadow's alarm list, so the count after the next onCreate
            // shows only newly scheduled alarms.
            alarms.cancel(alarm.operation);
        }
        app.onCreate();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
