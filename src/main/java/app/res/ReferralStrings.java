/*
 * Aliases of R.string ids for the server, client credentials, error reporting and business unit
 * settings.
 */
package app.res;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class ReferralStrings {
    public static final int BASE_URL = R.string.base_url;
    public static final int CLIENT_ID = R.string.client_id;
    public static final int CLIENT_SECRET = R.string.client_secret;
    public static final int SENTRY_DSN = R.string.sentry_dsn;
    public static final int SENTRY_ENVIRONMENT = R.string.sentry_environment;
    public static final int businessUnit = R.string.business_unit;
    /**
     * The same resource as CLIENT_ID; both names give one id.
     */
    public static final int clientId = R.string.client_id;
}
