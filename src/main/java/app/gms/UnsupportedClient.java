/*
 * GoogleApiClient whose every overridden method throws UnsupportedOperationException with one
 * fixed message. It can be passed where a GoogleApiClient is required, but none of its connection,
 * callback, listener or dump operations may be called. Any such call surfaces as a runtime failure
 * rather than a silent no-op.
 */
package app.gms;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class UnsupportedClient extends GoogleApiClient
{
    /**
     * Built in the constructor and identical for every instance.
     */
    private final String message;

    // The argument is ignored; every call fails with the same message
    public UnsupportedClient(String className)
    {
        this.message = "Method is not supported by connectionless client. APIs supporting " +
                "connectionless client must not call this method.";
    }

    @Override
    public final void registerConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener)
    {
        // Listener registration and unregistration both fail, so no failure listener can ever be
        // attached.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void unregisterConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener)
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void connect()
    {
        // Connecting is refused outright and nothing is started.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void disconnect()
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnected()
    {
        // Throws rather than returning false, so callers cannot probe the connection state.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr)
    {
        // Even diagnostic dumping fails, so dump code must not reach this client.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean hasConnectedApi(Api<?> api)
    {
        // Per-API queries fail the same way as the general ones.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final com.google.android.gms.common.ConnectionResult blockingConnect()
    {
        // Throws at once instead of blocking.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final com.google.android.gms.common.ConnectionResult blockingConnect(long time, java.util.concurrent.TimeUnit unit)
    {
        // The timed overload also throws immediately, whatever timeout is given.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final com.google.android.gms.common.ConnectionResult getConnectionResult(Api<?> api)
    {
        // No ConnectionResult is ever produced for any Api.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final com.google.android.gms.common.api.PendingResult<com.google.android.gms.common.api.Status> clearDefaultAccountAndReconnect()
    {
        // No PendingResult is returned, so callers cannot await this operation.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void reconnect()
    {
        // Reconnecting fails just like connecting.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void registerConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks)
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void stopAutoManage(androidx.fragment.app.FragmentActivity activity)
    {
        // Auto-management was never set up on this client, and stopping it throws too.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void unregisterConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks)
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnecting()
    {
        // Like isConnected, this state query throws instead of answering.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnectionCallbacksRegistered(GoogleApiClient.ConnectionCallbacks callbacks)
    {
        // Registration checks throw as well, for callbacks and for failure listeners alike.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnectionFailedListenerRegistered(GoogleApiClient.OnConnectionFailedListener listener)
    {
        throw new UnsupportedOperationException(this.message);
    }
}
