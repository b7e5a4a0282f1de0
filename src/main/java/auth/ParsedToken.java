package auth;

import java.util.Map;

/**
 * An ID token with the claims read from it.
 */
public class ParsedToken {

    private final String token;
    private final Map<String, Object> claims;

    public ParsedToken(String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    public Map<String, Object> getClaims() {
        return claims;
    }

    /**
     * The "sign_in_provider" entry of the "firebase" claim, or null.
     */
    public String getSignInProvider() {
        Object firebase = claims.get("firebase");
        return firebase instanceof Map ? (String) ((Map) firebase).get("sign_in_provider") : null;
    }
}
