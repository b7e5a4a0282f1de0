/*
 * Runs on the dispatcher's executor and holds the dispatcher's lock during the call, so clear
 * cannot interleave with delivery.
 */
package app.tasks;

//处理失败的消息
final class OnFailureRunnable implements Runnable {
    final OnFailureDispatcher dispatcher;
    final Task task;


//监听器仍在时，把任务的异常交给它。
    @Override
    public final void run() {
        synchronized (OnFailureDispatcher.getLock(this.dispatcher)) {
            OnFailureDispatcher dispatcher = this.dispatcher;
            if (OnFailureDispatcher.getListener(dispatcher) != null) {
                // checkNotNull throws NullPointerException if the task carries no exception,
                // rather than passing null on.
                OnFailureDispatcher.getListener(dispatcher).onFailure(com.google.android.gms.common.internal.Preconditions.checkNotNull(this.task.getException()));
            }
        }
    }

    OnFailureRunnable(OnFailureDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
