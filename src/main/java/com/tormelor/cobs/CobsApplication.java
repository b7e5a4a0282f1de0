/*
 * Installs MultiDex when the context is attached and lazily supplies a single DialogHelper as the
 * upgrade listener. On the first launch it schedules two one-shot alarms that broadcast to
 * CobsNotificationReceiver. A flag in the "cobs_preference" store records that scheduling
 * happened, so later onCreate calls skip it.
 */
package com.tormelor.cobs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tormelor.cobs.util.CobsNotificationReceiver;

import app.analytics.BaseAnalyticsApplication;
import app.common.PreferenceStore;
import androidx.multidex.MultiDex;

import app.core.ActivityTracker;
import styles.DialogHelper;
import upgrade.BaseUpgradeListener;

public class CobsApplication extends BaseAnalyticsApplication {

    private BaseUpgradeListener component;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so the secondary dex files load before other application code
        // runs.
        MultiDex.install(this);
    }

    /**
     * Provides the UpgradeListener instance.
     *
     * Returns an instance of DialogHelper, lazily created and reused across calls.
     *
     * @return the UpgradeListener of the application
     */
    @Override
    public ActivityTracker.UpgradeListener createUpgradeListener() {
        if (component == null) {
            component = new DialogHelper();
        }
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scheduleNotifications();
    }

    private void scheduleNotifications() {
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext(), "cobs_preference");
        // The flag is only set after scheduling, so the alarms are armed once per install and not
        // again on later launches.
        if (!preferenceStore.getBoolean("has_notification_worker", false)) {
            final AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            final Intent alarmIntent = new Intent(getApplicationContext(), CobsNotificationReceiver.class);
            PendingIntent pendingIntent;
            PendingIntent fiveDaypendingIntent;

            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_ONE_SHOT alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request codes differ (1 and 2) because identical intent and code would yield
                // the same PendingIntent, and the second alarm would replace the first.
                pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1,
                        alarmIntent, PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_ONE_SHOT);
                fiveDaypendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2,
                        alarmIntent, PendingIntent.FLAG_IMMUTABLE
                                | PendingIntent.FLAG_ONE_SHOT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1,
                        alarmIntent, PendingIntent.FLAG_ONE_SHOT);
                fiveDaypendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2,
                        alarmIntent, PendingIntent.FLAG_ONE_SHOT);
            }

            alarmManager.set(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (24 * 3600000), pendingIntent);
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (24 * 3600000 * 5), fiveDaypendingIntent);
            preferenceStore.putBoolean("has_notification_worker", true);
            preferenceStore.commit();
        }
    }
}
