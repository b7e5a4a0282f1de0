/*
 * Checks that a ResultReceiver built from a parcel, written out and recreated through CREATOR,
 * still delivers a result sent over its binder to the original onReceiveResult. Sender plays the
 * other process, writing the transaction data by hand under the IResultReceiver descriptor.
 */
package resultreceiver;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binder.BinderProxy;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

    /** Sends onResult (code 1) through a binder, as a client in another process would. */
    static class Sender extends BinderProxy {
        Sender(android.os.IBinder remote) {
            super(remote, "android.support.v4.os.IResultReceiver");
        }

        void send(int code, Bundle data) throws RemoteException {
            Parcel in = obtainRequestParcel();
            in.writeInt(code);
            // The 1 before the bundle marks it as present, the way generated binder code writes a
            // non-null parcelable.
            in.writeInt(1);
            data.writeToParcel(in, 0);
            // The reply parcel is not read, so it is recycled at once.
            transact(1, in).recycle();
        }
    }

    @Test
    public void resultSentThroughTheParcelledBinderReachesTheReceiver() throws Exception {
        List<String> got = new ArrayList<>();
        Parcel empty = Parcel.obtain();
        // The constructing parcel holds only a null binder and is rewound so the constructor reads
        // it from its start.
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        ResultReceiver receiver = new ResultReceiver(empty) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                got.add(code + ":" + data.getString("key"));
            }
        };

        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        // The parcel is rewound so CREATOR reads what writeToParcel just wrote.
        parcel.setDataPosition(0);
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(parcel);

        Bundle data = new Bundle();
        data.putString("key", "value");
        new Sender(copy.receiver.asBinder()).send(7, data);
        // Exactly one delivery must arrive, carrying code 7 and the bundle's "value".
        assertEquals(1, got.size());
        assertEquals("7:value", got.get(0));
    }
}
