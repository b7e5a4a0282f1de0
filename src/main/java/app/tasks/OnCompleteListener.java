package app.tasks;

/**
 * Receives a task once it is complete, whatever its outcome.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
