package auth;

/**
 * One identity provider's view of a user.
 */
public interface UserInfo {

    /** The provider's id, such as "firebase", "password" or "apple.com". */
    String getProviderId();
}
