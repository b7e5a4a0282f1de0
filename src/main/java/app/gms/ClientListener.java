/*
 * Callbacks for a connection error, or for an account accessor paired with a set.
 */
package app.gms;

import java.util.Set;

public interface ClientListener
{
    void onError(com.google.android.gms.common.ConnectionResult result);

    void onAvailability(com.google.android.gms.common.internal.IAccountAccessor apiMapper, Set set);
}
