/*
 * Checks that the challenge notification job, started with a target id the way a scheduled job
 * receives it, opens the activity for that challenge's response type. Before each test, setup
 * resets the stub API server and logs in member "1", so the job can fetch challenge 703 from it.
 * The test starts the job, waits on its finished flag, and then inspects the next started
 * activity.
 */
package com.solvarix.challenges.ui.responses;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.PersistableBundle;

import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The challenge job opens the screen of the challenge's response type. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeNotificationJobServiceTest {
    @Before
    public void setUp() {
        ApiServer server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    @Test
    public void opensTheScreenOfTheResponseType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("target_id", 703);
        // Only the extras carry data here; every other JobParameters argument is null, zero or
        // false.
        JobParameters params = new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null);
        ChallengeNotificationJobService job = Robolectric.setupService(ChallengeNotificationJobService.class);
        assertTrue(job.onStartJob(params));
        // Because onStartJob returned true, the work goes on after it returns, so the started
        // activity is read only after the job reports it has finished.
        waitFor(() -> shadowOf(job).getIsJobFinished());

        Intent opened = shadowOf(app).getNextStartedActivity();
        // The challenge reaches the screen twice: as its id under CHALLENGE_ID and as a serialized
        // "Challenge" extra, which names its multi_question type.
        assertEquals("com.tormelor.cobs.MULTI_QUESTION_CHALLENGE", opened.getAction());
        assertEquals(703, opened.getIntExtra("CHALLENGE_ID", -1));
        assertTrue(opened.getStringExtra("Challenge").contains("multi_question"));
    }
}
