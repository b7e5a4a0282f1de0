/*
 * Holds the OkHttp pieces an HTTP client is assembled from, and the Gson adapters that read
 * loosely typed JSON. The language, refresh, auth, connectivity and logging interceptors are
 * created on first get and reused after that, while the other two interceptors and the dispatcher
 * are only what the setters supplied. The adapters share two helpers: isBlank treats missing and
 * whitespace-only values as absent, and text prints whole numbers without a fraction.
 */
package app.client;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.core.Sdk;
import app.network.AuthHeaderInterceptor;
import app.network.ConnectivityInterceptor;
import app.network.LanguageHeaderInterceptor;
import app.network.NullTokenInterceptor;
import app.network.RefreshAndRetryInterceptor;
import app.network.TokenRevokedInterceptor;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Network configuration of the SDK: the OkHttp interceptors and dispatcher the Controller builds
 * its client with, and the lenient Gson adapters both the Controller and GsonProvider register.
 *
 * Interceptor order on the client: language headers (default), refresh-and-retry (first party),
 * token revoked (custom), null token (configurable), auth header (final); network side: logging
 * (default network), connectivity (custom network).
 */
public class GsonAdapters {

    private TokenRevokedInterceptor tokenRevokedInterceptor;
    private NullTokenInterceptor nullTokenInterceptor;
    private Dispatcher dispatcher;
    /**
     * Either supplied through setLoggingInterceptor or created by getDefaultNetworkInterceptor; a
     * later set replaces the one returned from then on.
     */
    private HttpLoggingInterceptor loggingInterceptor;

    /**
     * Each is cached on its first get, so every later call returns the same instance.
     */
    private Interceptor defaultInterceptor;
    private Interceptor firstPartyInterceptor;
    private Interceptor finalInterceptor;
    private Interceptor customNetworkInterceptor;

    public GsonAdapters() {
    }

    public void setTokenRevokedInterceptor(TokenRevokedInterceptor tokenRevokedInterceptor) {
        this.tokenRevokedInterceptor = tokenRevokedInterceptor;
    }

    public void setNullTokenInterceptor(NullTokenInterceptor nullTokenInterceptor) {
        this.nullTokenInterceptor = nullTokenInterceptor;
    }

    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setLoggingInterceptor(HttpLoggingInterceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
    }

    /**
     * The lazily built interceptors get whatever context Sdk holds when they are first created,
     * and they keep it.
     */
    private static Context context() {
        return Sdk.getInstance().getContext();
    }

    /**
     * Accept, User-Agent and Accept-Language headers. SdkConfig's "base url" holds the user agent.
     */
    public Interceptor getDefaultInterceptor() {
        if (defaultInterceptor == null) {
            defaultInterceptor = new LanguageHeaderInterceptor(context(), Sdk.getInstance().getConfig().getBaseUrl());
        }
        return defaultInterceptor;
    }

    public Interceptor getDefaultNetworkInterceptor() {
        if (loggingInterceptor == null) {
            // Created with the library's default settings when none was set.
            loggingInterceptor = new HttpLoggingInterceptor();
        }
        return loggingInterceptor;
    }

    public Interceptor getFirstPartyInterceptor() {
        if (firstPartyInterceptor == null) {
            firstPartyInterceptor = new RefreshAndRetryInterceptor(context());
        }
        return firstPartyInterceptor;
    }

    public Interceptor getCustomInterceptor() {
        // Null until setTokenRevokedInterceptor is called; nothing here creates one.
        return tokenRevokedInterceptor;
    }

    public Interceptor getConfigurableInterceptor() {
        // Null until setNullTokenInterceptor is called.
        return nullTokenInterceptor;
    }

    public Interceptor getFinalInterceptor() {
        if (finalInterceptor == null) {
            finalInterceptor = new AuthHeaderInterceptor(context());
        }
        return finalInterceptor;
    }

    public Dispatcher getClientOption() {
        // Null until setDispatcher is called.
        return dispatcher;
    }

    public Interceptor getCustomNetworkInterceptor() {
        if (customNetworkInterceptor == null) {
            customNetworkInterceptor = new ConnectivityInterceptor(context());
        }
        return customNetworkInterceptor;
    }

    /**
     * Absent means Java null, JSON null, or a string that is empty after trimming; "  " counts as
     * absent, but a number 0 or false does not.
     */
    private static boolean isBlank(JsonElement json) {
        return json == null || json.isJsonNull()
                || (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                && TextUtils.isEmpty(json.getAsString().trim()));
    }

    /**
     * Example: 7.0 becomes BigDecimal 7.0, and stripping trailing zeros leaves 7 with scale 0, so
     * the result is "7". 1E+3 strips to scale -3 and prints as "1000". 7.5 keeps scale 1 and falls
     * through to getAsString. Zero is caught by signum first and prints as "0".
     */
    private static String text(JsonElement json) {
        if (json.getAsJsonPrimitive().isNumber()) {
            java.math.BigDecimal number = json.getAsBigDecimal();
            if (number.signum() == 0 || number.stripTrailingZeros().scale() <= 0) {
                // UNNECESSARY cannot throw here, because the test above admits only values that
                // have no fractional digits.
                return number.setScale(0, java.math.RoundingMode.UNNECESSARY).toPlainString();
            }
        }
        return json.getAsString();
    }

