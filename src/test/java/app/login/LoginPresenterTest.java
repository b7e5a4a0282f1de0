/*
 * Drives LoginPresenter against the stub ApiServer, with a view that records what it is told. A
 * password grant is sent with no password. The test then runs the main looper until either field
 * errors or a login error arrive. It checks that the field errors carry the server's message for
 * password, that no login error was shown, and that loading was switched off.
 */
package app.login;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.corekit.authentication.core.api.FormParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

/**
 * The server's per-field answer (4032) to a login goes to showFieldErrors, not to the error path.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Before
    public void setUp() {
        // start returns the stub server, and reset returns it to its starting state so that
        // requests from earlier tests are not counted.
        ApiServer.start().reset();
    }

    /**
     * Keeps only the values the assertions read; the other callbacks do nothing.
     */
    static class RecordingView implements LoginView {
        HashMap<String, List<String>> fieldErrors;
        String loginError;
        boolean loading;

        @Override public void finishSignUp() { }
        @Override public void showLoginError(String failure, int error) { loginError = failure; }
        @Override public void setLoading(boolean b) { loading = b; }
        @Override public void showUserData(Map<String, Object> info) { }
        @Override public void showFieldErrors(HashMap<String, Object> member, HashMap<String, List<String>> errors) { fieldErrors = errors; }
        @Override public void showContentPage(ContentPage contentPage) { }
        @Override public void showError(String message) { }
    }

    @Test
    public void fieldErrorsOfALoginGoToTheFields() throws Exception {
        RecordingView view = new RecordingView();
        LoginPresenter<LoginView> presenter = new LoginPresenter<>(null);
        presenter.attachView(view);

        FormParams params = new FormParams.Builder().withClientId("cobs_local_client_id")
                .withClientSecret("cobs_local_client_secret").withGrantType("password")
                .withEmail("member@cobs.test").build();
        presenter.login(params);
        // The wait accepts either outcome because waitFor gives up after about ten seconds without
        // failing; a wrongly routed answer then fails on the assertions below.
        waitFor(() -> view.fieldErrors != null || view.loginError != null);

        assertNotNull(view.fieldErrors);
        assertEquals("can't be blank", view.fieldErrors.get("password").get(0));
        assertEquals(null, view.loginError);
        // The loading indicator is also turned off on the field-error path.
        assertFalse(view.loading);
    }
}
