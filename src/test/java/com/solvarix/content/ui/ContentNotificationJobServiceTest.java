/*
 * Checks how the content-page notification job opens a page. The job fetches the page by id from
 * the stub server and starts a VIEW intent for a URL built from the server base URL and the page's
 * name. One test registers a fake browser so that intent resolves. The other registers none and
 * expects no started activity and the failure toast instead. Each test resets the stub server; no
 * member is logged in here.
 */
package com.solvarix.content.ui;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PersistableBundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ContentNotificationJobServiceTest {

    /**
     * Read by the tests to count requests and to look up the page record in the stub data.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
    }

    /** Runs the job as NotificationReceiver schedules it, with its target id. */
    private ContentNotificationJobService runJob(int targetId) throws InterruptedException {
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("target_id", targetId);
        JobParameters params = new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null);
        ContentNotificationJobService job = Robolectric.setupService(ContentNotificationJobService.class);
        assertTrue(job.onStartJob(params));
        waitFor(() -> shadowOf(job).getIsJobFinished());
        return job;
    }

    @Test
    public void opensThePageUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A browser that can view the page.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Robolectric's package manager lists no activities by default. This component with an
        // http VIEW filter gives the job's intent something to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName("browser", "browser.Main"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new android.content.ComponentName("browser", "browser.Main"), filter);

        ContentNotificationJobService job = runJob(5);

        // Exactly one GET for page 5, so the job fetches the page once.
        assertEquals(1, server.requests("GET", "api/content_pages/5").size());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected URL is built from the page's stored name rather than a literal: base URL,
        // then "pages/", then the name of the record with id 5.
        String name = server.find(server.list("content_pages"), "id", 5).get("name").getAsString();
        assertEquals(Uri.parse(server.baseUrl() + "pages/" + name), opened.getData());
        assertTrue(shadowOf(job).getIsJobFinished());
    }

    @Test
    public void withNoAppToViewThePageTheFailureToastShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No activity is registered for VIEW here, so the page intent cannot resolve.
        ContentNotificationJobService job = runJob(5);

        // Even when the page cannot be shown, the job still reports finished, so it is not left
        // pending.
        assertTrue(shadowOf(job).getIsJobFinished());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(com.tormelor.cobs.R.string.book_opening_failed), ShadowToast.getTextOfLatestToast());
    }
}
