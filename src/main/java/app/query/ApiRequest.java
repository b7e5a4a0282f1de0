/*
 * Parcelable request that holds a map of named parameters plus a separate token. The access token
 * is kept in the map under access_token. A RequestBuilder subclass creates the concrete request
 * and sets the token, and build stamps the SDK's current access token into it. Only the parameter
 * map is written to and read from a parcel, so the token field is not part of it.
 */
package app.query;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.Sdk;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements Parcelable
{
    protected Map<String, Object> params = new HashMap<>();
    protected String token;

    public static final Parcelable.Creator<ApiRequest> CREATOR = new Parcelable.Creator<ApiRequest>()
    {
        @Override
        public ApiRequest createFromParcel(Parcel source)
        {
            return new ApiRequest(source);
        }

        @Override
        public ApiRequest[] newArray(int size)
        {
            return new ApiRequest[size];
        }
    };

    protected ApiRequest()
    {
    }

    protected ApiRequest(Parcel in)
    {
        params = new HashMap<>();
        in.readMap(params, params.getClass().getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public Map<String, Object> getParams()
    {
        // Returns a shallow copy, so callers cannot change the request's own map.
        return new HashMap<>(params);
    }

    public String getAccessToken()
    {
        return getParam("access_token");
    }

    public void setAccessToken(String accessToken)
    {
        putParam("access_token", accessToken);
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    // A null value removes the key
    public void putParam(String key, Object value)
    {
        if (value != null) {
            this.params.put(key, value);
        } else {
            this.params.remove(key);
        }
    }

    public <T> T getParam(String key)
    {
        // The cast is unchecked, so a value of another type fails with ClassCastException where
        // the caller assigns it.
        return this.params.get(key) != null
                ? (T) this.params.get(key)
                : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeMap(params);
    }

    public abstract static class RequestBuilder<T extends ApiRequest, B extends RequestBuilder>
    {
        /**
         * Runs as a field initializer during this constructor, so createRequest is called before
         * any subclass fields are initialised.
         */
        protected T request = createRequest();

        protected RequestBuilder()
        {
        }

        protected abstract T createRequest();

        public B setToken(String token)
        {
            request.setToken(token);
            return (B) this;
        }

        public T build()
        {
            // Overwrites any access token set earlier with the SDK's current one.
            request.setAccessToken(Sdk.getInstance().getAccessToken());
            return request;
        }
    }
}
