package com.solvarix.fcm;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.RemoteInput;

import com.solvarix.corekit.authentication.core.api.UsageParams;

import app.common.JsonUtils;
import app.common.NotificationHelper;
import app.common.PreferenceStore;

import java.util.Calendar;

import notification.RichNotification;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NotificationReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = NotificationReceiver.class.getSimpleName();

    /**
     * Reads the stored badge count, lowers it by one, and removes the key once it reaches zero.
     * For example, "3" becomes "2", and "1" removes the key.
     */
    private void decrementBadgeCount(Context context) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        // An absent key gives "". Parsing "" or any non-numeric text throws, and the catch below
        // leaves the preferences unchanged.
        String badgeCountStr = sp.getString("badge_count", "");

        try {
            int count = Integer.parseInt(badgeCountStr);
            count -= 1;

            // Update the shared preference accordingly
            PreferenceStore ps = new PreferenceStore(context);
            // Zero or a negative result drops the key instead of storing "0".
            if (count > 0) {
                ps.putString("badge_count", String.valueOf(count));
                ps.commit();
            } else {
                ps.remove("badge_count");
            }
        } catch (Exception ex) {
            // No badge yet
        }
    }

    /**
     * Builds a {@link PersistableBundle} to hold any existing params. This
     * PersistableBundle is passed to the {@link android.app.job.JobScheduler}
     * so it will be available in the scheduled job service
     *
     * @param intent a reference to the intent could be used to extract a comment
     *               string
     * @return a valid {@link PersistableBundle}
     */
    protected PersistableBundle buildJobExtras(Intent intent,
                                               RichNotification richNotif) {
        // The reply key is the RemoteInput result key. The comment is null unless the intent
        // carries RemoteInput results.
        String commentString = getCommentText(intent, richNotif.getReplyKey());
        int targetId = richNotif.getTargetId();
        int messageResponseId = richNotif.getMessageResponseId();
        String emsCategory = richNotif.getCategory();

        PersistableBundle bundle = new PersistableBundle();

        bundle.putInt("target_id", targetId);
        bundle.putInt("message_response_id",
                messageResponseId);
        bundle.putString("category", emsCategory);
        bundle.putString("comment_string", commentString);

        return bundle;
    }

    /**
     * @param callingContext a reference to the context passed to the {@link
     *                       BroadcastReceiver}
     * @param intent         a reference to the intent to scheduling job for
     * @param richNotif      a reference to the {@link RichNotification}
     */
    protected void scheduleJob(
            Context callingContext,
            Intent intent, RichNotification richNotif
    ) {
        // Null for any category that getJobServiceClassName does not map. Those notifications are
        // only logged and no job is scheduled.
        String jobServiceClassName = getJobServiceClassName(
                richNotif.getCategory());

        if (!TextUtils.isEmpty(jobServiceClassName)) {
            try {
                // Simple (somewhat hacky) way to make the jobId unique
                // by formatting the current timestamp into min/sec/millis
                Calendar calendar = Calendar.getInstance();
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                int millis = calendar.get(Calendar.MILLISECOND);

                // Concatenates the parts without padding, so minute 5, second 7 and millis 42 give
                // "5742". The largest value is 5959999, which fits in an int. Two opens at
                // different times can still produce the same id.
                int jobId = Integer.parseInt(String.valueOf(minute) + second + millis);

                JobScheduler serviceScheduler = (JobScheduler) callingContext.
                        getSystemService(Context.JOB_SCHEDULER_SERVICE);

                // Built from a class name string, so the job services need no compile-time
                // dependency here.
                ComponentName name = new ComponentName(
                        callingContext, jobServiceClassName);

                JobInfo.Builder builder = new JobInfo.Builder(
                        jobId, name)
                        .setExtras(buildJobExtras(intent, richNotif))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                JobInfo jobInfo = builder.build();
                serviceScheduler.schedule(jobInfo);
            } catch (NumberFormatException ex) {
                Log.e(LOG_TAG, "Error parsing time");
            }
        } else {
            Log.e(LOG_TAG, "No matching class to execute");
        }
    }

    /**
     * Maps an EMS category to the job service that handles it, or returns null. The category must
     * not be null, because equals is called on it.
     */
    protected String getJobServiceClassName(String category) {
        String className = null;

        if (category.equals("POST_LIKE") || category.equals("POST_LIKE_COMMENT")) {
            className = "com.solvarix.newsfeed.ui.NewsfeedNotificationJobService";
        } else if (category.equals("OFFER_LINK") || category.equals("OFFER_COUPON")
                || category.equals("OFFER_CERTIFICATE") || category.equals("OFFER_CLIP")) {
            className = "com.solvarix.offers.ui.OfferNotificationJobService";
        } else if (category.equals("CHALLENGE")) {
            className = "com.solvarix.challenges.ui.responses.ChallengeNotificationJobService";
        } else if (category.equals("EVENT_FAVORITE")) {
            className = "com.solvarix.event.ui.EventNotificationJobService";
        } else if (category.equals("CONTENT_PAGE")) {
            className = "com.solvarix.content.ui.ContentNotificationJobService";
        }

        return className;
    }

    /**
     * Returns the text typed into an inline reply, or null when the intent has no RemoteInput
     * results.
     */
    protected String getCommentText(Intent intent, String key) {
        Bundle bundle = RemoteInput.getResultsFromIntent(intent);
        String commentString = null;

        if (bundle != null) {
            CharSequence comment = bundle.getCharSequence(key);
            commentString = comment.toString();
        }

        return commentString;
    }

    /**
     * Determines the specific type of notification received and acts utilizing the Helper classes to notify App/EMS
     */
    @Override
    public void onReceive(Context context,
                          Intent intent) {
        // Only intents carrying serialized RichNotification JSON are handled. All others are
        // ignored.
        if (intent != null && intent.hasExtra("rich_notif_details")) {
            RichNotification richNotifDetails = JsonUtils.fromJson(
                    intent.getStringExtra("rich_notif_details"),
                    RichNotification.class);

            // The job is scheduled first, and the badge is then decremented whether or not a job
            // service matched.
            scheduleJob(context, intent, richNotifDetails);
            decrementBadgeCount(context);

            UsageParams params = new UsageParams.Builder()
                    .withAction("opened")
                    .build();

            params.putParam("event_subtype",
                    richNotifDetails.getEventSubtype());
            params.putParam("ems_open", richNotifDetails.getEmsOpen());
            params.putParam("click_link_url",
                    richNotifDetails.getClickLinkUrl());
            NotificationHelper.trackGcmMessage(params, richNotifDetails.getMessageResponseId(), context, null);
            NotificationManager nmgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Dismisses the notification posted under the message response id.
            nmgr.cancel(richNotifDetails.getMessageResponseId());

            // Close system dialogs, such as the notification shade, for these categories
            String emsCategory = richNotifDetails.getCategory();

            if (emsCategory.equals("CHALLENGE") ||
                    emsCategory.equals("OFFER_LINK") ||
                    emsCategory.equals("CONTENT_PAGE")) {
                closeSystemDialogs(context);
            }
        }
    }

    /**
     * Broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, which collapses the notification shade.
     */
    private void closeSystemDialogs(Context context) {
        Intent i = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(i);
    }
}
