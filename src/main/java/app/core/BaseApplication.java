/*
 * Base Application that sets up the SDK at startup and turns authentication events into app-wide
 * reactions. onCreate builds the SDK configuration from resources and registers itself as the
 * token-revoked, null-token, session-cleared and login listener. It sets up Sentry in
 * non-debuggable builds and installs ActivityTracker with listeners from overridable factories. A
 * static loginRequired flag, cleared by login success and claimed under a lock by
 * logoutAndRestart, makes logout and restart run once per logged-in session. Token problems
 * reported by the network interceptors are recorded to Sentry with only the first four characters
 * of each token.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import okhttp3.Dispatcher;
import okhttp3.logging.HttpLoggingInterceptor;

import referral.ReferralUtils;

import app.client.GsonAdapters;
import app.common.NotificationHelper;
import app.common.PreferenceStore;
import app.common.RatingPrompt;
import app.config.Endpoint;
import app.network.NullTokenInterceptor;
import app.network.TokenRevokedInterceptor;
import app.res.BoolIds;
import app.res.IntIds;
import app.res.ReferralStrings;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.User;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public abstract class BaseApplication extends Application
        implements TokenRevokedInterceptor.TokenRevokedListener,
        NullTokenInterceptor.NullTokenListener, Sdk.LogoutListener, Authenticator.AuthListener {
    /**
     * Volatile so writes from the login callback and claimLogout are seen on every thread.
     */
    protected static volatile boolean loginRequired = true;
    private PreferenceStore preferences;

    /**
     * Resolves both implicit actions derived from the application id. Startup fails with a
     * RuntimeException if either has no matching activity, since restartWithAction relies on them.
     */
    private void verifyIntentFilters() {
        // Verify at app start that we have the intent filter declared.
        PackageManager pm = getPackageManager();
        Intent intent = new Intent().setAction(ReferralUtils.qualifiedName(getApplicationContext(), "LOGIN"));
        Intent intent2 = new Intent().setAction(ReferralUtils.qualifiedName(getApplicationContext(), "REVOKED_TOKEN"));

        if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null || pm.resolveActivity(intent2, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            throw new RuntimeException("You must declare an implicit intent to handle {applicationId}.LOGIN and {applicationId}.REVOKED_TOKEN in your AndroidManifest.xml file.");
        }
    }

    private void initSentry() {
        final String DSN = getString(ReferralStrings.SENTRY_DSN);
        // Sentry stays uninitialized when the DSN resource is empty or equals the literal checked
        // here.
        if (!TextUtils.isEmpty(DSN) && !"INSERT_VALUE_HERE".equals(DSN)) {
            User sentryUser = new User();
            // An empty member id leaves the Sentry user without an id.
            String memberId = Sdk.getInstance().getMemberId();
            if (!TextUtils.isEmpty(memberId)) {
                sentryUser.setId(memberId);
            }
            SentryAndroid.init(
                    this,
                    (options) -> BaseApplication.this.configureSentry(DSN, options)
            );
            Sentry.setUser(sentryUser);
        }
    }

    private void configureSentry(String DSN, SentryAndroidOptions options) {
        options.setDsn(DSN);
        options.setEnvironment(getString(ReferralStrings.SENTRY_ENVIRONMENT));
        // Every event passes through SentryEventFilter before it is sent.
        options.setBeforeSend(SentryEventFilter.INSTANCE);
    }

    @Override
    public void onNullToken(String message) {
        String accessToken = Sdk.getInstance().getAccessToken();
        String refreshToken = Sdk.getInstance().getRefreshToken();
        if (!TextUtils.isEmpty(accessToken)) {
            // Only a four-character prefix is recorded, e.g. "abcd1234" becomes "abcd...".
            accessToken = accessToken.substring(0, 4) + "...";
        } else {
            accessToken = "";
        }
        if (!TextUtils.isEmpty(refreshToken)) {
            refreshToken = refreshToken.substring(0, 4) + "...";
        } else {
            refreshToken = "";
        }

        Breadcrumb event = new Breadcrumb();
        event.setLevel(SentryLevel.INFO);

        Map<String, Object> unknown = new HashMap<>();
        unknown.put("access_token", accessToken);
        unknown.put("refresh_token", refreshToken);
        event.setUnknown(unknown);

        // Attach the token prefixes as a breadcrumb
        Sentry.addBreadcrumb(event);
        User sentryUser = new User();
        sentryUser.setId(Sdk.getInstance().getMemberId());
        Sentry.setUser(sentryUser);
        // Sets the user again just before capturing, so the message carries the current member id.
        Sentry.captureMessage("Null Token from Server");
    }

    @Override
    public void onTokenRevoked(int errorCode) {
        // Every revoked token triggers logout and restart; only code 4000 also gets a Sentry
        // report.
        restartWithAction(ReferralUtils.qualifiedName(getApplicationContext(), "REVOKED_TOKEN"));
        if (errorCode == 4000) {
            String accessToken = Sdk.getInstance().getAccessToken();
            String refreshToken = Sdk.getInstance().getRefreshToken();


            if (!TextUtils.isEmpty(accessToken)) {
                accessToken = accessToken.substring(0, 4) + "...";
            } else {
                accessToken = "";
            }
            if (!TextUtils.isEmpty(refreshToken)) {
                refreshToken = refreshToken.substring(0, 4) + "...";
            } else {
                refreshToken = "";
            }

            Breadcrumb event = new Breadcrumb();
            event.setLevel(SentryLevel.INFO);

            Map<String, Object> unknown = new HashMap<>();
            unknown.put("access_token", accessToken);
            unknown.put("refresh_token", refreshToken);
            event.setUnknown(unknown);

            // Attach the token prefixes as a breadcrumb
            Sentry.addBreadcrumb(event);
            User sentryUser = new User();
            sentryUser.setId(Sdk.getInstance().getMemberId());
            Sentry.setUser(sentryUser);
            Sentry.captureMessage("Access Token is Required");

        }
    }

    @Override
    public void onResetPasswordRequired() {
        // noop
    }

    @Override
    public void onLoginSuccess() {
        // Lets claimLogout succeed again, so the next revoked token or explicit logout can run.
        loginRequired = false;
    }

    @Override
    public void onSessionCleared() {
        // Reuses job id 1000 from ActivityTracker with args_mode 1 in the extras, which replaces
        // any pending job of that id.
        if (getResources().getBoolean(BoolIds.LOCATION_JOB_ENABLED)) {
            PersistableBundle bundle = new PersistableBundle();
            bundle.putInt("args_mode", 1);
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo simpleJobInfo = new JobInfo.Builder(1000, new ComponentName(this, "com.tormelor.locations.ui.geofences.GeofenceJobService"))
                    .setExtras(bundle)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build();
            jobScheduler.schedule(simpleJobInfo);
        }
        // Lets the next foreground start run the upgrade check again.
        ActivityTracker.setUpgradeCheckPending(true);
    }

    protected void initSdk(boolean isDebug) {
        String baseUrl;

        Context context = getApplicationContext();
        // Makes the base URL end with a slash, e.g. "api/v1" becomes "api/v1/" while "api/v1/" is
        // kept.
        if (context.getResources().getString(ReferralStrings.BASE_URL).endsWith("/")) {
            baseUrl = context.getResources().getString(ReferralStrings.BASE_URL);
        } else {
            baseUrl = context.getResources().getString(ReferralStrings.BASE_URL) + "/";
        }

        Endpoint endpoint = new Endpoint(
                baseUrl,
                context.getResources().getString(ReferralStrings.CLIENT_ID),
                context.getResources().getString(ReferralStrings.CLIENT_SECRET));


        // Fails fast with IllegalArgumentException when the URL, client id or secret resource is
        // empty.
        Preconditions.validateEndpoint(endpoint);

        final SdkConfig.SdkConfigBuilder configBuilder = new SdkConfig.SdkConfigBuilder();
        configBuilder.setEndpoint(endpoint).setDebug(isDebug)
                .setBaseUrl(SdkConfig.UserAgent.getUserAgent(context))
                .setSessionListener(this)
                .setAuthListener(this);

        GsonAdapters clientBuilder = new GsonAdapters();
        clientBuilder.setTokenRevokedInterceptor(new TokenRevokedInterceptor(this));
        clientBuilder.setNullTokenInterceptor(new NullTokenInterceptor(this));
        // A zero or negative resource value falls back to 4 threads for the HTTP dispatcher.
        int threadPoolSize = context.getResources().getInteger(IntIds.THREAD_POOL_SIZE);
        // set a reasonable default if invalid
        threadPoolSize = threadPoolSize <= 0 ? 4 : threadPoolSize;
        clientBuilder.setDispatcher(new Dispatcher(Executors.newFixedThreadPool(threadPoolSize)));

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only in debuggable builds.
        loggingInterceptor.setLevel(isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        clientBuilder.setLoggingInterceptor(loggingInterceptor);

        configBuilder.setClientBuilder(clientBuilder);
        Sdk.initialize(this, configBuilder.build());
    }

    public void logoutAndRestart(final Intent intentToStart) {

        // Only the caller that wins claimLogout goes on; repeated calls while login is already
        // required return without doing anything.
        if (claimLogout()) {
            if (ActivityTracker.getInstance() != null) {
                Activity act = ActivityTracker.getInstance().getCurrentActivity();
                if (act != null) {
                    act.finish();
                }
            }

            // onPreExecute starts the restart intent on the main thread before the background work
            // signs out of the SDK, Facebook and web cookies. Notifications are cleared after that
            // work ends.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    Sdk.getInstance().logout();
                    if (FacebookSdk.isInitialized() && AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                    // removeAllCookies exists from API 22; older releases take the deprecated
                    // sync-manager path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        CookieManager.getInstance().removeAllCookies(null);
                    } else {
                        CookieSyncManager.createInstance(BaseApplication.this.getApplicationContext());
                        CookieManager.getInstance().removeAllCookie();
                    }
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    startActivity(intentToStart);
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    NotificationHelper.clearAllNotifications(getApplicationContext());
                }

            }.execute();
        }

    }

    /**
     * Synchronized test-and-set that returns true only on the change from logged in to login
     * required.
     */
    private static synchronized boolean claimLogout() {
        if (loginRequired) {
            return false;
        }
        loginRequired = true;
        return true;
    }

    public void restartWithAction(final String action) {
        Intent intent = new Intent();
        // NEW_TASK is required when starting from the application context, and CLEAR_TASK replaces
        // the whole back stack with the activity handling the action.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("EXIT", true);
        intent.setAction(action);
        logoutAndRestart(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new PreferenceStore(BaseApplication.this.getApplicationContext());
        boolean isDebug;
        // Debug mode follows the debuggable flag of the installed application.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            isDebug = true;
        } else {
            isDebug = false;
        }

        // Must run first, since initSentry, the loginRequired check and ActivityTracker all reach
        // Sdk.getInstance, which throws until initialization.
        initSdk(isDebug);
        if (!isDebug) {
            initSentry();
        }
        // Sets the logout guard from the persisted login state so that a restored session can
        // still be logged out.
        loginRequired = !Sdk.getInstance().isLoggedIn();
        ActivityTracker.register(this, createForegroundListener(), createUpgradeListener());
        if (isDebug) {
            verifyIntentFilters();
        }
        RatingPrompt.maybeShowRatingPrompt(this);
    }

    /**
     * Subclasses override these to receive foreground and upgrade events; the defaults return
     * null.
     */
    public ActivityTracker.ForegroundListener createForegroundListener() {
        return null;
    }

    public ActivityTracker.UpgradeListener createUpgradeListener() {
        return null;
    }
}
