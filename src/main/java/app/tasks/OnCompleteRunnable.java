/*
 * Calls the dispatcher's listener while holding its lock, so clear cannot null the listener
 * between the check and the call; a concurrent clear waits until the callback returns.
 */
package app.tasks;

final class OnCompleteRunnable implements Runnable {
    final OnCompleteDispatcher dispatcher;
    final Task task;

    @Override
    public final void run() {
        synchronized (OnCompleteDispatcher.getLock(this.dispatcher)) {
            OnCompleteDispatcher h = this.dispatcher;
            if (OnCompleteDispatcher.getListener(h) != null) {
                OnCompleteDispatcher.getListener(h).onComplete(this.task);
            }
        }
    }

    OnCompleteRunnable(OnCompleteDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