    /**
     * Numbers or numeric strings; an empty string reads as null.
     */
    public JsonDeserializer<Integer> getIntegerAdapter() {
        return (json, typeOfT, context) -> {
            if (isBlank(json)) return null;
            try {
                // The value is parsed as a double and cast, so "12", 12.0 and "12.9" all read as
                // 12. Text that is not a number becomes a JsonParseException.
                return (int) Double.parseDouble(json.getAsString().trim());
            } catch (NumberFormatException e) {
                throw new JsonParseException(e);
            }
        };
    }

    public JsonDeserializer<Double> getDoubleAdapter() {
        return (json, typeOfT, context) -> {
            // A blank value gives 0 for a primitive double field, which cannot hold null, and null
            // for a Double.
            if (isBlank(json)) return typeOfT == double.class ? 0d : null;
            try {
                return Double.parseDouble(json.getAsString().trim());
            } catch (NumberFormatException e) {
                throw new JsonParseException(e);
            }
        };
    }

    /**
     * true/false, "true"/"false", or a number (non-zero is true).
     */
    public JsonDeserializer<Boolean> getBooleanAdapter() {
        return (json, typeOfT, context) -> {
            if (isBlank(json)) return null;
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            // Numbers are compared as doubles: 0 and 0.0 read as false, while 0.5 and -1 read as
            // true.
            if (primitive.isNumber()) return primitive.getAsDouble() != 0;
            String value = primitive.getAsString().trim();
            // "TRUE" and "Yes" read as true, but "1" must match exactly; any other string,
            // including "false", "0" or "no", reads as false.
            return "true".equalsIgnoreCase(value) || "1".equals(value) || "yes".equalsIgnoreCase(value);
        };
    }

    /**
     * Any primitive as its text; an object or array as its JSON. A whole number reads without a
     * fraction: data maps hold every number as a double, so an id 7 comes back as 7.0.
     */
    public JsonDeserializer<String> getStringAdapter() {
        return (json, typeOfT, context) -> {
            if (json == null || json.isJsonNull()) return null;
            // Strings come back unchanged; numbers go through text, so 7.0 reads as "7".
            if (json.isJsonPrimitive()) return text(json);
            return json.toString();
        };
    }

    /**
     * An array of strings, or a single string read as a list of one.
     */
    public JsonDeserializer<List<String>> getStringListAdapter() {
        return (json, typeOfT, context) -> {
            if (json == null || json.isJsonNull()) return null;
            List<String> list = new ArrayList<>();
            if (json.isJsonArray()) {
                JsonArray array = json.getAsJsonArray();
                for (JsonElement element : array) {
                    // Null elements are dropped, so ["a", null] gives a list of one.
                    if (element != null && !element.isJsonNull()) {
                        list.add(element.isJsonPrimitive() ? text(element) : element.toString());
                    }
                }
                return list;
            }
            // A blank lone value gives an immutable empty list; any other lone value becomes a
            // one-element list of its getAsString text.
            if (isBlank(json)) return Collections.emptyList();
            list.add(json.getAsString());
            return list;
        };
    }

    /**
     * Reads dates in the UTC format (trailing 'Z'), else in the local-time format; writes the UTC
     * format.
     */
    public DateAdapter getDateAdapter(String utcFormat, String localFormat) {
        return new DateAdapter(utcFormat, localFormat);
    }

    /**
     * Each call builds a fresh SimpleDateFormat, because that class is not thread-safe; this lets
     * one adapter serve concurrent parses.
     */
    public static class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {
        private final String utcFormat;
        private final String localFormat;

        DateAdapter(String utcFormat, String localFormat) {
            this.utcFormat = utcFormat;
            this.localFormat = localFormat;
        }

        @Override
        public Date deserialize(JsonElement json, java.lang.reflect.Type typeOfT,
                                com.google.gson.JsonDeserializationContext context) {
            if (isBlank(json)) return null;
            String value = json.getAsString();
            SimpleDateFormat utc = new SimpleDateFormat(utcFormat, Locale.US);
            // The UTC pattern is read and written in UTC, while the fallback pattern below parses
            // in the device's default time zone.
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return utc.parse(value);
            } catch (ParseException e) {
                try {
                    return new SimpleDateFormat(localFormat, Locale.US).parse(value);
                } catch (ParseException e2) {
                    // Only the second failure is wrapped; the exception from the UTC parse is
                    // dropped.
                    throw new JsonParseException(e2);
                }
            }
        }

        @Override
        public JsonElement serialize(Date src, java.lang.reflect.Type typeOfSrc,
                                     com.google.gson.JsonSerializationContext context) {
            SimpleDateFormat utc = new SimpleDateFormat(utcFormat, Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Output always uses the UTC pattern, so a date read through the local pattern is
            // written back in UTC form.
            return new JsonPrimitive(utc.format(src));
        }
    }
}
