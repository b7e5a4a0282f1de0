/*
 * Records suppressed exceptions in a side table keyed weakly by the primary throwable, rather than
 * on the throwable itself. Like Throwable.addSuppressed, it rejects self-suppression with
 * IllegalArgumentException and a null with NullPointerException.
 */
package app.util.compat;

import java.util.Objects;

final class CacheSuppressionStrategy extends SuppressionStrategy {
    private final ThrowableSuppressionCache suppressionCache = new ThrowableSuppressionCache();

    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        Objects.requireNonNull(suppressed, "The suppressed exception cannot be null.");
        // Each call appends to the one shared list for that throwable, so a repeated exception is
        // stored again.
        this.suppressionCache.getSuppressedList(throwable, true).add(suppressed);
    }
}
