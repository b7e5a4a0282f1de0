/*
 * Cancels a TaskCompletionSource's task when the cancellation token it is registered with reports
 * a cancel request.
 */
package app.tasks;

final class TokenCanceledForwarder implements OnTokenCanceledListener {
    final TaskCompletionSource taskCompletionSource;

    TokenCanceledForwarder(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onCanceled() {
        TaskCompletionSource.getTaskImpl(this.taskCompletionSource).setCanceled();
    }
}
