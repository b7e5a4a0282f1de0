package app.network;

import android.util.Log;

import com.solvarix.corekit.models.responses.ErrorResponse;
import com.google.gson.Gson;

import dd.d0_2;
import dd.f0_2;
import dd.g0_2;
import dd.y_2;

import java.io.IOException;

public class TokenRevokedInterceptor implements y_2 {
    private final TokenRevokedListener listener;

    public TokenRevokedInterceptor(TokenRevokedListener listener) {
        this.listener = listener;
    }

    // method use to get the "code" from the error response
    private int parseErrorCode(String responseString) {
        try {
            return new Gson().fromJson(responseString, ErrorResponse.class).getCode();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public f0_2 a(y_2.a_2 chain) throws IOException {
        d0_2 request = chain.g();
        f0_2 response = chain.a(request);

        g0_2 originalBody = response.b();

        // The body is consumed here and rebuilt from the string before returning, since it can be
        // read only once.
        String responseString = response.b().q();

        if (response.h() == 401) {
            int errorCode = parseErrorCode(responseString);
            // Codes 4000, 4001 and 4003 mean revoked. 4002 and 4004 are left to
            // RefreshAndRetryInterceptor, and unparseable bodies give -1, which matches neither.
            if (errorCode == 4000 || errorCode == 4001 || errorCode == 4003) {
                this.listener.onTokenRevoked(errorCode);
                Log.e("TokenRevokedInterceptor", "Token was Revoked with Code:" + errorCode);
            }
        }

        return response.a0().b(g0_2.j(originalBody.h(), responseString.getBytes())).c();
    }

    public interface TokenRevokedListener {
        void onTokenRevoked(int errorCode);
    }
}
