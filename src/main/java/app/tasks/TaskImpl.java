/*
 * Holds the single outcome of an operation, set once by trySetResult, trySetException or
 * setCanceled, and hands it to listeners through a dispatch queue. Each add method wraps its
 * listener in a dispatch target and queues it. Setting the outcome marks the task complete under
 * the lock and then drains the queue, and a target queued after completion drains it again at
 * once. Listeners added without an executor run on the main thread, and onSuccessTask chains a new
 * task fed by a queued continuation.
 */
package app.tasks;

import android.app.Activity;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * The task a TaskCompletionSource hands out: keeps the outcome under a lock and drains the
 * dispatch queue once the outcome is set and whenever a listener is added afterwards.
 */
final class TaskImpl<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    /**
     * Holds dispatch targets that have not run yet; every drain here happens outside the lock, so
     * listener code does not run while the lock is held.
     */
    private final DispatchQueue queue = new DispatchQueue();

    @GuardedBy("lock")
    private boolean complete;
    /**
     * Volatile so isCanceled can read it without the lock; it is only set inside the lock,
     * together with complete.
     */
    @GuardedBy("lock")
    private volatile boolean canceled;
    @GuardedBy("lock")
    private TResult result;
    @GuardedBy("lock")
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            // Checks run in this order, so a canceled task throws CancellationException even
            // though exception is null, and only a completed, uncanceled task without an exception
            // returns result, which may itself be null.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        add(new OnSuccessDispatcher(executor, listener));
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        OnSuccessDispatcher dispatcher = new OnSuccessDispatcher(TaskExecutors.MAIN_THREAD, listener);
        TaskOnStopCallback.getOrCreate(activity).addListener(dispatcher);
        add(dispatcher);
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        add(new OnFailureDispatcher(executor, listener));
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        OnFailureDispatcher dispatcher = new OnFailureDispatcher(TaskExecutors.MAIN_THREAD, listener);
        TaskOnStopCallback.getOrCreate(activity).addListener(dispatcher);
        add(dispatcher);
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        add(new OnCompleteDispatcher(executor, listener));
        return this;
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        // A completion dispatcher is queued whose callback calls the listener only when the task
        // is canceled and does nothing on success or failure.
        add(new OnCompleteDispatcher(executor, task -> {
            if (task.isCanceled()) {
                listener.onCanceled();
            }
        }));
        return this;
    }

    @Override
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> next = new TaskImpl<>();
        // ContinuationRunnable turns a failed or canceled source task into the same outcome.
        add(new ContinuationCompletionSource<>(executor, continuation, next));
        return next;
    }

    /**
     * Unlike trySetResult, a second completion here throws instead of returning false.
     */
    void setResult(TResult value) {
        if (!trySetResult(value)) {
            throw DuplicateTaskCompletionException.createException(this);
        }
    }

    boolean trySetResult(TResult value) {
        synchronized (lock) {
            // First outcome wins: once complete, later results, exceptions or cancels are refused,
            // and the drain below runs only for the call that completed the task.
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        queue.drain(this);
        return true;
    }

    void setException(Exception value) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(value, "Exception must not be null");
        if (!trySetException(value)) {
            throw DuplicateTaskCompletionException.createException(this);
        }
    }

    boolean trySetException(Exception value) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(value, "Exception must not be null");
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = value;
        }
        queue.drain(this);
        return true;
    }

    /**
     * Returns false rather than throwing when the task already has an outcome, so a cancel after
     * success leaves the result in place.
     */
    boolean setCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        queue.drain(this);
        return true;
    }

    private void add(DispatchTarget target) {
        // Queues before reading complete: if the outcome is set between the two steps, the
        // completing thread's drain sees this target, and otherwise complete is already true here
        // and this thread drains. Checking first could leave the target queued with no drain to
        // come.
        queue.enqueue(target);
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        queue.drain(this);
    }
}
