/*
 * OkHttp interceptor that refreshes the access token before a request when the stored one has
 * expired, and retries once after a 401 carrying error code 4002 or 4004. refreshTokenOnce lets
 * one thread call Sdk.refreshToken while concurrent threads wait on this object's monitor;
 * withRefreshedToken then writes the new token into the request URL or form body. Response bodies
 * are buffered into a string so the error code can be read and the body still handed on.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.core.Sdk;

import com.solvarix.corekit.models.responses.ErrorResponse;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class RefreshAndRetryInterceptor implements Interceptor {
    /**
     * True while one thread is inside Sdk.refreshToken; shared by all requests going through this
     * instance.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    private final Context context;

    public RefreshAndRetryInterceptor(Context context) {
        this.context = context;
    }

    // Method use to get body of a request
    private String readBody(RequestBody body) {
        try {
            okio.Buffer buffer = new okio.Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            }
        } catch (IOException ignored) {
        }
        // A null body or a write failure yields an empty string, which withRefreshedToken treats
        // as having no token to replace.
        return "";
    }

    // method use to get the "code" from the error response
    private int parseErrorCode(String responseString) {
        try {
            return new Gson().fromJson(responseString, ErrorResponse.class).getCode();
        } catch (Exception e) {
            // Any parse failure, including a body that is not JSON or parses to null, gives -1,
            // which matches no handled code.
            return -1;
        }
    }

    // this will replace the old token with a refreshed one
    private Request withRefreshedToken(Request request, String newToken) {
        String requestApiUrl = request.url().toString();
        if (requestApiUrl.contains("access_token")) {
            // Only a value of exactly 64 word characters is replaced, e.g. access_token= followed
            // by 64 letters or digits; tokens of another length stay as they were.
            requestApiUrl = requestApiUrl.replaceFirst("access_token=(\\w){64}", "access_token=" + newToken);
            Request requestWithNewUrl = null;
            try {
                URL newUrl = new URL(requestApiUrl);
                requestWithNewUrl = request.newBuilder().headers(request.headers()).method(request.method(), request.body()).url(newUrl).build();
            } catch (MalformedURLException ignored) {
            }
            return requestWithNewUrl;
        } else {
            String body = readBody(request.body());
            // Requests with the token in neither the URL nor the body are returned unchanged.
            if (TextUtils.isEmpty(body) || !body.contains("access_token")) {
                return request;
            } else {
                body = body.replaceFirst("access_token=(\\w){64}", "access_token=" + newToken);
                RequestBody newRequestBody = RequestBody.create(request.body().contentType(), body);
                return request.newBuilder().headers(request.headers()).method(request.method(), newRequestBody).url(request.url()).build();
            }
        }
    }

    private void refreshTokenOnce() {
        if (refreshing.compareAndSet(false, true)) {
            // refresh the token
            Log.d("RefreshAndRetry", "Refreshing token.");
            try {
                Sdk.getInstance().refreshToken();
            } catch (RuntimeException ignored) {
            }

            synchronized (this) {
                // Clearing the flag and notifying under the same monitor the waiters check
                // prevents a waiter from seeing true and then missing the wakeup.
                refreshing.compareAndSet(true, false);
                notifyAll();
            }
        } else {
            Log.d("RefreshAndRetry", "Already refreshing token, waiting for it to finish.");
            try {
                synchronized (this) {
                    while (refreshing.get()) {
                        wait();
                    }
                }
            } catch (InterruptedException e) {
                // On interrupt the thread stops waiting and carries on, possibly before the new
                // token is stored.
                e.printStackTrace();
            }
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Request token refresh before making the actual request if the saved token is expired
        if (Sdk.getInstance().isAccessTokenExpired() && Sdk.getInstance().isLoggedIn()) {
            // Skipped only for a POST to oauth/token, so the token request itself does not trigger
            // a refresh.
            if (!request.method().equals("POST") || !request.url().toString().contains("oauth/token")) {
                refreshTokenOnce();
                request = withRefreshedToken(request, Sdk.getInstance().getAccessToken());
            }
        }

        // Now we obtain the response
        Response response = chain.proceed(request);

        ResponseBody originalBody = response.body();

        String responseString = response.body().string();

        // if the response is 401 try to refresh the token
        if (response.code() == 401 && Sdk.getInstance().isLoggedIn()) {
            // if the error is 4002 or 4004 then token needs to be refreshed
            if (isAuthError(responseString)) {
                refreshTokenOnce();

                // When finished, repeat original request with the being used new token
                request = withRefreshedToken(request, Sdk.getInstance().getAccessToken());
                // Make the request again using the refreshed token
                Log.d("RefreshAndRetry", "Retrying request w/ Refreshed Token.");
                // The retried response is returned without buffering, and a second 401 is not
                // retried again.
                return chain.proceed(request);
            }
        }
        // The body was consumed by string() above, so a copy is rebuilt with the same content
        // type.
        return response.newBuilder().body(ResponseBody.create(originalBody.contentType(), responseString.getBytes())).build();
    }

    private boolean isAuthError(String responseString) {
        int errorCode = parseErrorCode(responseString);
        return errorCode == 4002 || errorCode == 4004;
    }
}
