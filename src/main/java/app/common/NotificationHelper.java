/*
 * Tracks which Android notification belongs to which message by keeping a
 * message-ID-to-notification-ID map as JSON in the "notification_prefs" preferences.
 * saveNotificationId adds an entry, and removeNotificationId cancels the matching notification and
 * drops its entry. trackGcmMessage reports a message to the lazily created TrackingController and
 * then clears that message's notification. buildIntent turns a notification type string into an
 * Intent whose action and extras identify the item to open. clearAllNotifications cancels
 * everything and wipes the stored map.
 */
package app.common;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.solvarix.corekit.authentication.core.api.TrackingController;
import com.solvarix.corekit.authentication.core.api.UsageParams;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;

import referral.ReferralUtils;
import app.core.Preconditions;

public final class NotificationHelper {
    /**
     * Created on first use by getApiClient, or replaced whenever initApiClient is called.
     */
    private static TrackingController apiClient;

    public static void removeNotificationId(int messageID, Context context){

        SharedPreferences prefs = context.getSharedPreferences(
                "notification_prefs", Context.MODE_PRIVATE);

        // With nothing stored, Gson parses "" to null, which sends control to the logging branch
        // below.
        String notification_ids = prefs.getString("notification_id_prefs", "");

        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, Integer>>(){}.getType();

        HashMap<Integer, Integer> hashMap = gson.fromJson(notification_ids, type);

        if( hashMap!= null ) {
            if (hashMap.containsKey(messageID)) {
                Log.d("NotificationsHelper", "Successfully removed  notification. Message  id " + messageID);
                // The stored value is the Android notification ID to cancel, not the message ID.
                int notification_id = hashMap.get(messageID);
                cancelNotification(notification_id, context);
                hashMap.remove(messageID);
            }
            // The map is written back even when the message ID was absent, which also reformats
            // the stored JSON.
            NotificationHelper.saveNotificationIds(context, hashMap);
        }
        else{
            Log.d("NotificationsHelper", "Hashmap is empty. Cannot Clear Notification ID. Make sure you called saveNotification on MyGCMListenerService  in assembleIntent(String type, String message, int id, int awardId, String title, int messageResponseId)");
        }
    }

    /**
     * Returns null for a null, empty or unrecognized type. Callers must check for null before
     * starting the intent. primary_id is always sent as a String, while MESSAGE_RESPONSE_ID stays
     * an int.
     */
    public static Intent buildIntent(Context context, String type, int primaryId, int messageResponseId) {

        Intent intent = new Intent();

        if( (type != null) && !type.isEmpty() )
        {
            // Unknown text parses to none, and none has no case below, so it reaches default and
            // yields null.
            NotificationType notificationType = parseType(type);
            switch (notificationType)
            {

                // award and reward share one action and the same extras.
                case award:
                case reward:
                {
                    intent.setAction(ReferralUtils.qualifiedName(context,"REWARD_DETAILS"));
                    intent.putExtra("primary_id", Integer.toString(primaryId));
                    intent.putExtra("MESSAGE_RESPONSE_ID", messageResponseId);
                    break;
                }

                case offer:
                {
                    intent.setAction(ReferralUtils.qualifiedName(context,"OFFER_DETAILS"));
                    intent.putExtra("primary_id", Integer.toString(primaryId));
                    intent.putExtra("MESSAGE_RESPONSE_ID", messageResponseId);
                    break;
                }

                case event:
                {
                    intent.setAction(ReferralUtils.qualifiedName(context,"EVENT_DETAILS"));
                    intent.putExtra("primary_id", Integer.toString(primaryId));
                    intent.putExtra("MESSAGE_RESPONSE_ID", messageResponseId);
                    break;
                }

                case offerresponse:
                {
                    intent.setAction(ReferralUtils.qualifiedName(context,"OFFER_RESPONSE_DETAILS"));
                    intent.putExtra("primary_id", Integer.toString(primaryId));
                    intent.putExtra("MESSAGE_RESPONSE_ID", messageResponseId);
                    break;
                }

                // contentpage is the only handled type that omits MESSAGE_RESPONSE_ID.
                case contentpage:
                {
                    intent.setAction(ReferralUtils.qualifiedName(context,"CONTENT_PAGE"));
                    intent.putExtra("primary_id", Integer.toString(primaryId));
                    break;
                }

                case person:
                {
                    intent.setAction(ReferralUtils.qualifiedName(context,"MEMBER_DETAILS"));
                    intent.putExtra("primary_id", Integer.toString(primaryId));
                    intent.putExtra("MESSAGE_RESPONSE_ID", messageResponseId);
                    break;
                }

                case post:
                {
                    intent.setAction(ReferralUtils.qualifiedName(context,"NEWSFEED_DETAILS"));
                    intent.putExtra("primary_id", Integer.toString(primaryId));
                    intent.putExtra("MESSAGE_RESPONSE_ID", messageResponseId);
                    break;
                }

                case challenge:
                {
                    // challenge takes its action from ReferralKeys.referralSubject instead of a
                    // qualifiedName lookup.
                    intent.setAction(ReferralUtils.ReferralKeys.referralSubject(context));
                    intent.putExtra("primary_id", Integer.toString(primaryId));
                    intent.putExtra("MESSAGE_RESPONSE_ID", messageResponseId);
                    break;
                }

                default:
                    intent = null;
            }

        }
        else
        {
            intent = null;
        }

        return intent;
    }

