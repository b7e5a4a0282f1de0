/*
 * Supplies the query-parameter object for profile calls; its builder only overrides createRequest
 * to produce ProfileQuery instances.
 */
package com.solvarix.profile.core.api;

import app.query.ListQuery;

public class ProfileQuery extends ListQuery
{
    public static class ProfileQueryBuilder extends RequestBuilder<ProfileQuery, ProfileQueryBuilder>
    {
        @Override
        protected ProfileQuery createRequest()
        {
            return new ProfileQuery();
        }
    }
}
