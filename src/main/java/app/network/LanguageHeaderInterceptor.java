package app.network;

import android.content.Context;
import android.text.TextUtils;

import app.common.LocationTracker;
import app.core.SessionManager;
import app.res.ArrayIds;
import app.res.BoolIds;
import app.res.ReferralStrings;

import dd.d0_2;
import dd.f0_2;
import dd.y_2;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageHeaderInterceptor implements y_2 {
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
     * Returns the configured language array joined by commas, e.g. {"en","fr"} gives "en,fr".
     * Falls back to the device language only when the array is empty.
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
    public f0_2 a(y_2.a_2 chain) throws IOException {

        d0_2 originalRequest = chain.g();
        final d0_2 languageAddedRequest = originalRequest.i()
                .a("Accept", "application/vnd.stellar-v1+json")
                .a("User-Agent", this.userAgent)
                .a("Accept-Language", Locale.getDefault().toLanguageTag()).b();

        // Resource flags and the saved location are read per request, not cached.
        boolean shareLocationEnable = this.context.getResources().getBoolean(BoolIds.shareLocation);
        boolean enableClientId = this.context.getResources().getBoolean(BoolIds.clientIdEnabled);

        boolean trackingOptIn = LocationTracker.isTrackingPermitted(this.context);
        String userLocation = LocationTracker.getSavedLocation(this.context);

        d0_2 request;
        // The location header is sent only when all five conditions hold: feature enabled,
        // tracking permitted, session allows it, user logged in, and a non-empty saved location.
        if (shareLocationEnable
                && trackingOptIn
                && SessionManager.getInstance().shouldSendLocation()
                && SessionManager.getInstance().isLoggedIn()
                && !TextUtils.isEmpty(userLocation)) {
            request = languageAddedRequest.i()
                    .a("SL-User-Location", userLocation)
                    .b();
        } else {
            request = languageAddedRequest;
        }

        // The business unit header is omitted when the string resource is empty.
        if (!TextUtils.isEmpty(this.businessUnit)) {
            request = request.i()
                    .a("SL-Business-Unit", this.businessUnit)
                    .b();
        }

        // Client-Id is added only for logged-in users and only when the flag is enabled.
        if (SessionManager.getInstance().isLoggedIn() && enableClientId) {
            String clientId = this.context.getResources().getString(ReferralStrings.clientId);
            request = request.i()
                    .a("Client-Id", clientId)
                    .b();

        }


        return chain.a(request);
    }
}
