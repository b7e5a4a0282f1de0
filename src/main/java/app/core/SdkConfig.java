/*
 * Immutable settings handed to Sdk.initialize and assembled through the nested builder: endpoint,
 * debug flag, session and auth listeners, HTTP client setup, and a string stored as the base URL.
 * The nested UserAgent helper builds an app-and-device identifier from the package version name
 * and build info. BaseApplication passes that identifier to setBaseUrl.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.client.GsonAdapters;
import app.config.Endpoint;

public class SdkConfig {
    private final Endpoint endpoint;
    private final Sdk.LogoutListener sessionListener;
    private final Authenticator.AuthListener authListener;
    private final boolean debug;
    private String clientId;
    private GsonAdapters clientBuilder;
    private final String baseUrl;

    /**
     * Private so instances come only from SdkConfigBuilder.build.
     */
    private SdkConfig(final Endpoint endpoint,
                      final String clientId,
                      final String baseUrl,
                      final boolean debug,
                      final Sdk.LogoutListener sessionListener,
                      final Authenticator.AuthListener authListener,
                      final GsonAdapters clientBuilder) {
        this.endpoint = endpoint;
        this.clientId = clientId;
        this.debug = debug;
        this.sessionListener = sessionListener;
        this.authListener = authListener;
        this.baseUrl = baseUrl;
        this.clientBuilder = clientBuilder;

    }

    public GsonAdapters getClientBuilder() {
        return clientBuilder;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public Authenticator.AuthListener getAuthListener() {
        return authListener;
    }

    public Sdk.LogoutListener getSessionListener() {
        return sessionListener;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static class UserAgent {
        /**
         * Joins the app prefix and device info with one space, e.g. "Shop/2.3.4
         * Android/13/<model>".
         */
        public static String getUserAgent(Context context) {
            return getAppVersionPrefix(context) + " " + getDeviceInfo();
        }

        /**
         * Accepts a version name of the form word, space, three dotted numbers, e.g. "Shop 2.3.4
         * beta", and turns it into "Shop/2.3.4". Any other form, or missing package info, keeps
         * the default prefix.
         */
        private static String getAppVersionPrefix(Context context) {
            PackageInfo packageInfo = getPackageInfo(context);
            String prefix = "Sample 1.0.0";
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                if (versionName.matches("^\\w+ \\d+(\\.\\d+){2}.*")) {
                    // Splitting on spaces puts the word at index 0 and the version at index 1, so
                    // trailing text after the version is dropped.
                    final String[] split = versionName.split(" ");
                    prefix = split[0] + "/" + split[1];
                }
            }
            return prefix;
        }

        /**
         * Returns null when the package manager cannot find this package, and getAppVersionPrefix
         * then keeps the default.
         */
        private static PackageInfo getPackageInfo(Context context) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return packageInfo;
        }

        private static String getDeviceInfo() {
            return "Android/" + Build.VERSION.RELEASE + "/" + Build.MODEL;

        }


    }

    /**
     * Fields not set before build stay null or false in the resulting config, and each setter
     * returns the builder for chaining.
     */
    public static class SdkConfigBuilder {
        private Endpoint endpoint;
        private Sdk.LogoutListener sessionListener;
        private Authenticator.AuthListener authListener;
        private boolean debug;
        private String clientId;
        private GsonAdapters clientBuilder;
        private String baseUrl;

        public SdkConfig build() {
            return new SdkConfig(endpoint, clientId, baseUrl, debug, sessionListener, authListener, clientBuilder);
        }

        public SdkConfigBuilder setClientBuilder(GsonAdapters clientBuilder) {
            this.clientBuilder = clientBuilder;
            return this;
        }

        public SdkConfigBuilder setEndpoint(Endpoint endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public SdkConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfigBuilder setAuthListener(Authenticator.AuthListener authListener) {
            this.authListener = authListener;
            return this;
        }

        public SdkConfigBuilder setSessionListener(Sdk.LogoutListener sessionListener) {
            this.sessionListener = sessionListener;
            return this;
        }

        public SdkConfigBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }
    }
}
