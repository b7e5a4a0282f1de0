/*
 * Callback for a failed task, given the exception it finished with.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
