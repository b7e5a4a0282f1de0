package app.network;

import android.text.TextUtils;
import android.util.Log;

import app.common.JsonUtils;

import com.solvarix.corekit.authentication.core.model.Authentication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dd.f0_2;
import dd.g0_2;
import dd.y_2;

import java.io.IOException;

public class NullTokenInterceptor implements y_2 {

    private final String tokenPath = "oauth/token";
    private final NullTokenListener listener;

    public NullTokenInterceptor(NullTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public f0_2 a(y_2.a_2 chain) throws IOException {
        // Only responses from URLs containing "oauth/token" are inspected; all others pass
        // straight through.
        if (chain.g().k().toString().contains(tokenPath)) {
            f0_2 originalResponse = chain.a(chain.g());
            g0_2 originalBody = originalResponse.b();

            // A response body can be read only once, so it is read into a string here and a new
            // body is built from it before returning.
            String content = originalResponse.b().q();

            // Only successful responses are parsed.
            if (originalResponse.N()) {
                // work with the origin content
                JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                Authentication incomingResponse = JsonUtils.fromJsonObject(jsonObject, Authentication.class);
                // The listener fires when the response parses but its access token is empty.
                if (incomingResponse != null && TextUtils.isEmpty(incomingResponse.getAccessToken())) {
                    String refreshToken = incomingResponse.getRefreshToken();

                    if (!TextUtils.isEmpty(refreshToken)) {
                        // The refresh token is cut to its first four characters plus "..." before
                        // the JSON is logged and handed to the listener.
                        jsonObject.addProperty("refresh_token", refreshToken.substring(0,4) + "...");
                    }

                    this.listener.onNullToken(jsonObject.toString());
                    Log.e("NullTokenInterceptor", "Null Token Server Response: " + jsonObject.toString());
                }
            }

            return originalResponse.a0()
                    .b(g0_2.j(originalBody.h(), content.getBytes()))
                    .c();
        }

        return chain.a(chain.g());
    }

    public interface NullTokenListener {
        void onNullToken(String errorMessage);
    }
}
