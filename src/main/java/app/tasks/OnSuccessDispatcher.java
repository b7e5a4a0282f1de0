/*
 * Delivers a successful task's result to an OnSuccessListener on the given executor; failed and
 * canceled tasks are ignored. The listener check in dispatch only avoids queueing work after
 * clear. OnSuccessRunnable checks again under the same lock, since clear may run after queueing.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

//成功分发器
final class OnSuccessDispatcher implements DispatchTarget {
    private final Executor executor;
    private final Object lock = new Object();
    @Nullable
    @GuardedBy("mLock")
    private OnSuccessListener listener;

    public OnSuccessDispatcher(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    //任务分发
    @Override
    public final void dispatch(Task task) {
        //只处理成功的任务
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new OnSuccessRunnable(this, task));
        }
    }

    /**
     * Static accessors used by OnSuccessRunnable.
     */
    static OnSuccessListener getListener(OnSuccessDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(OnSuccessDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
