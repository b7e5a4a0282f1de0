package app.core;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.models.module.Controller;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.common.GsonProvider;
import stubserver.ApiServer;

/**
 * Test support. Robolectric gives every test a new Application but keeps static fields from the
 * tests before: the ActivityTracker registered with an earlier Application and the HTTP client
 * built with its interceptors. This drops them and registers the tracker with this test's
 * Application, as its onCreate would have on a fresh start.
 */
public final class SdkTestState {

    private SdkTestState() {
    }

    public static void reset(Application app) {
        setStatic(ActivityTracker.class, "instance", null);
        setStatic(Controller.class, "mHttpClient", null);
        setStatic(GsonProvider.class, "gson", null);
        ActivityTracker.setUpgradeCheckPending(true);
        ActivityTracker.setUpgradeChecked(false);
        BaseApplication base = (BaseApplication) app;
        ActivityTracker.register(app, base.createForegroundListener(), base.createUpgradeListener());
    }

    /** Logs the member in with a token the server issued, as the login screen would; returns the token. */
    public static ApiServer.Token logIn(ApiServer server, String memberId) {
        ApiServer.Token token = server.issueToken(memberId, 7200);
        logIn(token.accessToken, token.refreshToken);
        return token;
    }

    /** The member's session as the login screen stores it after POST oauth/token. */
    public static void logIn(String accessToken, String refreshToken) {
        Authentication auth = new Authentication();
        auth.setAccessToken(accessToken);
        auth.setRefreshToken(refreshToken);
        auth.setExpiresIn(7200);
        Sdk.getInstance().getAuthenticator().login(auth);
    }

    /** Runs the main looper until done holds, for at most about ten seconds (slow machines). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The host's part at process start: Android creates the manifest's content providers (the
     * Facebook SDK's init provider among them); Robolectric does not.
     */
    public static void startProviders(Application app) throws Exception {
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
