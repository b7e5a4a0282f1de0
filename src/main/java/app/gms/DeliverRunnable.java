/*
 * Runnable that captures an ApiManager and a TaskCompletionSource and, when run, hands both to the
 * static ApiManager.deliver.
 */
package app.gms;

final class DeliverRunnable implements Runnable
{
    final ApiManager apiManager;
    final com.google.android.gms.tasks.TaskCompletionSource taskSource;

    DeliverRunnable(ApiManager apiManager, com.google.android.gms.tasks.TaskCompletionSource taskSource)
    {
        this.apiManager = apiManager;
        this.taskSource = taskSource;
    }

    @Override
    public final void run()
    {
        ApiManager.deliver(this.apiManager, this.taskSource);
    }
}
