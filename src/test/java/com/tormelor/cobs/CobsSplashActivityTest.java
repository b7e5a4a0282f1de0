/*
 * Starts the splash against the stub server and checks that it fetches api/info, stores a places
 * key, and after 2.5 s of looper time opens login or the main screen depending on the session. It
 * also checks that a splash destroyed during that delay opens nothing, that the splash logs its
 * screen view by name, and that the upgrade check is left for the login screen. runSplash holds
 * the fetch-and-delay steps shared by both navigation checks.
 */
package com.tormelor.cobs;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.tormelor.cobs.auth.CobsLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.common.PreferenceStore;
import app.core.SdkTestState;
import stubserver.ApiServer;

/**
 * The launcher splash (api/info key stored, then login or main after 2.5 s), the upgrade check as
 * the app comes to the foreground, and the splash's screen tracking by name.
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
        // The key is stored from the api/info response asynchronously, so it is waited for before
        // checking the request count.
        waitFor(() -> prefs.getString("google_place_api_key", null) != null);
        assertEquals(1, server.requests("GET", "api/info").size());
        assertTrue(prefs.getString("google_place_api_key", "").length() > 0);
        // Nothing has been opened before the delay elapses.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // idleFor advances the main looper's clock by 2500 ms, running the delayed navigation; the
        // splash is finishing afterwards.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void loggedOutOpensLoginTracksTheSplashAndChecksForAnUpgrade() throws Exception {
        // Logs are cleared so the screen-view match can only come from this run.
        ShadowLog.clear();
        // Puts a latest_version into the stub's upgrade data so the check has an upgrade to
        // report.
        server.obj("upgrade").addProperty("latest_version", "9.0.0");
        Intent next = runSplash();
        assertEquals(CobsLoginActivity.class.getName(), next.getComponent().getClassName());
        // The analytics log line is "Sending screen: " followed by the splash's screen name
        // resource.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsManager").stream()
                .anyMatch(log -> log.msg.equals("Sending screen: " + app.getString(R.string.screen_splash))));

        // The splash holds the upgrade check back; the login screen, logged out, shows its answer.
        assertTrue(server.requests("GET", "api/upgrade_check").isEmpty());
        // Starts the login screen with the very intent the splash produced.
        Robolectric.buildActivity(CobsLoginActivity.class, next).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.requests("GET", "api/upgrade_check").size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The upgrade alert's negative button carries the upgrade_later label.
        assertEquals(app.getString(R.string.upgrade_later),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void leftDuringTheDelayOpensNothing() throws Exception {
        ActivityController<CobsSplashActivity> splash = Robolectric.buildActivity(CobsSplashActivity.class).setup();
        // The splash is destroyed before its delay ends; advancing 2.5 s afterwards must start
        // nothing.
        splash.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void loggedInOpensTheMainScreen() throws Exception {
        // Logged in before the splash starts, so it moves on to the main screen instead of login.
        SdkTestState.logIn(server, "1");

        Intent next = runSplash();
        assertEquals(CobsMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
