/*
 * Checks connecting a Facebook token to the logged-in profile through the presenter. The
 * presenter() helper first sets up the profile activity, then attaches a proxy view that records
 * the name of each view method called. The test waits on those recorded names instead of on real
 * UI. A valid token is posted to the connect endpoint and leads to showFacebookConnected. An empty
 * token leads to showFacebookConnectError and clears the current Facebook access token.
 */
package com.solvarix.profile.ui.profile;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.core.SdkTestState;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.tormelor.cobs.R;
import com.tormelor.cobs.profile.CobsProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ApiServer;

/** Connecting a Facebook identity to the signed-in profile (nothing in the app calls it yet). */
@RunWith(RobolectricTestRunner.class)
public class ProfileDataPresenterTest {

    private ApiServer server;
    private Context context;
    /**
     * View method names in call order. The list is shared by both connects in the test, so later
     * waits also see earlier entries.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
        context = RuntimeEnvironment.getApplication();
        // Starts the test providers for the application before any presenter is built.
        SdkTestState.startProviders(RuntimeEnvironment.getApplication());
    }

    /** A presenter on the profile screen (which delivers server errors), recording what it shows. */
    private ProfileDataPresenter<ProfileDataView> presenter() {
        Intent start = new Intent("com.tormelor.cobs.PROFILE_BIO").setPackage(context.getPackageName());
        // The activity is built and set up but not kept; only what its setup does matters to the
        // presenter.
        Robolectric.buildActivity(CobsProfileActivity.class, start).setup();
        ProfileDataView view = (ProfileDataView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProfileDataView.class}, (proxy, method, args) -> {
                    // The handler returns null for every call, which suits view methods that
                    // return nothing.
                    calls.add(method.getName());
                    return null;
                });
        ProfileDataPresenter<ProfileDataView> presenter = new ProfileDataPresenter<>();
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void connectsFacebookAndARefusalLogsFacebookOut() throws Exception {
        ProfileDataPresenter<ProfileDataView> presenter = presenter();
        presenter.connectToFacebook("EAAlocalFacebookTokenForMember1");
        waitFor(() -> calls.contains("showFacebookConnected"));
        // The token reaches the server as the "token" parameter of the connect request.
        assertEquals("EAAlocalFacebookTokenForMember1", server.requests("POST", "api/profile/connect/facebook").get(0).param("token"));

        // The server refuses an empty token: the Facebook session is closed and the error shown.
        AccessToken.setCurrentAccessToken(new AccessToken("EAAexpired", context.getString(R.string.facebook_app_id), "fb-user-1",
                Collections.singleton("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        // Confirms a session exists before the refused connect, so the later null proves that the
        // refusal cleared it.
        assertNotNull(AccessToken.getCurrentAccessToken());
        presenter.connectToFacebook("");
        waitFor(() -> calls.contains("showFacebookConnectError"));
        assertTrue(calls.contains("showFacebookConnectError"));
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
