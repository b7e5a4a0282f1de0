/*
 * Handles taps on push notifications as a started Service: onStartCommand() reads the JSON
 * "notif_details" extra, then either passes a non-empty ems open value to a new EmsOpenTracker, or
 * builds a destination intent from the notification's type, ids and response id, lowers the stored
 * badge count, records an "opened" usage event and launches the destination through a
 * TaskStackBuilder PendingIntent. openMessagesScreen(), the EmsOpenCallback entry point, launches
 * the messages screen and lowers the badge in the same way. The badge count is kept as a string
 * under "badge_count".
 */
package com.solvarix.fcm;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import app.common.JsonUtils;
import app.common.NotificationHelper;
import app.common.PreferenceStore;
import com.solvarix.corekit.authentication.core.api.UsageParams;
import referral.ReferralUtils;
import com.solvarix.fcm.models.NotificationDetails;
import com.solvarix.fcm.support.LinkIntents;
import com.solvarix.fcm.tracking.EmsOpenCallback;
import com.solvarix.fcm.tracking.EmsOpenTracker;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class NotificationIntent extends Service implements EmsOpenCallback {

    private final static String TAG = NotificationDetails.class.getSimpleName();

    public NotificationIntent() {
        super();
    }

    /**
     * Unread messages count down on badge.
     */
    private void decrementBadgeCount() {
        // A missing or non-numeric value makes parseInt throw, which the catch swallows, so the
        // badge is left as it was; for example "3" becomes "2", while "1" gives 0 and the key is
        // removed instead.
        String badgeCount = PreferenceManager.getDefaultSharedPreferences(this).getString("badge_count", "");
        try {
            int count = Integer.parseInt(badgeCount) - 1;
            PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());

            if (count > 0) {
                preferenceStore.putString("badge_count", String.valueOf(count));
                preferenceStore.commit();
            } else {
                preferenceStore.remove("badge_count");
            }
        } catch (Exception e) {
            // fail silently
        }
    }

    /**
     * Open the messages tab of EMS when clicking on the notification.
     */
    @Override
    public void openMessagesScreen() {
        Intent messageIntent = new Intent();
        messageIntent.setAction(ReferralUtils.qualifiedName(this.getApplicationContext(), "MESSAGES"));
        messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder messageTaskStackBuilder = TaskStackBuilder.create(this.getApplicationContext());
        messageTaskStackBuilder.addNextIntentWithParentStack(messageIntent);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent and
        // replaces it, so the newest intent and extras are the ones sent.
        PendingIntent messagePendingIntent = messageTaskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            // The badge is lowered before sending, so it stays lowered even when send() throws
            // CanceledException.
            decrementBadgeCount();
            messagePendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Create an intent for the notification, falling back to the Messages tab
     *
     * @param link          Link associated to the notification, if any
     * @param extraJson     Message text of the notification, not used here
     * @param messageId     Message ID associated to the notification, if any
     * @param badgeCount    Primary ID passed with the intent when positive
     * @param trackResponse Message response ID used to track the response
     */
    protected Intent createMessageIntent(String link, String extraJson, int messageId, int badgeCount, int trackResponse) {
        // When LinkIntents cannot map the link to an intent it returns null and the fallback opens
        // the messages screen carrying the response id, so this method as shown always returns an
        // intent.
        Intent messageIntent = LinkIntents.create(this.getApplicationContext(), link, messageId, trackResponse, true);

        if (messageIntent == null) {
            // fallback
            messageIntent = new Intent();
            messageIntent.setAction(ReferralUtils.qualifiedName(this.getApplicationContext(), "MESSAGES"));
            messageIntent.putExtra("MESSAGE_RESPONSE_ID", trackResponse);
        }
        messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // onStartCommand passes the notification's primary id here; it is only attached when
        // positive and is sent as a string, e.g. 42 becomes "42".
        if (badgeCount > 0)
            messageIntent.putExtra("primary_id", Integer.toString(badgeCount));

        return messageIntent;
    }

    /**
     * Launch the given intent and track the notification as opened
     */
    protected void handleNotificationOpened(NotificationDetails notifDetails, int trackResponse, Intent intent) {
        // With a null intent nothing happens at all: no badge change, no tracking and no launch.
        if (intent != null) {
            TaskStackBuilder messageTaskStackBuilder = TaskStackBuilder.create(this.getApplicationContext());
            messageTaskStackBuilder.addNextIntentWithParentStack(intent);
            PendingIntent messagePendingIntent = messageTaskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            try {
                decrementBadgeCount();
                // The "opened" event is sent before the launch and carries the notification's
                // event subtype, ems open value and click link URL alongside the response id.
                UsageParams params = (UsageParams) new UsageParams.Builder().withAction("opened").build();
                params.putParam("event_subtype", notifDetails.getEventSubtype());
                params.putParam("ems_open", notifDetails.getEmsOpen());
                params.putParam("click_link_url", notifDetails.getClickLinkUrl());
                NotificationHelper.trackGcmMessage(params, trackResponse, this.getApplicationContext(), null);
                messagePendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The content intent built by FCMListenerService.createContentPendingIntent carries the
        // "notif_details" JSON read here; without that extra the tap is only logged.
        if (intent != null && intent.hasExtra("notif_details")) {
            NotificationDetails notifDetails = JsonUtils.fromJson(intent.getStringExtra("notif_details"), NotificationDetails.class);

            // A non-empty ems open value takes precedence: this branch neither lowers the badge
            // nor sends the "opened" event here, leaving that to the tracker and its callback.
            if (!TextUtils.isEmpty(notifDetails.getEmsOpen())) { // check ems open
                getNotificationHelper().trackOpen(notifDetails.getEmsOpen());
            } else {
                String link = notifDetails.getType();
                // A null type or message is replaced by an empty string so createMessageIntent and
                // LinkIntents never receive null text.
                if (link == null) {
                    link = "";
                }

                String extraJson = notifDetails.getMessage();
                if (extraJson == null) {
                    extraJson = "";
                }

                int messageId = notifDetails.getMessageId();
                int badgeCount = notifDetails.getPrimaryId();
                int trackResponse = notifDetails.getMessageResponseId();
                handleNotificationOpened(notifDetails, trackResponse, createMessageIntent(link, extraJson, messageId, badgeCount, trackResponse));
            }
        } else {
            Log.e(TAG, "Received intent but with no valid extra");
        }
        // With START_STICKY the system may restart the service after killing it, handing it a null
        // intent, which lands in the log branch above.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and works only through start requests.
        return null;
    }

    /**
     * The tracker's request results are ignored; success and failure both do nothing here.
     */
    @Override
    public void onRequestSuccess(String accept, Response<ResponseBody> responseData) {

    }

    @Override
    public void onRequestFailure(String error, Response<ResponseBody> response) {

    }

    /**
     * A new tracker is created on each call, with this service as its callback.
     */
    protected EmsOpenTracker getNotificationHelper() {
        return new EmsOpenTracker(this);
    }

}
