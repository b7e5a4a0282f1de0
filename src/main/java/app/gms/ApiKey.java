/*
 * Identifies an API connection by its Api, options and scope tag. Two keys are equal when all
 * three match under null-aware comparison. The hash is computed once in the constructor from the
 * same three values, so it agrees with equals. Instances are made only through create.
 */
package app.gms;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions>
{
    private final Api api;
    private final Api.ApiOptions options;
    private final String scopeTag;
    private final int hash;

    @Override
    public final boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) o;
        return Objects.equal(api, other.api)
                && Objects.equal(options, other.options)
                && Objects.equal(scopeTag, other.scopeTag);
    }

    private ApiKey(Api api, Api.ApiOptions options, String scopeTag)
    {
        this.api = api;
        this.options = options;
        this.scopeTag = scopeTag;
        this.hash = Objects.hashCode(api, options, scopeTag);
    }

    public static <O extends Api.ApiOptions> ApiKey<O> create(Api<O> api, O options, String scopeTag)
    {
        return new ApiKey<>(api, options, scopeTag);
    }

    public final String getApiName()
    {
        // Delegates the name lookup to the wrapped Api.
        return this.api.zad();
    }

    @Override
    public final int hashCode()
    {
        return this.hash;
    }
}
