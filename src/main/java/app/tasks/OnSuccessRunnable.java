/*
 * Reads the result and calls the listener while holding the dispatcher's lock, so a clear before
 * this point stops delivery and a concurrent clear waits for the call to finish.
 */
package app.tasks;

final class OnSuccessRunnable implements Runnable {
    final OnSuccessDispatcher dispatcher;
    final Task task;

    @Override
    public final void run() {
        synchronized (OnSuccessDispatcher.getLock(this.dispatcher)) {
            OnSuccessDispatcher h = this.dispatcher;
            if (OnSuccessDispatcher.getListener(h) != null) {
                OnSuccessDispatcher.getListener(h).onSuccess(this.task.getResult());
            }
        }
    }

    OnSuccessRunnable(OnSuccessDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
