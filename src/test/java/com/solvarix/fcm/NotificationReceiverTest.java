/*
 * Checks the broadcast receiver that handles a notification action carrying a typed inline reply.
 * The test posts notification 9, then sends the receiver the rich details JSON plus a RemoteInput
 * result stored under the details' replyKey. It expects one job scheduled for the category's
 * service, with the target id, message response id, category and reply text as extras. It also
 * expects notification 9 to be cancelled and an "opened" track request for response 9 to reach the
 * server.
 */
package com.solvarix.fcm;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        SdkTestState.logIn(server, "1");
    }

    @Test
    public void anInlineReplySchedulesTheCategorysJobWithItsExtrasAndCancelsTheNotification() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Posted under id 9, the same as messageResponseId, so the receiver's cancel of that
        // notification can be observed; a notification needs a small icon to build.
        manager.notify(9, new Notification.Builder(app, "cobs_messages").setSmallIcon(android.R.drawable.star_on).build());

        Intent intent = new Intent(app, NotificationReceiver.class).putExtra("rich_notif_details",
                "{\"category\":\"POST_LIKE_COMMENT\",\"targetId\":31,\"messageResponseId\":9,\"replyKey\":\"reply_key\",\"replyType\":1}");
        Bundle typed = new Bundle();
        typed.putCharSequence("reply_key", "Lovely bread");
        // Stores the text in the intent the way the system does for a reply typed into a
        // notification; the key must match replyKey in the details.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("reply_key").build()}, intent, typed);
        app.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so idling it runs the receiver.
        shadowOf(getMainLooper()).idle();

        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        // The POST_LIKE_COMMENT category schedules the newsfeed notification job service.
        assertEquals("com.solvarix.newsfeed.ui.NewsfeedNotificationJobService", jobs.get(0).getService().getClassName());
        assertEquals(31, jobs.get(0).getExtras().getInt("target_id"));
        assertEquals(9, jobs.get(0).getExtras().getInt("message_response_id"));
        assertEquals("POST_LIKE_COMMENT", jobs.get(0).getExtras().getString("category"));
        // The reply text reaches the job under "comment_string".
        assertEquals("Lovely bread", jobs.get(0).getExtras().getString("comment_string"));
        assertNull(shadowOf(manager).getNotification(9));
        // The track request is sent asynchronously, so the test polls for it after the synchronous
        // checks.
        waitFor(() -> !server.requests("POST", "api/notifications/9/track").isEmpty());
        assertEquals("opened", server.requests("POST", "api/notifications/9/track").get(0).param("action"));
    }
}
