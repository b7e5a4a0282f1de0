/*
 * Builds the form-field map sent with profile write requests. The nested builder creates its
 * ProfileBody up front, and its fluent setters store named values through putParam. getRequest
 * hands back that same instance without a separate build step.
 */
package com.solvarix.profile.core.api;

import app.query.ApiRequest;

import java.util.Map;

public class ProfileBody extends ApiRequest
{
    public static class ProfileBodyBuilder extends RequestBuilder<ProfileBody, ProfileQuery.ProfileQueryBuilder>
    {
        public ProfileBodyBuilder ()
        {
            super();
            // The request is created in the constructor so the fluent setters can write into it at
            // once, and getRequest can return it as is.
            request = createRequest();
        }

        public ProfileBody getRequest()
        {
            return request;
        }

        @Override
        protected ProfileBody createRequest()
        {
            return new ProfileBody();
        }

        public ProfileBodyBuilder code(String code)
        {
            request.setCode(code);
            return this;
        }

        public ProfileBodyBuilder currentPassword(String currentPassword)
        {
            request.setCurrentPassword(currentPassword);
            return this;
        }

        public ProfileBodyBuilder params(Map<String, String> params)
        {
            request.addParams(params);
            return this;
        }
    }

    public void addParams(Map<String, String> params)
    {
        // A null map is ignored; otherwise every entry is passed to putParam in the map's
        // iteration order.
        if (params != null) {
            for (String key : params.keySet()) {
                putParam(key, params.get(key));
            }
        }
    }

    public void setCode(String code)
    {
        putParam("code", code);
    }

    public void setCurrentPassword(String current_password)
    {
        putParam("current_password", current_password);
    }

    public void setToken(String token)
    {
        putParam("token", token);
    }
}
