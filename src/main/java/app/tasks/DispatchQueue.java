/*
 * Holds dispatch targets until drain hands each one the finished task, in insertion order. The
 * draining flag lets only one caller drain at a time, so a second call returns at once. Targets
 * enqueued meanwhile are picked up by the running loop before it stops.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

////分发队列，作为操作的中心队列
final class DispatchQueue {
    private final Object lock = new Object();

    @GuardedBy("mLock")
    private Queue queue;

    @GuardedBy("mLock")
    private boolean draining;

    public final void enqueue(DispatchTarget dispatchTarget) {
        synchronized (this.lock) {
            if (this.queue == null) {
                this.queue = new ArrayDeque();
            }
            this.queue.add(dispatchTarget);
        }
    }

    //排空队列；分发时不持有锁
    public final void drain(Task task) {
        synchronized (this.lock) {
            if (this.queue == null || this.draining) {
                return;
            }
            this.draining = true;
        }
        while (true) {
            DispatchTarget dispatchTarget;
            synchronized (this.lock) {
                dispatchTarget = (DispatchTarget) this.queue.poll();
                if (dispatchTarget == null) {
                    this.draining = false;
                    return;
                }
            }
            // Each target is polled off before dispatch, so it runs at most once per enqueue.
            dispatchTarget.dispatch(task);
        }
    }
}
