package token;

/**
 * Thrown when a token is not a well-formed JWT.
 */
public class TokenParseException extends Exception {

    public TokenParseException(String message) {
        super(message);
    }

    public TokenParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
