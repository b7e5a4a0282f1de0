package app.network;

import android.content.Context;

import app.common.CacheSettings;
import app.core.SessionManager;

import dd.d0_2;
import dd.f0_2;
import dd.x_2;
import dd.y_2;

import java.io.IOException;

public class AuthHeaderInterceptor implements y_2 {
    private final Context context;

    public AuthHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public f0_2 a(y_2.a_2 chain) throws IOException {
        d0_2 original = chain.g();
        String token;
        // Here we overrides the authorization header when we need to request access token. if we request one using clientId/Secret
        boolean getTokenWithId = original.k().r().contains("client_id")
                && original.k().r().contains("client_secret");
        // When the URL contains both client_id and client_secret, the header carries "id:secret"
        // instead of the saved access token.
        if (getTokenWithId) {
            token = String.format("Bearer %s:%s", SessionManager.getInstance().getClientId(), SessionManager.getInstance().getClientSecret());
        } else {
            token = String.format("Bearer %s", SessionManager.getInstance().getAccessToken());
        }

        // The access_token query parameter is stripped, so the token travels only in the
        // Authorization header.
        final x_2 requestUrl = original.k().l().r("access_token").c();

        // Headers, method and body are carried over from the original request; only the header and
        // URL change.
        final d0_2 requestWithAuthHeader = original.i().d(original.e())
                .a("Authorization", token)
                .e(original.h(), original.a())
                .h(requestUrl)
                .b();
        f0_2 response;
        if (original.h().equals("GET")) {
            requestWithAuthHeader.i()
                    .c("Cache-Control", "only-if-cached, max-age=" + CacheSettings.getCacheMaxAge(this.context))
                    .b();
            response = chain.a(requestWithAuthHeader);
            // The response's Cache-Control is rewritten to public with the configured max-age, so
            // GET responses become cacheable for that long.
            response = response.a0().j(
                    "Cache-Control",
                    "public, max-age=" + CacheSettings.getCacheMaxAge(this.context)
            ).c();
        } else {
            response = chain.a(requestWithAuthHeader);
        }
        return response;

    }

}
