/*
 * Contract for a client that connects and disconnects, follows start and stop, dumps its state,
 * takes API method requests through attachRequest and registers completion listeners.
 */
package app.gms;

import com.google.android.gms.common.api.internal.BaseImplementation;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ApiClient
{
    public void connect();

    public void disconnect();

    public void onStart();

    public void onStop();

    public boolean isConnected();

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public BaseImplementation.ApiMethodImpl attachRequest(BaseImplementation.ApiMethodImpl request);

    public boolean registerListener(CompletionListener listener);
}