    public static NotificationType parseType(String type)
    {
        NotificationType activityType;

        try
        {
            // Lowercasing with Locale.US makes "REWARD" match reward regardless of device locale.
            // A null type throws NullPointerException, which is caught and mapped to none.
            activityType = NotificationType.valueOf(type.toLowerCase(Locale.US));
        }
        catch (NullPointerException | IllegalArgumentException ignored)
        {
            activityType = NotificationType.none;
        }

        return activityType;
    }

    public enum NotificationType
    {
        /**
         * Constant names are lowercase so that they match the lowercased input in parseType.
         */
        challenge, offer, offerresponse, reward, none, award, post, person, contentpage, event
    }

    private static TrackingController getApiClient() {
        if(apiClient == null) {
            initApiClient();
        }

        return apiClient;
    }

    public static void clearAllNotifications(Context context){
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, including ones not recorded in the map.
        notificationManager.cancelAll();
        SharedPreferences prefs = context.getSharedPreferences(
                "notification_prefs", Context.MODE_PRIVATE);
        // Clears every key in notification_prefs, not just the ID map.
        prefs.edit().clear().apply();
    }

    public static void cancelNotification(int notificationId, Context context){
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);

    }

    public static void saveNotificationIds(Context context, HashMap<Integer, Integer> hashMap) {

        //Convert hash map to json
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();
        Type type = new TypeToken<HashMap<Integer, Integer>>(){}.getType();
        String json = gson.toJson(hashMap, type);

        SharedPreferences prefs = context.getSharedPreferences(
                "notification_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("notification_id_prefs", json);
        editor.apply();

    }
    public static void saveNotificationId(int messageId, int notificationId, Context context){

        HashMap<Integer, Integer> hashMap;
        SharedPreferences prefs = context.getSharedPreferences(
                "notification_prefs", Context.MODE_PRIVATE);

        String notification_ids = prefs.getString("notification_id_prefs", "");

        //Put existing values in a hashmap
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, Integer>>(){}.getType();
        hashMap = gson.fromJson(notification_ids, type);

        // The first save starts from an empty map.
        if(hashMap == null) hashMap = new HashMap<>();

        // A repeated message ID overwrites the earlier notification ID.
        hashMap.put(messageId, notificationId);
        saveNotificationIds(context, hashMap);
    }

    public static void trackGcmMessage(final UsageParams usageParams, final int messageResponseId, final Context context, final String registrationId) {
        // The SDK must be initialized before tracking.
        Preconditions.requireInitialized();
        UsageParams newUsageParams = usageParams;
        if(newUsageParams == null){
            // Without usage parameters, a minimal set is built with registrationId as the action.
            newUsageParams = (UsageParams) new UsageParams.Builder().withAction(registrationId).build();
        }

        // The listener only logs the result. Nothing is retried on failure.
        getApiClient().trackMessage(newUsageParams, messageResponseId, new Listener<SuccessResponse>() {
            @Override
            public void success(SuccessResponse response) {
                Log.d("NotificationsHelper", "GCM Track message sent!");

            }

            @Override
            public void failure(String error) {
                Log.d("NotificationsHelper", " GCMTrack message failed!");

            }
        });

        // Runs right after the request is queued, without waiting for the tracking result, so the
        // notification is cleared even when tracking fails.
        removeNotificationId(messageResponseId, context);
    }


    public static void initApiClient() {
        apiClient = new TrackingController();
    }

}
