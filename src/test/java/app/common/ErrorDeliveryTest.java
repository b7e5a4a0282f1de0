/*
 * Drives a failing password login against the stub server and checks the error text that reaches
 * the listener. The server and SDK state are reset before each test. An EventBusActivity is
 * started first, and the main looper is pumped until a callback fires.
 */
package app.common;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;

import com.solvarix.corekit.authentication.core.api.AuthenticationController;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.uikit.application.EventBusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.Sdk;
import app.core.SdkTestState;
import stubserver.ApiServer;

/**
 * A server error reaches the started screen's callback through EventBus (PendingCallback,
 * EventBusActivity, ErrorHandler) with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorDeliveryTest {

    /**
     * One-element array so the anonymous listener can write the outcome. Null means no callback
     * yet. A success writes a marker string, so an unexpected success also ends the wait.
     */
    private final String[] failure = new String[1];

    @Before
    public void setUp() {
        ApiServer.start().reset();
        // Runs after the server reset. It drops static state from earlier tests and registers the
        // tracker with this test's Application.
        SdkTestState.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void serverErrorReachesTheStartedScreen() throws Exception {
        Robolectric.buildActivity(EventBusActivity.class).setup();
        FormParams params = new FormParams.Builder()
                .withGrantType("password")
                .withEmail("member@cobs.test")
                .withPassword("wrong password")
                .withClientId(Sdk.getInstance().getClientId())
                .withClientSecret(Sdk.getInstance().getClientSecret())
                .build();

        new AuthenticationController().login(params, new Listener<Authentication>() {
            @Override
            public void success(Authentication data) {
                failure[0] = "success";
            }

            @Override
            public void failure(String error) {
                failure[0] = error;
            }
        });
        // Waits about ten seconds at most. If no callback comes, failure[0] stays null and the
        // assertion below fails.
        waitFor(() -> failure[0] != null);

        assertEquals("Invalid email or password", failure[0]);
    }
}
