package app.bridge;

/**
 * Base of the bridges that turn API requests into results.
 */
public abstract class BaseBridge {
}
