/*
 * Plays the login screen's Facebook button through each outcome, against a stub API server and
 * with the SDK providers started in setUp. tapAndAnswer taps the button, checks that
 * FacebookActivity was started for a result, and feeds back a LoginClient result built as a token,
 * an error or a cancel, so no real Facebook round trip happens. The single test runs these steps
 * in order on one activity: error, cancel, unknown token, logout confirmation, then known token.
 * Later steps depend on state the earlier ones leave behind, such as Facebook's stored session and
 * how many token exchanges the server has recorded.
 */
package facebook;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.tormelor.cobs.CobsMainActivity;
import com.tormelor.cobs.R;
import com.tormelor.cobs.auth.CobsLoginActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.core.Sdk;
import app.core.SdkTestState;
import stubserver.ApiServer;

/** The login screen's Facebook button, with the SDK started as the app starts it (its init provider). */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        SdkTestState.startProviders(app);
    }

    /** A tap starts Facebook's login activity; it answers (the part Facebook's servers play). */
    private void tapAndAnswer(CobsLoginActivity activity, int resultCode, String token, String error) {
        activity.findViewById(R.id.fb_sign_in_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // Both recorded starts are consumed so that the later next-started-activity check finds
        // the main screen and not this Facebook start.
        assertEquals(started.intent, shadowOf(activity).getNextStartedActivity());  // Robolectric lists it twice

        String appId = app.getString(R.string.facebook_app_id);
        // The request's values only need to be valid enough to build a result; the result travels
        // back under the extra key the SDK's login fragment reads.
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
                Collections.singleton("email"), DefaultAudience.FRIENDS, "rerequest", appId, "auth-1");
        LoginClient.Result result;
        if (token != null) {
            result = LoginClient.Result.createTokenResult(request, new AccessToken(token, appId, "fb-user-1",
                    Collections.singleton("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        } else if (error != null) {
            result = LoginClient.Result.createErrorResult(request, error, null);
        } else {
            result = LoginClient.Result.createCancelResult(request, "User canceled log in.");
        }
        shadowOf(activity).receiveResult(started.intent, resultCode,
                new Intent().putExtra("com.facebook.LoginFragment:Result", result));
    }

    /**
     * A dismissed earlier alert counts as no message, so a waitFor on this keeps polling until a
     * new alert is actually showing.
     */
    private static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void facebookLoginFromTheLoginScreen() throws Exception {
        CobsLoginActivity activity = Robolectric.buildActivity(CobsLoginActivity.class,
                new Intent(app, CobsLoginActivity.class)).setup().get();
        assertEquals(app.getString(R.string.login_with_facebook),
                ((TextView) activity.findViewById(R.id.fb_sign_in_button)).getText().toString());

        // Facebook's error and a cancel stay on the login screen; only the error says so.
        tapAndAnswer(activity, Activity.RESULT_OK, null, "Facebook is unreachable");
        // The alert appears asynchronously, so the test waits for it instead of reading it at
        // once.
        waitFor(() -> alertMessage() != null);
        assertEquals("Facebook is unreachable", alertMessage());
        ShadowDialog.getLatestDialog().dismiss();
        tapAndAnswer(activity, Activity.RESULT_CANCELED, null, null);
        // Neither the Facebook error nor the cancel may reach the server's token exchange.
        assertTrue(server.requests("POST", "oauth/token").isEmpty());

        // A Facebook identity no member is connected to: the server's error.
        tapAndAnswer(activity, Activity.RESULT_OK, "EAAunknownFacebookToken", null);
        waitFor(() -> alertMessage() != null);
        assertEquals("No member is connected to this facebook account", alertMessage());
        // The server rejected the identity, so the SDK holds no login even though Facebook
        // returned a token.
        assertFalse(Sdk.getInstance().isLoggedIn());
        // Facebook's own session stays, so the button now logs it out first, after asking.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.fb_sign_in_button).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // Member 1's connected identity: the token is exchanged and the main screen opens.
        tapAndAnswer(activity, Activity.RESULT_OK, "EAAlocalFacebookTokenForMember1", null);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CobsMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Index 1 is used because the unknown token's rejected exchange was recorded first at
        // index 0, so member 1's exchange comes second.
        ApiServer.Recorded exchange = server.requests("POST", "oauth/token").get(1);
        assertEquals("assertion", exchange.param("grant_type"));
        assertEquals("facebook", exchange.param("provider"));
        assertEquals("EAAlocalFacebookTokenForMember1", exchange.param("assertion"));
        assertTrue(Sdk.getInstance().isLoggedIn());
    }
}
