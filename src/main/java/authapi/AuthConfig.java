package authapi;

/**
 * Settings the sign-in helper is initialized with.
 */
public class AuthConfig {
}
