/*
 * Delivers a finished task of any outcome to an OnCompleteListener on the given executor. dispatch
 * checks for a listener and queues an OnCompleteRunnable. clear nulls the listener, and the
 * runnable checks again under the same lock, so a clear before it runs stops delivery.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class OnCompleteDispatcher implements DispatchTarget {
    private final Executor executor;
    private final Object lock = new Object();
    @Nullable
    @GuardedBy("mLock")
    private OnCompleteListener listener;

    public OnCompleteDispatcher(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(Task task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new OnCompleteRunnable(this, task));
    }

    /**
     * These accessors let the runnable reach the private listener and lock.
     */
    static OnCompleteListener getListener(OnCompleteDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(OnCompleteDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {

            this.listener = null;
        }
    }
}
