package app.tasks;

/**
 * Thrown by getResult() of a failed task, with the task's exception as its cause.
 */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
