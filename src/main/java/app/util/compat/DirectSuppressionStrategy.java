/*
 * Passes suppression straight to Throwable.addSuppressed, which stores the suppressed exception on
 * the throwable itself.
 */
package app.util.compat;

final class DirectSuppressionStrategy extends SuppressionStrategy {
    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }
}
