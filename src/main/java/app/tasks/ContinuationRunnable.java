/*
 * Runs a success continuation on a finished task's result and wires the task it returns to the
 * completion source. Each exit path either settles the source directly or leaves it to the
 * returned task's listeners.
 */
package app.tasks;

import java.util.concurrent.CancellationException;

final class ContinuationRunnable implements Runnable {

    final ContinuationCompletionSource completionSource;
    final Task task;

    @Override
    public final void run() {
        Task task;
        try {
            task = ContinuationCompletionSource.getContinuation(this.completionSource).then(this.task.getResult());
        } catch (RuntimeExecutionException runtimeExecutionException) {
            if (runtimeExecutionException.getCause() instanceof Exception) {
                this.completionSource.onFailure((Exception) runtimeExecutionException.getCause());
                return;
            }
            this.completionSource.onFailure(runtimeExecutionException);
            return;
        } catch (CancellationException cancellationException) {
            this.completionSource.onCanceled();
            return;
        } catch (Exception exception) {
            this.completionSource.onFailure(exception);
            return;
        }
        // A null task becomes a failure, since there is nothing to listen to.
        if (task == null) {
            this.completionSource.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // All three outcomes of the returned task are forwarded to the source on
        // TaskExecutors.LISTENER_EXECUTOR.
        task.addOnSuccessListener(TaskExecutors.LISTENER_EXECUTOR, this.completionSource);
        task.addOnFailureListener(TaskExecutors.LISTENER_EXECUTOR, this.completionSource);
        task.addOnCanceledListener(TaskExecutors.LISTENER_EXECUTOR, this.completionSource);
    }

    ContinuationRunnable(ContinuationCompletionSource continuationCompletionSource, Task task) {
        this.completionSource = continuationCompletionSource;
        this.task = task;
    }

}
