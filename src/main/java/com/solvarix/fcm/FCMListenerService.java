package com.solvarix.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import app.common.JsonUtils;
import app.common.NotificationHelper;
import app.common.PreferenceStore;
import app.core.Sdk;
import referral.ReferralUtils;
import com.solvarix.fcm.models.NotificationDetails;
import com.solvarix.fcm.models.RichNotificationDetails;
import com.solvarix.fcm.support.BoolIds;
import com.solvarix.fcm.support.ColorIds;
import com.solvarix.fcm.support.DrawableIds;
import com.solvarix.fcm.support.StringIds;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * context comes from CheetahSdk, not from the service itself, so the SDK must be initialized
 * before the system creates this service.
 */
public class FCMListenerService extends FirebaseMessagingService {

    private Context context;

    public FCMListenerService() {
        super();
        this.context = Sdk.getInstance().getContext();
    }

    /**
     * Every field is logged at debug level, including the message text and links.
     */
    private void logNotificationDetails(NotificationDetails notification) {
        Log.d(FCMListenerService.class.getSimpleName(), String.format("From: %s", notification.getFrom()));
        Log.d(FCMListenerService.class.getSimpleName(), "Type: " + notification.getType());
        Log.d(FCMListenerService.class.getSimpleName(), "Message: " + notification.getMessage());
        Log.d(FCMListenerService.class.getSimpleName(), "Badge: " + notification.getBadge());
        Log.d(FCMListenerService.class.getSimpleName(), "Message Response ID: " + notification.getMessageResponseId());
        Log.d(FCMListenerService.class.getSimpleName(), "Category: " + notification.getCategory());
        Log.d(FCMListenerService.class.getSimpleName(), "Image URL: " + notification.getImageUrl());
        Log.d(FCMListenerService.class.getSimpleName(), "Action: " + notification.getAction());
        Log.d(FCMListenerService.class.getSimpleName(), "Extra Json: " + notification.getExtraJson());
        Log.d(FCMListenerService.class.getSimpleName(), "Ems Open: " + notification.getEmsOpen());
        Log.d(FCMListenerService.class.getSimpleName(), "Event Subtype: " + notification.getEventSubtype());
        Log.d(FCMListenerService.class.getSimpleName(), "Click Link Url: " + notification.getClickLinkUrl());
    }

