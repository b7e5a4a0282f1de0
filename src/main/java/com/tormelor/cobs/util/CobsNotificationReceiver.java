package com.tormelor.cobs.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.tormelor.cobs.R;
import com.tormelor.cobs.auth.CobsRegistrationActivity;
import com.facebook.FacebookSdk;

import app.common.PreferenceStore;

/**
 * On broadcast, posts a notification leading to registration, but only while preferences record no
 * user.
 */
public class CobsNotificationReceiver extends BroadcastReceiver {
    public static void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) FacebookSdk.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Tag and id must match the pair used in notify, or the posted notification is not
        // removed.
        notificationManager.cancel("cobs_notification", 2627);
    }

    private void showNotification() {
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), CobsRegistrationActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(FacebookSdk.getApplicationContext());
        stackBuilder.f(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across broadcasts.
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) FacebookSdk.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getString(R.string.notifications_channel_id))
                .v(R.drawable.small_notif_icon)
                .l(FacebookSdk.getApplicationContext().getString(R.string.cobs_notification_title))
                .k(FacebookSdk.getApplicationContext().getString(R.string.cobs_notification_content))
                .j(resultPendingIntent).setStyle(new NotificationCompat.BigTextStyle().h(FacebookSdk.getApplicationContext().getString(R.string.cobs_notification_content)))
                .g(true);

        // Channels exist only on API 26+. Re-creating a channel with the same id on later
        // broadcasts does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(FacebookSdk.getApplicationContext().getString(R.string.notifications_channel_id),
                    FacebookSdk.getApplicationContext().getString(R.string.notifications_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify("cobs_notification", 2627, mBuilder.c());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // "has_user" defaults to false, so a store with no entry still gets the notification.
        PreferenceStore preferenceStore = new PreferenceStore(FacebookSdk.getApplicationContext(), "cobs_preference");
        if (!preferenceStore.getBoolean("has_user", false)) {
            showNotification();
        }
    }

}
