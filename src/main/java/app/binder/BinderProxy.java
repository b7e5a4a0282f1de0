/*
 * Base for client-side binder proxies that holds the remote IBinder and its interface descriptor.
 * Subclasses get a request parcel headed by that descriptor from obtainRequestParcel, write their
 * arguments into it, then pass it to transact with a transaction code.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface
{
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor)
    {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    protected Parcel obtainRequestParcel()
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Always recycles the request parcel; the caller owns the returned reply
    protected Parcel transact(int code, Parcel in) throws RemoteException
    {
        Parcel out = Parcel.obtain();

        try {
            remote.transact(code, in, out, 0);
            // Rethrows any exception the remote side wrote into the reply before the reply is
            // handed back.
            out.readException();
        } catch (RuntimeException | RemoteException e) {
            // The caller never receives the reply on failure, so it is recycled here.
            out.recycle();
            throw e;
        } finally {
            in.recycle();
        }

        return out;
    }
}
