/*
 * A ListQuery whose two setters store the client id and secret under client_id and client_secret,
 * built through a Builder that starts from an empty instance.
 */
package com.solvarix.corekit.authentication.core.api;

import app.query.ListQuery;

public class ClientCredentials extends ListQuery {
    public ClientCredentials() {
    }

    public void setClientId(String clientId) {
        putParam("client_id", clientId);
    }

    public void setClientSecret(String clientSecret) {
        putParam("client_secret", clientSecret);
    }

    public static final class Builder extends ListQuery.Builder<ClientCredentials, Builder> {
        @Override
        protected ClientCredentials createRequest() {
            return new ClientCredentials();
        }
    }
}
