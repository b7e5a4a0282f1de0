package app.tasks;

/**
 * Thrown to indicate that a problem occurred with attempting to complete an already-complete Task.
 *
 */
public final class DuplicateTaskCompletionException extends IllegalStateException
{
  /**
   * Creates an exception wrapping an existing Task completion exception for the given Task. If the given Task is not
   * actually complete, a plain IllegalStateException is returned instead.
   */
  public static IllegalStateException createException(Task<?> task) {
    if (!task.isComplete()) {
      return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
    }

    Exception exception = task.getException();
    String reason;
    // Order matters: a stored exception wins over success and cancellation and becomes the cause;
    // for other outcomes the cause is null.
    if (exception != null) {
      reason = "failure";
    } else if (task.isSuccessful()) {
      // The result is concatenated, so a null result reads "result null".
      reason = "result " + task.getResult();
    } else if (task.isCanceled()) {
      reason = "cancellation";
    } else {
      reason = "unknown issue";
    }

    return new DuplicateTaskCompletionException("Complete with: " + reason, exception);
  }

  private DuplicateTaskCompletionException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }
}
