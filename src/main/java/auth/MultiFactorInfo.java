package auth;

/**
 * A second factor enrolled on a user.
 */
public interface MultiFactorInfo {
}
