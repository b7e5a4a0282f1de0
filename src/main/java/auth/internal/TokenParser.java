/*
 * Splits the token on dots and decodes the second part from base64url as UTF-8 JSON. It then
 * copies the JSON object into plain Java collections: nested objects become Maps, arrays become
 * Lists, and JSON null becomes null. Decoding or JSON errors are rethrown as TokenParseException.
 */
package auth.internal;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import token.TokenParseException;

/**
 * Reads the claims of a JWT: the middle of its three dot-separated parts, base64url-encoded JSON.
 * The signature is not checked.
 */
final class TokenParser {

    static Map<String, Object> parseClaims(String token) throws TokenParseException {
        if (token == null) {
            throw new TokenParseException("No token");
        }
        // String.split drops trailing empty parts. For example, "a.b.c" gives three parts, while
        // "abc" and "a." give one each and are rejected below.
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            throw new TokenParseException("Invalid token: not a JWT");
        }
        try {
            // URL_SAFE expects '-' and '_' instead of '+' and '/', and NO_PADDING allows a payload
            // without trailing '='. Bad base64 throws IllegalArgumentException, which is caught
            // below.
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
            return toMap(new JSONObject(payload));
        } catch (IllegalArgumentException | JSONException e) {
            throw new TokenParseException("Invalid token payload", e);
        }
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    /**
     * Recurses into objects and arrays. Strings, numbers and booleans are returned as org.json
     * gives them.
     */
    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is turned into Java null so that callers never see the org.json
        // sentinel.
        return value == JSONObject.NULL ? null : value;
    }

    private TokenParser() {
    }
}
