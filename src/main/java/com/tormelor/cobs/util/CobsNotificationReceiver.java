/*
 * Broadcast receiver that posts a notification opening the registration screen, but only while the
 * "cobs_preference" store has no true "has_user" flag. cancelNotification removes the same
 * notification from anywhere, using the application context held by Sdk. Its tag and id must match
 * the ones passed to notify.
 */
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

import app.common.PreferenceStore;
import app.core.Sdk;

public class CobsNotificationReceiver extends BroadcastReceiver {
    /**
     * Static, so it can be called without a receiver instance. The tag "cobs_notification" and id
     * 2627 must equal those used in notify, or nothing is cancelled.
     */
    public static void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) Sdk.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel("cobs_notification", 2627);
    }

    private void showNotification(Context context) {
        Intent intent = new Intent(context, CobsRegistrationActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the registration activity's declared parent stack, so Back from it goes to that
        // parent instead of closing the task.
        stackBuilder.addNextIntentWithParentStack(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses and updates any matching pending intent.
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The content text is repeated in BigTextStyle so the expanded notification shows all of
        // it, and auto-cancel removes the notification when it is tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, context.getString(R.string.notifications_channel_id))
                .setSmallIcon(R.drawable.small_notif_icon)
                .setContentTitle(context.getString(R.string.cobs_notification_title))
                .setContentText(context.getString(R.string.cobs_notification_content))
                .setContentIntent(resultPendingIntent).setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.cobs_notification_content)))
                .setAutoCancel(true);

        // Channels exist only on API 26 and later and must exist before notify. Creating a channel
        // that already exists leaves its importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.notifications_channel_id),
                    context.getString(R.string.notifications_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify("cobs_notification", 2627, mBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceStore preferenceStore = new PreferenceStore(context, "cobs_preference");
        // The default of false means the notification also shows when the flag was never written.
        if (!preferenceStore.getBoolean("has_user", false)) {
            showNotification(context);
        }
    }

}
