package com.tormelor.cobs;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.tormelor.cobs.auth.CobsLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.common.PreferenceStore;
import app.core.SdkTestState;
import stubserver.ApiServer;

/**
 * S2 the launcher splash (api/info key stored, then login or main after 2.5 s) and S9 its screen
 * tracking by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CobsSplashActivityTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        SdkTestState.reset(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private Intent runSplash() throws InterruptedException {
        CobsSplashActivity splash = Robolectric.buildActivity(CobsSplashActivity.class).setup().get();
        PreferenceStore prefs = new PreferenceStore(app, "cobs_preference");
        waitFor(() -> prefs.getString("google_place_api_key", null) != null);
        assertEquals(1, server.requests("GET", "api/info").size());
        assertTrue(prefs.getString("google_place_api_key", "").length() > 0);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void loggedOutOpensLoginAndTracksTheSplashByName() throws Exception {
        ShadowLog.clear();
        Intent next = runSplash();
        assertEquals(CobsLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("AnalyticsManager").stream()
                .anyMatch(log -> log.msg.equals("Sending screen: " + app.getString(R.string.screen_splash))));
    }

    @Test
    public void loggedInOpensTheMainScreen() throws Exception {
        SdkTestState.logIn(server, "1");

        Intent next = runSplash();
        assertEquals(CobsMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
