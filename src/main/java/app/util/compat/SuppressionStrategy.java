/*
 * Common type for the ways of attaching a suppressed exception to a throwable.
 */
package app.util.compat;

abstract class SuppressionStrategy {
    private static final Throwable[] EMPTY_THROWABLE_ARRAY = new Throwable[0];

    public abstract void addSuppressed(Throwable throwable, Throwable suppressed);
}
