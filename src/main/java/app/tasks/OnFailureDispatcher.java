/*
 * Delivers a failed task to an OnFailureListener on the given executor. Tasks reporting success or
 * cancellation are skipped, so only the remaining case reaches the listener. clear nulls the
 * listener under the lock, and the queued OnFailureRunnable checks it again before calling.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class OnFailureDispatcher implements DispatchTarget {
    private final Executor executor;
    private final Object lock = new Object();
    @Nullable
    @GuardedBy("mLock")
    private OnFailureListener listener;

    public OnFailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(Task task) {
        if (task.isSuccessful()) {
            return;
        }
        if (task.isCanceled()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new OnFailureRunnable(this, task));
    }

    static OnFailureListener getListener(OnFailureDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(OnFailureDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
