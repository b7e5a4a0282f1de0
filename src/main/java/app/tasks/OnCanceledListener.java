package app.tasks;

/**
 * Told when a task is canceled.
 */
public interface OnCanceledListener {
    void onCanceled();
}
