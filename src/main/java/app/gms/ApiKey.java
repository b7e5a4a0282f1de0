package app.gms;

import com.google.android.gms.common.api.a_2;

import j6.q_2;

public final class ApiKey<O extends a_2.d_2>
{
    private final a_2 api;
    private final a_2.d_2 options;
    private final String scopeTag;
    /**
     * Computed once in the constructor; all fields are final, so it stays consistent with equals.
     */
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
        // Compares the same three values that feed the hash, so equal keys always hash alike.
        return q_2.b(api, other.api)
                && q_2.b(options, other.options)
                && q_2.b(scopeTag, other.scopeTag);
    }

    private ApiKey(a_2 api, a_2.d_2 options, String scopeTag)
    {
        this.api = api;
        this.options = options;
        this.scopeTag = scopeTag;
        this.hash = q_2.c(api, options, scopeTag);
    }

    /**
     * Options must be of the API's own option type O.
     */
    public static <O extends a_2.d_2> ApiKey<O> create(a_2<O> api, O options, String scopeTag)
    {
        return new ApiKey<>(api, options, scopeTag);
    }

    public final String getApiName()
    {
        return this.api.d();
    }

    @Override
    public final int hashCode()
    {
        return this.hash;
    }
}
