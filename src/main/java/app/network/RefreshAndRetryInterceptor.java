package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.core.SessionManager;

import com.solvarix.corekit.models.responses.ErrorResponse;
import com.google.gson.Gson;

import dd.d0_2;
import dd.e0_2;
import dd.f0_2;
import dd.g0_2;
import dd.y_2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class RefreshAndRetryInterceptor implements y_2 {
    /**
     * This flag ensures only one thread refreshes at a time; the others wait on this instance's
     * monitor.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    private final Context context;

    public RefreshAndRetryInterceptor(Context context) {
        this.context = context;
    }

    // Method use to get body of a request
    private String readBody(e0_2 body) {
        try {
            sd.f_2 buffer = new sd.f_2();
            if (body != null) {
                body.i(buffer);
                return buffer.L0();
            }
        } catch (IOException ignored) {
        }
        return "";
    }

    // method use to get the "code" from the error response
    private int parseErrorCode(String responseString) {
        try {
            return new Gson().fromJson(responseString, ErrorResponse.class).getCode();
        } catch (Exception e) {
            return -1;
        }
    }

    // this will replace the old token with a refreshed one
    private d0_2 withRefreshedToken(d0_2 request, String newToken) {
        String requestApiUrl = request.k().toString();
        if (requestApiUrl.contains("access_token")) {
            // Only a token of exactly 64 word characters after "access_token=" is replaced; other
            // lengths are left unchanged.
            requestApiUrl = requestApiUrl.replaceFirst("access_token=(\\w){64}", "access_token=" + newToken);
            d0_2 requestWithNewUrl = null;
            try {
                URL newUrl = new URL(requestApiUrl);
                requestWithNewUrl = request.i().d(request.e()).e(request.h(), request.a()).j(newUrl).b();
            } catch (MalformedURLException ignored) {
            }
            return requestWithNewUrl;
        } else {
            String body = readBody(request.a());
            // Requests with an empty body or no token in the body are returned as they are.
            if (TextUtils.isEmpty(body) || !body.contains("access_token")) {
                return request;
            } else {
                body = body.replaceFirst("access_token=(\\w){64}", "access_token=" + newToken);
                e0_2 newRequestBody = e0_2.d(request.a().b(), body);
                return request.i().d(request.e()).e(request.h(), newRequestBody).h(request.k()).b();
            }
        }
    }

    private void refreshTokenOnce() {
        // The first caller refreshes and swallows runtime failures. It then clears the flag and
        // wakes waiters while holding the monitor, so waiters resume whether or not the refresh
        // succeeded.
        if (refreshing.compareAndSet(false, true)) {
            // refresh the token
            Log.d("RefreshAndRetry", "Refreshing token.");
            try {
                SessionManager.getInstance().refreshToken();
            } catch (RuntimeException ignored) {
            }

            synchronized (this) {
                refreshing.compareAndSet(true, false);
                notifyAll();
            }
        } else {
            Log.d("RefreshAndRetry", "Already refreshing token, waiting for it to finish.");
            try {
                synchronized (this) {
                    wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public f0_2 a(y_2.a_2 chain) throws IOException {
        d0_2 request = chain.g();
        // Request token refresh before making the actual request if the saved token is expired
        if (SessionManager.getInstance().isAccessTokenExpired() && SessionManager.getInstance().isLoggedIn()) {
            // A POST to oauth/token is exempt, so the token request itself never triggers a
            // refresh.
            if (!request.h().equals("POST") || !request.k().toString().contains("oauth/token")) {
                refreshTokenOnce();
                request = withRefreshedToken(request, SessionManager.getInstance().getAccessToken());
            }
        }

        // Now we obtain the response
        f0_2 response = chain.a(request);

        g0_2 originalBody = response.b();

        // The body is consumed here and rebuilt from the string at the end, because it cannot be
        // read twice.
        String responseString = response.b().q();

        // if the response is 401 try to refresh the token
        if (response.h() == 401 && SessionManager.getInstance().isLoggedIn()) {
            // if the error is 4002 or 4004 then token needs to be refreshed
            if (isAuthError(responseString)) {
                refreshTokenOnce();

                // When finished, repeat original request with the being used new token
                request = withRefreshedToken(request, SessionManager.getInstance().getAccessToken());
                // Make the request again using the refreshed token
                Log.d("RefreshAndRetry", "Retrying request w/ Refreshed Token.");
                // The retry happens once, and its response is returned without further checks.
                return chain.a(request);
            }
        }
        return response.a0().b(g0_2.j(originalBody.h(), responseString.getBytes())).c();
    }

    private boolean isAuthError(String responseString) {
        int errorCode = parseErrorCode(responseString);
        return errorCode == 4002 || errorCode == 4004;
    }
}
