/*
 * OkHttp interceptor that watches token endpoint responses for a successful reply without an
 * access token and reports it to a listener and the error log. Token responses are read fully into
 * a string and then rebuilt from the same bytes, so later consumers still see the body; every
 * other request passes straight through.
 */
package app.network;

import android.text.TextUtils;
import android.util.Log;

import app.common.JsonUtils;

import com.solvarix.corekit.authentication.core.model.Authentication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

public class NullTokenInterceptor implements Interceptor {

    /**
     * Matched as a substring of the whole URL, so any URL containing it is treated as a token
     * call.
     */
    private final String tokenPath = "oauth/token";
    private final NullTokenListener listener;

    public NullTokenInterceptor(NullTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain.request().url().toString().contains(tokenPath)) {
            Response originalResponse = chain.proceed(chain.request());
            ResponseBody originalBody = originalResponse.body();

            // string() consumes the one-shot body, which is why a new body is built from content
            // below.
            String content = originalResponse.body().string();

            if (originalResponse.isSuccessful()) {
                // work with the origin content
                JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                Authentication incomingResponse = JsonUtils.fromJsonObject(jsonObject, Authentication.class);
                if (incomingResponse != null && TextUtils.isEmpty(incomingResponse.getAccessToken())) {
                    String refreshToken = incomingResponse.getRefreshToken();

                    if (!TextUtils.isEmpty(refreshToken)) {
                        // Masks the refresh token to its first four characters, e.g. abcd1234
                        // becomes abcd..., before the JSON reaches the listener and the log.
                        jsonObject.addProperty("refresh_token", refreshToken.substring(0,4) + "...");
                    }

                    this.listener.onNullToken(jsonObject.toString());
                    Log.e("NullTokenInterceptor", "Null Token Server Response: " + jsonObject.toString());
                }
            }

            return originalResponse.newBuilder()
                    .body(ResponseBody.create(originalBody.contentType(), content.getBytes()))
                    .build();
        }

        return chain.proceed(chain.request());
    }

    public interface NullTokenListener {
        void onNullToken(String errorMessage);
    }
}
