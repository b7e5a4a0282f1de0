/*
 * A ListQuery that holds an optional value under the key action; the constructor is private, so
 * instances come only from its Builder.
 */
package com.solvarix.corekit.authentication.core.api;

import app.query.ListQuery;

public class UsageParams extends ListQuery {

    private UsageParams() {
    }

    public void setAction(String action) {
        putParam("action", action);
    }

    public static final class Builder extends ListQuery.Builder<UsageParams, Builder> {
        @Override
        protected UsageParams createRequest() {
            return new UsageParams();
        }

        public Builder withAction(String action) {
            request.setAction(action);
            return this;
        }
    }
}
