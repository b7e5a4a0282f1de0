/*
 * Keeps one eagerly created instance behind a private constructor and reports feature support as
 * unconditionally true.
 */
package auth.internal;

public final class AuthFeatures {
    public static AuthFeatures getInstance() {
        return AuthFeatures.instance;
    }
    public static boolean isSupported() {
        return true;
    }

    private AuthFeatures() {
    }

    private static AuthFeatures instance = new AuthFeatures();
}
