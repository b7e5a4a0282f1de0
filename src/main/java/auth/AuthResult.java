package auth;

/**
 * The outcome of a completed sign-in.
 */
public interface AuthResult {
}
