package app.gms;

/**
 * Captures the manager and task source so delivery can run later on whichever thread executes it.
 */
final class DeliverRunnable implements Runnable
{
    final ApiManager apiManager;
    final s7.l_2 taskSource;

    DeliverRunnable(ApiManager apiManager, s7.l_2 taskSource)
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
