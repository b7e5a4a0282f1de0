package app.gms;

import android.os.RemoteException;

/**
 * Like a two-argument consumer, except the body may throw RemoteException.
 */
public interface ThrowingBiConsumer<T, U>
{
    void accept(T arg1, U arg2) throws RemoteException;
}
