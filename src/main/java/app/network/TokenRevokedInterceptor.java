/*
 * OkHttp interceptor that inspects every response and tells a listener when a 401 carries error
 * code 4000, 4001 or 4003, then returns the response with its body rebuilt from the buffered
 * string.
 */
package app.network;

import android.util.Log;

import com.solvarix.corekit.models.responses.ErrorResponse;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

public class TokenRevokedInterceptor implements Interceptor {
    private final TokenRevokedListener listener;

    public TokenRevokedInterceptor(TokenRevokedListener listener) {
        this.listener = listener;
    }

    // method use to get the "code" from the error response
    private int parseErrorCode(String responseString) {
        try {
            return new Gson().fromJson(responseString, ErrorResponse.class).getCode();
        } catch (Exception e) {
            // Unparseable or empty bodies give -1, which is never one of the revoked codes.
            return -1;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody originalBody = response.body();

        // Reading the body consumes it, so a copy with the same content type is built at the end.
        String responseString = response.body().string();

        if (response.code() == 401) {
            int errorCode = parseErrorCode(responseString);
            // These codes differ from 4002 and 4004, which RefreshAndRetryInterceptor handles by
            // refreshing; here the request is not retried.
            if (errorCode == 4000 || errorCode == 4001 || errorCode == 4003) {
                this.listener.onTokenRevoked(errorCode);
                Log.e("TokenRevokedInterceptor", "Token was Revoked with Code:" + errorCode);
            }
        }

        return response.newBuilder().body(ResponseBody.create(originalBody.contentType(), responseString.getBytes())).build();
    }

    public interface TokenRevokedListener {
        void onTokenRevoked(int errorCode);
    }
}
