/*
 * OkHttp interceptor that moves authentication from the URL into an Authorization header and, for
 * GET calls, stamps a Cache-Control header on the response. The bearer value is read from the Sdk
 * singleton on each request, so it follows whatever credentials are currently stored.
 */
package app.network;

import android.content.Context;

import app.common.CacheSettings;
import app.core.Sdk;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;

public class AuthHeaderInterceptor implements Interceptor {
    private final Context context;

    public AuthHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        String token;
        // Here we overrides the authorization header when we need to request access token. if we request one using clientId/Secret
        boolean getTokenWithId = original.url().toString().contains("client_id")
                && original.url().toString().contains("client_secret");
        if (getTokenWithId) {
            token = String.format("Bearer %s:%s", Sdk.getInstance().getClientId(), Sdk.getInstance().getClientSecret());
        } else {
            token = String.format("Bearer %s", Sdk.getInstance().getAccessToken());
        }

        // Any access_token query parameter is dropped so the token is sent only through the
        // header.
        final HttpUrl requestUrl = original.url().newBuilder().removeAllQueryParameters("access_token").build();

        final Request requestWithAuthHeader = original.newBuilder().headers(original.headers())
                .addHeader("Authorization", token)
                .method(original.method(), original.body())
                .url(requestUrl)
                .build();
        Response response;
        // For GET only, the response handed back to callers carries public, max-age set from
        // CacheSettings; other methods get the server response as is.
        if (original.method().equals("GET")) {
            requestWithAuthHeader.newBuilder()
                    .header("Cache-Control", "only-if-cached, max-age=" + CacheSettings.getCacheMaxAge(this.context))
                    .build();
            response = chain.proceed(requestWithAuthHeader);
            response = response.newBuilder().header(
                    "Cache-Control",
                    "public, max-age=" + CacheSettings.getCacheMaxAge(this.context)
            ).build();
        } else {
            response = chain.proceed(requestWithAuthHeader);
        }
        return response;

    }

}