    /**
     * Create a pending intent which will be fired to NotificationReceiver
     * @param notification Push notification details
     * @return Data to send back to intent
     */
    protected PendingIntent createReplyPendingIntent(NotificationDetails notification) {
        // The JSON round trip copies matching fields into a RichNotificationDetails, so fields
        // whose names differ between the two classes are lost.
        RichNotificationDetails richNotification = JsonUtils.fromJson(JsonUtils.toJson(notification), RichNotificationDetails.class);
        // This must stay the same as the "reply_key" passed to RemoteInput.Builder in
        // addNotificationActions.
        richNotification.setReplyKey("reply_key");
        richNotification.setReplyType(1);

        Intent replyIntent = new Intent(this.context, NotificationReceiver.class)
                .putExtra("rich_notif_details", JsonUtils.toJson(richNotification));

        // Each reply PendingIntent uses the notification's message response id as request code,
        // so each notification's actions keep their own extras. FLAG_MUTABLE lets RemoteInput
        // fill in the typed reply.
        return PendingIntent.getBroadcast(this.context, notification.getMessageResponseId(), replyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Super generic notification handler creation to allow other customized notifications
     */
    private void buildBigPictureNotification(NotificationCompat.Builder notificationBuilder, PendingIntent pendingIntent, NotificationDetails notification,
                                             PendingIntent replyIntent, NotificationManager notificationManager, Bitmap picture) {
        notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(picture)
                .bigLargeIcon(null));
        notificationBuilder.setContentIntent(pendingIntent);

        // Actions are added only when a category is present, even though the picture is shown
        // regardless.
        if (!TextUtils.isEmpty(notification.getCategory())) {
            addNotificationActions(notification, replyIntent, notificationBuilder);
        }

        // Assign the notification.
        postNotification(notification.getMessageResponseId(), notificationManager, notificationBuilder);
    }

    /**
     * Broadcast that a message was received, override to change the broadcast
     *
     * @param context Application context passed into fire intent
     */
    protected void broadcastMessageReceived(Context context) {
        if (context != null) {
            // Add data to the intent, the receiving app will decide what to do with it
            Intent intent = new Intent("message_received_event_action");
            // The intent carries only the action "message_received_event_action" and no
            // notification data.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            Log.e(FCMListenerService.class.getSimpleName(), "Context is null");
        }
    }

    /**
     * Add notification actions to a given notification builder, depending on the action or category of the notification
     */
    protected void addNotificationActions(NotificationDetails notification, PendingIntent replyIntent, NotificationCompat.Builder builder) {
        RemoteInput.Builder remoteInput = new RemoteInput.Builder("reply_key");
        String action = notification.getAction();
        String category = notification.getCategory();

        // Below API 24, POST_LIKE_COMMENT is downgraded to POST_LIKE, so no inline reply
        // RemoteInput is attached there.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N &&
                "POST_LIKE_COMMENT".equals(category)) {
            category = "POST_LIKE";
        }

        // action
        if (!TextUtils.isEmpty(action)) {
            // With custom action text, that text becomes the RemoteInput label, and a Like action
            // is added before the reply action.
            if ("POST_LIKE_COMMENT".equals(category)) {
                RemoteInput localRemoteInput = remoteInput.setLabel(action).build();
                NotificationCompat.Action act = new NotificationCompat.Action.Builder(
                        0, action, replyIntent)
                        .addRemoteInput(localRemoteInput)
                        .build();
                builder.addAction(0, getString(StringIds.actionLike), replyIntent).addAction(act);
            } else {
                builder.addAction(0, action, replyIntent);
            }
        } else { // category
            // Without action text, the category picks the button label, and an unknown category
            // adds no action at all.
            if ("POST_LIKE".equals(category)) {
                builder.addAction(0, getString(StringIds.actionLike), replyIntent);
            } else if ("POST_LIKE_COMMENT".equals(category)) {
                int resId = StringIds.actionComment;
                RemoteInput localRemoteInput = remoteInput.setLabel(getString(resId)).build();
                NotificationCompat.Action act = new NotificationCompat.Action.Builder(
                        0, getString(resId), replyIntent)
                        .addRemoteInput(localRemoteInput)
                        .build();
                builder.addAction(0, getString(StringIds.actionLike), replyIntent).addAction(act);
            } else if ("CHALLENGE".equals(category)) {
                builder.addAction(0, getString(StringIds.actionChallenge), replyIntent);
            } else if ("OFFER_LINK".equals(category) ||
                    "CONTENT_PAGE".equals(category)) {
                builder.addAction(0, getString(StringIds.actionOfferLink), replyIntent);
            } else if ("OFFER_COUPON".equals(category) ||
                    "OFFER_CERTIFICATE".equals(category)) {
                builder.addAction(0, getString(StringIds.actionOfferCoupon), replyIntent);
            } else if ("OFFER_CLIP".equals(category)) {
                builder.addAction(0, getString(StringIds.actionOfferClip), replyIntent);
            } else if ("EVENT_FAVORITE".equals(category)) {
                builder.addAction(0, getString(StringIds.actionEventFavorite), replyIntent);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        NotificationDetails notification = new NotificationDetails(message);
        logNotificationDetails(notification);
        // Only logged-in users see the notification, but the badge below is stored either way.
        if (Sdk.getInstance().isLoggedIn()) {
            showNotification(notification);
        }
        PreferenceStore preferenceStore = new PreferenceStore(this.context);
        // The badge is stored as a string; NotificationIntent later parses it with
        // Integer.parseInt.
        preferenceStore.putString("badge_count", notification.getBadge());
        preferenceStore.commit();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.i(FCMListenerService.class.getSimpleName(), "new token received");
        // The flag is reset to false on every new token.
        PreferenceStore preferenceStore = new PreferenceStore(this);
        preferenceStore.putBoolean("sentTokenToServer", false);
        preferenceStore.commit();
    }

    /**
     * Show the notification to the Android status bar. The code below shows a basic implementation, feel free to do more.
     *
     * @param notification Details of notification to retrieve from the intent.
     */
    protected void showNotification(NotificationDetails notification) {

        final PendingIntent contentIntent = createContentPendingIntent(notification);
        final PendingIntent replyIntent = createReplyPendingIntent(notification);

        // In all three branches below, the notification is posted only after the builder is
        // complete.
        if (contentIntent != null) {
            // Create a notification channel
            String id = this.context.getString(StringIds.notificationChannelId);
            String description = this.context.getString(StringIds.notificationChannelName);

            final NotificationManager notificationManager = createNotificationManager(id, description);
            final NotificationCompat.Builder notificationBuilder = buildNotificationBuilder(notification, id);

            // In this branch, posting happens inside the download callback, so the notification
            // appears only after the image task finishes.
            if (!TextUtils.isEmpty(notification.getImageUrl())) {
                // get picture in url format in background
                final PendingIntent finalContentIntent = contentIntent;
                final PendingIntent finalReplyIntent = replyIntent;
                NotificationDetails finalNotification = notification;
                new ImageDownloadTask(notification.getImageUrl(),
                        (Bitmap picture) -> buildBigPictureNotification(notificationBuilder, finalContentIntent, finalNotification, finalReplyIntent, notificationManager, picture)
                ).execute();

            } else if (!TextUtils.isEmpty(notification.getCategory()) && replyIntent != null) {
                // The content intent is set alongside the action buttons.
                notificationBuilder.setContentIntent(contentIntent);
                addNotificationActions(notification, replyIntent, notificationBuilder);

                // Assign the notification.
                postNotification(notification.getMessageResponseId(), notificationManager, notificationBuilder);

            } else {
                // simple notification (category empty and/or no reply intent)
                notificationBuilder.setContentIntent(contentIntent);

                // Assign the notification.
                postNotification(notification.getMessageResponseId(), notificationManager, notificationBuilder);
            }
        } else {
            Log.e(FCMListenerService.class.getSimpleName(), "failed to assemble push notification intent");
        }
    }

    /**
     * Post a notification
     *
     * @param notificationId      ID of the notification
     * @param notificationManager Manager that shows the notification
     * @param notificationBuilder Builder of the notification
     */
    protected void postNotification(int notificationId, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        // save notification id
        NotificationHelper.saveNotificationId(notificationId, (int) System.currentTimeMillis(), this.context);

        // Assign the notification.
        notificationManager.notify(notificationId,
                notificationBuilder.build());

        // The broadcast is sent after notify, so receivers run once the notification is already
        // posted.
        broadcastMessageReceived(this.context);
    }

    /**
     * Create a pending intent which will be fired by NotificationIntent service to load the correct screen
     * @param notification Push notification details
     * @return Data to pass into intent
     */
    protected PendingIntent createContentPendingIntent(NotificationDetails notification) {
        Intent notifIntent = new Intent()
                .setAction(ReferralUtils.qualifiedName(context, "NOTIFICATION_INTENT"))
                .setPackage(context.getPackageName())
                .putExtra("notif_details", JsonUtils.toJson(notification));
        // The request code is the low 32 bits of the clock, so for example 4,294,967,297 ms casts
        // to 1. Notifications created in different milliseconds get separate PendingIntents, and
        // FLAG_ONE_SHOT lets each fire once.
        return PendingIntent.getService(context, (int) System.currentTimeMillis(), notifIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Build a notification builder
     *
     * @param notification Push notification details
     * @param id           ID of the notification channel
     * @return Builder of the notification
     */
    protected NotificationCompat.Builder buildNotificationBuilder(NotificationDetails notification, String id) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, id)
                .setSmallIcon(getSmallIconResource())
                .setColor(ContextCompat.getColor(this.context, ColorIds.notificationColor))
                .setContentTitle(TextUtils.isEmpty(notification.getTitle()) ? notification.getType() : notification.getTitle())
                .setContentText(notification.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getMessage()))
                .setAutoCancel(true)
                .setSound(getNotificationSound());
        // The large icon is set only when the showLargeIcon resource is true.
        if (this.context.getResources().getBoolean(BoolIds.showLargeIcon)) {
            notificationBuilder.setLargeIcon(getLargeIcon());
        }
        return notificationBuilder;
    }

    /**
     * Create a basic notification manager
     *
     * @param id   NotificationManager identify
     * @param name notification name
     * @return NotificationManager created by system
     */
    protected NotificationManager createNotificationManager(String id, CharSequence name) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On API 26+, importance and sound come from the channel, which uses IMPORTANCE_LOW.
            // Calling this again with an existing id does not change that channel's importance.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(mChannel);

        }
        return notificationManager;
    }

    /**
     * Override to change the large icon
     *
     * @return Bitmap variable
     */
    protected Bitmap getLargeIcon() {
        return BitmapFactory.decodeResource(this.context.getResources(), DrawableIds.notificationLargeIcon);
    }

    /**
     * Override to change the small icon
     *
     * @return drawable resource of the notification icon
     */
    protected int getSmallIconResource() {
        return DrawableIds.notificationSmallIcon;
    }

    /**
     * Override to add uri sound
     *
     * @return The currently configured default Uri for the specified type.
     */
    protected Uri getNotificationSound() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
}
