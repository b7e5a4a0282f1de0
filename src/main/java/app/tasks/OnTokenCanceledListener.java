package app.tasks;

/**
 * Told when cancellation is requested on a CancellationToken.
 */
public interface OnTokenCanceledListener {
    void onCanceled();
}
