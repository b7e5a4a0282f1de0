/*
 * Thin wrappers over a plain Gson instance, plus a lenient integer parser.
 */
package app.common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class JsonUtils {
    private static Gson gson = new Gson();

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            // Example: "12" gives 12, while null, "" or "1.5" give defaultValue; the last one
            // because NumberFormatException is caught.
            return value != null && !value.isEmpty() ? Integer.parseInt(value) : defaultValue;
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    public static <T> T fromJsonObject(JsonObject jsonObject, Class<T> clazz) {
        return gson.fromJson(jsonObject, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
