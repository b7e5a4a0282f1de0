/*
 * Binder interface with a single callback, onResult, which carries a result code and an optional
 * Bundle. Stub is the receiving side: it unpacks incoming transactions and dispatches them to
 * onResult. asInterface returns either the local object or a Proxy that wraps a remote binder.
 * ParcelUtils reads the nullable Bundle, which is written after a presence flag.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void onResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Returns the in-process implementation when the binder has one registered under this
         * descriptor, which avoids marshalling; any other binder is wrapped in a Proxy, and a null
         * binder returns null.
         */
        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iin != null && iin instanceof IResultReceiver) {
                return (IResultReceiver) iin;
            }
            return new Proxy(binder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Only codes in this range are checked against the interface descriptor; codes outside
            // it skip the check.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface("android.support.v4.os.IResultReceiver");
            }
            // For this code the descriptor is written into the reply and nothing is dispatched.
            // Code 1 is the only code that reaches onResult; any other code goes to Binder's
            // default handling.
            if (i != 1598968902) {
                if (i != 1) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                onResult(parcel.readInt(), (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
                return true;
            }
            parcel2.writeString("android.support.v4.os.IResultReceiver");
            return true;
        }


        private static class Proxy implements IResultReceiver {
            private IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.binder;
            }

            @Override // resultreceiver.IResultReceiver
            public void onResult(int resultCode, Bundle resultData) {
                // The proxy only exposes the remote binder; sending through it is not supported.
                throw new UnsupportedOperationException();
            }

        }
    }

    class ParcelUtils {
        private static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A leading 0 means the value was written as null; any other int means the object
            // follows in the Parcel.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }

}
