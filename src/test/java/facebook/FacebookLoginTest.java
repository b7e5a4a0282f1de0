package facebook;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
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

import app.core.Sdk;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    private ApiServer server;
    private Context context;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        context = RuntimeEnvironment.getApplication();
        // The host starts the SDK; its background work (app settings, events) is dropped, so no
        // request leaves this machine.
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.sdkInitialize(context);
    }

    /** What the Facebook login screen hands back to the login screen. */
    private void facebookAnswers(CobsLoginActivity activity, int resultCode, boolean withToken) {
        String appId = context.getString(R.string.facebook_app_id);
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
                Collections.singleton("email"), DefaultAudience.FRIENDS, "rerequest", appId, "auth-1");
        AccessToken token = new AccessToken("EAAlocalFacebookTokenForMember1", appId, "fb-user-1",
                Collections.singleton("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        LoginClient.Result result = withToken
                ? LoginClient.Result.createTokenResult(request, token)
                : LoginClient.Result.createCancelResult(request, "User canceled log in.");
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", result);
        activity.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), resultCode, data);
    }

    private CobsLoginActivity open() {
        return Robolectric.buildActivity(CobsLoginActivity.class, new Intent(context, CobsLoginActivity.class)).setup().get();
    }

    @Test
    public void facebookTokenIsExchangedWithTheServerAndOpensTheMainScreen() throws Exception {
        CobsLoginActivity activity = open();
        facebookAnswers(activity, Activity.RESULT_OK, true);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CobsMainActivity.class.getName(), next.getComponent().getClassName());
        ApiServer.Recorded exchange = server.requests("POST", "oauth/token").get(0);
        assertEquals("facebook", exchange.param("provider"));
        assertEquals("EAAlocalFacebookTokenForMember1", exchange.param("assertion"));
        assertTrue(Sdk.getInstance().isLoggedIn());
    }

    @Test
    public void cancelledFacebookLoginStaysOnTheLoginScreen() throws Exception {
        CobsLoginActivity activity = open();
        facebookAnswers(activity, Activity.RESULT_CANCELED, false);
        shadowOf(getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(server.requests("POST", "oauth/token").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
