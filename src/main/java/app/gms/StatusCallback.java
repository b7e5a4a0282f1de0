package app.gms;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface
{
    public void onResult(Status status) throws RemoteException;

    /**
     * Receives onResult over Binder; subclasses only implement onResult.
     */
    public static abstract class Stub extends x6.b_2 implements StatusCallback
    {
        public Stub()
        {
            // This descriptor must match the interface token written by the calling side.
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        // Transaction 1 carries a Status for onResult; other codes are not handled
        @Override
        protected final boolean P1(int code, Parcel in, Parcel out, int flags) throws RemoteException
        {
            if (code == 1) {
                Status s = (Status) x6.c_2.a(in, Status.CREATOR);
                x6.c_2.b(in);
                this.onResult(s);
                return true;
            }
            return false;
        }
    }
}
