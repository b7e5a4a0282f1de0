/*
 * Process-wide SDK entry point that holds the application and configuration in static fields, with
 * the instance created by initialize. Callers reach it through getInstance, which throws until
 * initialize has run. The instance creates its preference store, API controllers and Authenticator
 * on first use, and most methods delegate to the Authenticator. Logout either revokes the token
 * remotely first or goes straight to local cleanup, and local cleanup ends by notifying the
 * configured session listener.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.solvarix.corekit.authentication.core.api.AuthenticationController;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.api.QueryParams;
import com.solvarix.corekit.authentication.core.api.TrackingController;
import com.solvarix.corekit.authentication.core.api.UsageParams;
import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.corekit.sdk.exceptions.SdkException;

import app.common.PreferenceStore;

public final class Sdk {
    private static Application application;
    private static SdkConfig config;
    private static Sdk instance;
    private PreferenceStore preferences;
    private AuthenticationController authApi;
    private TrackingController sessionApi;
    private Authenticator authenticator;

    /**
     * Writes the shared static fields directly, so constructing another Sdk changes what every
     * instance sees.
     */
    public Sdk(final Application application, final SdkConfig config) {
        Sdk.application = application;
        Sdk.config = config;
    }

    private AuthenticationController getAuthApi() {
        if (authApi == null) {
            authApi = new AuthenticationController();
        }
        return authApi;
    }

    /**
     * Requires both an instance and a config, while isInitialized checks only the instance.
     */
    public static Sdk getInstance() {
        if (instance != null && config != null) {
            return instance;
        } else {
            throw new SdkException("The SDK has not been initialized, make sure to call Sdk.initialize() first.");
        }
    }

    private PreferenceStore getPreferences() {
        if (preferences == null) {
            preferences = new PreferenceStore(application);
        }
        return preferences;
    }

    private TrackingController getSessionApi() {
        if (sessionApi == null) {
            sessionApi = new TrackingController();
        }
        return sessionApi;
    }

    public static void initialize(
            final Application application,
            final SdkConfig config) {
        instance = new Sdk(application, config);
        // Throws IllegalArgumentException when the configured endpoint lacks a URL, id or secret.
        Preconditions.validateEndpoint(config.getEndpoint());
    }

    /**
     * The session listener runs last, after credentials, cache and member id are cleared, so it
     * sees a logged-out state.
     */
    private void logoutLocally() {
        getAuthenticator().logout();
        getAuthApi().evictAllCache();
        clearMemberId();
        if (config.getSessionListener() != null) {
            config.getSessionListener().onSessionCleared();
        }
    }

    private void logoutRemotely() {
        FormParams params = new FormParams.Builder()
                .withClientId(getClientId())
                .withClientSecret(getClientSecret())
                .build();

        QueryParams queryParams = (QueryParams) new QueryParams.Builder().build();
        // Local cleanup runs whether revocation succeeds or fails, so the device ends up logged
        // out in both cases.
        getAuthApi().revokeToken(params, queryParams, new Listener<SuccessResponse>() {
            @Override
            public void success(SuccessResponse baseResponse) {
                logoutLocally();
            }

            @Override
            public void failure(String serverError) {
                logoutLocally();
            }
        });
    }

    public void clearMemberId() {
        PreferenceStore storage = getPreferences();
        storage.remove("member_id_key");
        storage.commit();
    }

    /**
     * Created on first use with the config's auth listener; logout clears its state but keeps the
     * same object.
     */
    public Authenticator getAuthenticator() {
        if (authenticator == null) {
            authenticator = new Authenticator(getPreferences(), config.getAuthListener());
        }
        return authenticator;
    }

    public void logout() {
        // Accounts flagged third-party skip the revoke call and only clean up locally.
        final boolean THIRD_PARTY = getPreferences().getBoolean("IS_THIRD_PARTY", false);
        if (THIRD_PARTY) {
            logoutLocally();
        } else {
            logoutRemotely();
        }
    }

    /**
     * Exchanges the stored refresh token for a new authentication and stores it through login.
     * Because the user is already logged in, login saves the tokens without firing listener
     * callbacks.
     */
    public void refreshToken() {
        String refreshToken = getAuthenticator().getRefreshToken();
        FormParams params = new FormParams.Builder()
                .withGrantType("refresh_token")
                .withClientId(getClientId())
                .withClientSecret(getClientSecret())
                .withRefreshToken(refreshToken)
                .build();

        final Authentication auth = getAuthApi().refreshToken(params);
        getAuthenticator().login(auth);
    }

    public void reportAppUsage() {
        UsageParams usageParams = (UsageParams) new UsageParams.Builder().build();
        getSessionApi().trackUsage(usageParams);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public String getAccessToken() {
        return getAuthenticator().getAccessToken();
    }

    public String getClientId() {
        return config.getEndpoint().getId();
    }

    public String getClientSecret() {
        return config.getEndpoint().getSecret();
    }

    public Context getContext() {
        return application;
    }

    /**
     * Returns an empty string when no member id is stored, e.g. after clearMemberId.
     */
    public String getMemberId() {
        return getPreferences().getString("member_id_key", "");
    }

    public String getRefreshToken() {
        return getAuthenticator().getRefreshToken();
    }

    public SdkConfig getConfig() {
        return config;
    }

    public boolean isLoggedIn() {
        return getAuthenticator().isLoggedIn();
    }

    public boolean shouldSendLocation() {
        return getAuthenticator().shouldSendLocation();
    }

    public boolean isAccessTokenExpired() {
        return getAuthenticator().isAccessTokenExpired();
    }

    public void setForceResetPassword(boolean reset) {
        getAuthenticator().setForceResetPassword(reset);
    }

    public boolean shouldResetPassword() {
        return getAuthenticator().shouldResetPassword();
    }

    public interface LogoutListener {
        void onSessionCleared();
    }
}
