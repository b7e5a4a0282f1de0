/*
 * OkHttp interceptor that adds API headers to every request: a fixed Accept media type, the user
 * agent, Accept-Language and, depending on resource flags, login state and location consent,
 * location, business unit and client id headers. The language list and business unit are resolved
 * once in the constructor, while flags, consent and the saved location are reread on each request.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import app.common.LocationTracker;
import app.core.Sdk;
import app.res.ArrayIds;
import app.res.BoolIds;
import app.res.ReferralStrings;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageHeaderInterceptor implements Interceptor {
    private final Context context;


    private final String languages;
    private final String businessUnit;
    private final String userAgent;

    public LanguageHeaderInterceptor(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
        this.languages = this.resolveLanguages(context);
        this.businessUnit = context.getResources().getString(ReferralStrings.businessUnit);
    }

    /**
     * A non-empty languages array wins and is joined with commas, e.g. en and fr give en,fr; an
     * empty array falls back to the device locale's language code, such as de.
     */
    private String resolveLanguages(Context context) {
        String preferred = Locale.getDefault().getLanguage();
        List<String> languages = Arrays.asList(context.getResources().getStringArray(ArrayIds.languages));

        if (!languages.isEmpty()) {
            preferred = TextUtils.join(",", languages);
        }

        return preferred;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();
        final Request languageAddedRequest = originalRequest.newBuilder()
                .addHeader("Accept", "application/vnd.stellar-v1+json")
                .addHeader("User-Agent", this.userAgent)
                .addHeader("Accept-Language", this.languages).build();

        boolean shareLocationEnable = this.context.getResources().getBoolean(BoolIds.shareLocation);
        boolean enableClientId = this.context.getResources().getBoolean(BoolIds.clientIdEnabled);

        boolean trackingOptIn = LocationTracker.isTrackingPermitted(this.context);
        String userLocation = LocationTracker.getSavedLocation(this.context);

        Request request;
        // The location header needs all five conditions; an empty or null saved location skips it
        // even when tracking is allowed.
        if (shareLocationEnable
                && trackingOptIn
                && Sdk.getInstance().shouldSendLocation()
                && Sdk.getInstance().isLoggedIn()
                && !TextUtils.isEmpty(userLocation)) {
            request = languageAddedRequest.newBuilder()
                    .addHeader("SL-User-Location", userLocation)
                    .build();
        } else {
            request = languageAddedRequest;
        }

        // An empty business unit string means the header is left out.
        if (!TextUtils.isEmpty(this.businessUnit)) {
            request = request.newBuilder()
                    .addHeader("SL-Business-Unit", this.businessUnit)
                    .build();
        }

        // Client-Id is sent only for logged-in users with the clientIdEnabled flag on; its value
        // is read from resources each time.
        if (Sdk.getInstance().isLoggedIn() && enableClientId) {
            String clientId = this.context.getResources().getString(ReferralStrings.clientId);
            request = request.newBuilder()
                    .addHeader("Client-Id", clientId)
                    .build();

        }


        return chain.proceed(request);
    }
}
