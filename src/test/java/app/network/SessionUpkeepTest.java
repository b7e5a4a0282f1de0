/*
 * Runs the SDK's session handling against the stub ApiServer, after SdkTestState.reset drops
 * static state left by earlier tests. Each test logs a member in and starts an activity so that
 * the app comes to the foreground. It then waits on the main looper for the requests the server
 * records: the usage ping, the oauth/token refresh or the oauth/revoke call. The assertions read
 * those recorded requests, the SDK's login state and the activity started on the application.
 */
package app.network;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.common.PreferenceStore;
import app.core.Sdk;
import app.core.SdkTestState;
import stubserver.ApiServer;

/**
 * Session upkeep: the usage ping when the app comes to the foreground, the refresh-and-retry
 * of an expired token, and the logout on a revoked one.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionUpkeepTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // reset registers the activity tracker on this test's application; without it, the tracker
        // from an earlier test would not see the activities started here.
        SdkTestState.reset(app);
    }

    /**
     * Returns every recorded usage ping in the order the server received them.
     */
    private List<ApiServer.Recorded> pings() {
        return server.requests("PUT", "api/profile/active");
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        ApiServer.Token old = SdkTestState.logIn(server, "1");
        String oldRefreshToken = old.refreshToken;
        // Marks the access token as expired on the server, so the first ping is rejected and the
        // SDK has to refresh the token.
        server.expire(old.accessToken);

        Robolectric.buildActivity(Activity.class).setup();
        // Two pings are expected: the first with the expired token and the retry after the
        // refresh.
        waitFor(() -> pings().size() == 2);

        ApiServer.Recorded refresh = server.requests("POST", "oauth/token").get(0);
        assertEquals("refresh_token", refresh.param("grant_type"));
        assertEquals(oldRefreshToken, refresh.param("refresh_token"));
        String newToken = Sdk.getInstance().getAccessToken();
        assertNotEquals(old.accessToken, newToken);
        assertEquals("Bearer " + old.accessToken, pings().get(0).headers.get("Authorization"));
        assertEquals("Bearer " + newToken, pings().get(1).headers.get("Authorization"));
    }

    @Test
    public void invalidTokenClearsTheSessionAndOpensRevokedToken() throws Exception {
        SdkTestState.logIn(server.newToken(), server.newToken()); // a token the server does not know: 401/4000

        Robolectric.buildActivity(Activity.class).setup();
        // The session is cleared first; the revoke request and the REVOKED_TOKEN start follow.
        waitFor(() -> !Sdk.getInstance().isLoggedIn() && server.requests("POST", "oauth/revoke").size() == 1
                && shadowOf(app).peekNextStartedActivity() != null);

        assertFalse(Sdk.getInstance().isLoggedIn());
        assertEquals(1, server.requests("POST", "oauth/revoke").size());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".REVOKED_TOKEN", started.getAction());
    }

    @Test
    public void usagePingGoesAtMostOnceAnHour() throws Exception {
        SdkTestState.logIn(server, "1");

        // Pausing and stopping sends the app to the background, so the next setup counts as a new
        // return to the foreground.
        Robolectric.buildActivity(Activity.class).setup().pause().stop(); // app in and out
        waitFor(() -> pings().size() == 1);
        Robolectric.buildActivity(Activity.class).setup().pause().stop(); // again within the hour
        // No second ping should come, so this wait runs its full ten seconds or so; the assertion
        // below then confirms the count.
        waitFor(() -> pings().size() > 1);
        assertEquals(1, pings().size());

        PreferenceStore prefs = new PreferenceStore(app);
        // Backdating the last ping by one hour and one second (3600000 + 1000 ms) puts it past the
        // hourly limit.
        prefs.putLong("app_usage_last_call", System.currentTimeMillis() - 3600000L - 1000L);
        prefs.commit();
        Robolectric.buildActivity(Activity.class).setup(); // an hour after the last ping
        waitFor(() -> pings().size() == 2);
        assertEquals(2, pings().size());
    }
}
