/*
 * Links a SuccessContinuation to the TaskImpl it completes. dispatch runs a ContinuationRunnable
 * on the given executor. That runnable either settles taskImpl directly through onFailure or
 * onCanceled, or registers this object on the continuation's returned task. The returned task's
 * outcome then reaches taskImpl through the three listener methods.
 */
package app.tasks;

import java.util.concurrent.Executor;

//运行成功后续，并把所得任务的结果转交给 taskImpl。
final class ContinuationCompletionSource<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, DispatchTarget {
    private final Executor executor;
    private final SuccessContinuation continuation;
    private final TaskImpl taskImpl;

    public ContinuationCompletionSource(Executor executor, SuccessContinuation continuation, TaskImpl taskImpl) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskImpl = taskImpl;
    }

    /**
     * Lets ContinuationRunnable read the private continuation.
     */
    static SuccessContinuation getContinuation(ContinuationCompletionSource continuationCompletionSource) {
            return continuationCompletionSource.continuation;
    }

    @Override
    public final void dispatch(Task task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onFailure(Exception exception) {
        this.taskImpl.setException(exception);
    }

    @Override
    public final void onCanceled() {
        this.taskImpl.setCanceled();
    }

    @Override
    public final void onSuccess(TContinuationResult tcontinuationresult) {
        this.taskImpl.setResult(tcontinuationresult);
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
