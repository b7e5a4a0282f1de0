/*
 * Binder interface for receiving a Status. The nested Stub is the receiving side and is
 * constructed with a fixed descriptor string. It unmarshals transaction 1 into a Status and
 * forwards it to onResult, which subclasses implement.
 */
package app.gms;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface
{
    public void onResult(Status status) throws RemoteException;

    public static abstract class Stub extends com.google.android.gms.internal.base.zab implements StatusCallback
    {
        public Stub()
        {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        // Transaction 1 carries a Status for onResult; other codes are not handled
        @Override
        protected final boolean zaa(int code, Parcel in, Parcel out, int flags) throws RemoteException
        {
            if (code == 1) {
                Status s = (Status) com.google.android.gms.internal.base.zac.zaa(in, Status.CREATOR);
                com.google.android.gms.internal.base.zac.zab(in);
                this.onResult(s);
                return true;
            }
            return false;
        }
    }
}
