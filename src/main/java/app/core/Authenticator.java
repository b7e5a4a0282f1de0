/*
 * Keeps the current login in memory and mirrors it to a PreferenceStore under fixed keys. When the
 * LOGGED_IN flag is set, the constructor restores the tokens, expiry, creation time and flags from
 * the store. saveAuthentication writes them back, and login also sets the flag and notifies the
 * listener once. Token getters return null before any authentication exists, and logout drops the
 * in-memory copy before clearing the store.
 */
package app.core;

import android.util.Log;

import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.authentication.core.model.Settings;

import app.common.PreferenceStore;

public final class Authenticator {
    private static AuthListener listener;
    private final PreferenceStore storage;
    private Authentication authentication;
    private Settings settings;

    /**
     * With a null store nothing is restored and isLoggedIn reports false.
     */
    public Authenticator(final PreferenceStore storage, final AuthListener listener) {
        this.storage = storage;
        this.listener = listener;
        if (storage != null && isLoggedIn()) {
            authentication = new Authentication();
            authentication.setAccessToken(storage.getString("ACCESS_TOKEN", ""));
            authentication.setRefreshToken(storage.getString("REFRESH_TOKEN", ""));
            authentication.setExpiresIn(storage.getLong("EXPIRES_IN", 0));
            authentication.setCreatedAt(storage.getLong("CREATED_AT", 0));
            authentication.setResetPassword(storage.getBoolean("FORCE_RESET_PASSWORD", false));
            authentication.setThirdPartyAuth(storage.getBoolean("IS_THIRD_PARTY_AUTH", false));
            settings = new Settings();
            // Defaults to true when the setting was never stored.
            settings.setSendLocationAnonymously(storage.getBoolean("SEND_LOCATION_ANONYMOUSLY", true));
        }

    }


    private void saveLoggedIn() {
        if (storage != null) {
            storage.putBoolean("LOGGED_IN", true);
            storage.commit();
        } else {
            Log.e("Authenticator", "Cannot access settings");
        }
    }

    public String getAccessToken() {
        if (authentication != null) {
            return authentication.getAccessToken();
        } else {
            Log.e("Authenticator", "Authentication is NULL, make sure to call login() first.");
            return null;
        }
    }

    public String getRefreshToken() {
        if (authentication != null) {
            return authentication.getRefreshToken();
        } else {
            Log.e("Authenticator", "Authentication is NULL, make sure to call login() first.");
            return null;
        }
    }

    public boolean isLoggedIn() {
        if (storage != null) {
            return storage.getBoolean("LOGGED_IN", false);
        } else {
            Log.e("Authenticator", "Cannot access settings");
            return false;
        }
    }

    /**
     * Without a restored or saved authentication the answer defaults to true.
     */
    public boolean shouldSendLocation() {
        if (authentication != null && settings != null) {
            return settings.isSendLocationAnonymously();
        } else {
            return true;
        }
    }

    /**
     * Treats the token as expired after 96% of its lifetime, counted in seconds. Example: created
     * at 1,000,000 with expiresIn 3600 gives 3456, so the token counts as expired once the current
     * time passes 1,003,456. Returns false when nothing is authenticated.
     */
    public boolean isAccessTokenExpired() {
        double expiryInPercent = 0.96;
        long expiresIn;
        if (authentication != null) {
            expiresIn = (long) (authentication.getExpiresIn() * expiryInPercent);
            long tokenExpirationTime = authentication.getCreatedAt() + expiresIn;
            return System.currentTimeMillis() / 1000 > tokenExpirationTime;
        } else {
            Log.e("Authenticator", "Authentication is NULL, make sure to call login() first.");
            return false;
        }
    }


    /**
     * Saves first so stored tokens are in place before any callback. The flag and callback happen
     * only on the change from logged out, so a token refresh through this method fires no
     * callback.
     */
    public void login(Authentication authentication) {
        saveAuthentication(authentication);
        if (!isLoggedIn()) {
            saveLoggedIn();
            if (listener != null) {
                // The reset-password callback replaces the success callback, so BaseApplication's
                // loginRequired stays unchanged in that case.
                if (authentication.shouldResetPassword()) {
                    listener.onResetPasswordRequired();
                } else {
                    listener.onLoginSuccess();
                }
            }
        }
    }

    public void logout() {
        authentication = null;
        storage.clearAll();
    }

    public void saveAuthentication(Authentication authentication) {
        // Overwrites any creation time with the current time in seconds, which
        // isAccessTokenExpired compares against.
        authentication.setCreatedAt(System.currentTimeMillis() / 1000);
        this.authentication = authentication;
        if (storage != null) {
            storage.putString("ACCESS_TOKEN", authentication.getAccessToken());
            storage.putString("REFRESH_TOKEN", authentication.getRefreshToken());
            storage.putLong("EXPIRES_IN", authentication.getExpiresIn());
            storage.putLong("CREATED_AT", authentication.getCreatedAt());
            storage.putBoolean("FORCE_RESET_PASSWORD", authentication.shouldResetPassword());
            // Settings are replaced only when the new authentication carries them; otherwise the
            // previous in-memory settings stay.
            if (authentication.getSettings() != null) {
                settings = authentication.getSettings();
                storage.putBoolean("SEND_LOCATION_ANONYMOUSLY",
                        authentication.getSettings().isSendLocationAnonymously());
            }
            storage.commit();
        } else {
            Log.e("Authenticator", "Error in saving settings");
        }
    }

    /**
     * Needs an existing authentication. The stored value is read back so memory and store agree.
     */
    public void setForceResetPassword(boolean reset) {
        storage.putBoolean("FORCE_RESET_PASSWORD", reset);
        storage.commit();
        authentication.setResetPassword(storage.getBoolean("FORCE_RESET_PASSWORD", false));
    }

    public boolean shouldResetPassword() {
        if (authentication != null) {
            return authentication.shouldResetPassword();
        } else {
            return false;
        }
    }

    public interface AuthListener {
        void onResetPasswordRequired();

        void onLoginSuccess();
    }
}
