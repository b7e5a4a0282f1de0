/*
 * Runnable that reports a ConnectionResult built with code 4 as an error to the handler taken from
 * its ApiManager.
 */
package app.gms;

final class CallbackRunnable implements Runnable
{
    final ApiManager apiManager;

    CallbackRunnable(ApiManager apiManager)
    {
        this.apiManager = apiManager;
    }

    @Override
    public final void run()
    {
        ApiManager.getHandler(this.apiManager).onError(new com.google.android.gms.common.ConnectionResult(4));
    }
}
