package app.tasks;

/**
 * Lets a producer hear of a cancel request made by whoever holds the token.
 */
public abstract class CancellationToken {

    public abstract boolean isCancellationRequested();

    public abstract CancellationToken onCanceledRequested(OnTokenCanceledListener listener);
}
