package com.solvarix.challenges.ui.responses;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.PersistableBundle;

import org.robolectric.RuntimeEnvironment;

import app.core.Sdk;
import com.solvarix.corekit.authentication.core.model.Authentication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** O6: the challenge job opens the screen of the challenge's response type. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeNotificationJobServiceTest {
    @Before
    public void setUp() {
        ApiServer server = ApiServer.start();
        server.reset();
        ApiServer.Token token = server.issueToken("1", 7200);
        Authentication auth = new Authentication();
        auth.setAccessToken(token.accessToken);
        auth.setRefreshToken(token.refreshToken);
        auth.setExpiresIn(7200);
        Sdk.getInstance().getAuthenticator().login(auth);
    }

    @Test
    public void opensTheScreenOfTheResponseType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("target_id", 703);
        JobParameters params = new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null);
        ChallengeNotificationJobService job = Robolectric.setupService(ChallengeNotificationJobService.class);
        assertTrue(job.onStartJob(params));
        for (int i = 0; i < 200 && !shadowOf(job).getIsJobFinished(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.MULTI_QUESTION_CHALLENGE", opened.getAction());
        assertEquals(703, opened.getIntExtra("CHALLENGE_ID", -1));
        assertTrue(opened.getStringExtra("Challenge").contains("multi_question"));
    }
}
