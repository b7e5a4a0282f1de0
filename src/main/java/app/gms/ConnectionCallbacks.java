/*
 * Callbacks for a connection made with a hint bundle, or suspended with a status code.
 */
package app.gms;

import android.os.Bundle;

public interface ConnectionCallbacks
{
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int status);
}
