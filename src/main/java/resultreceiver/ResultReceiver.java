/*
 * Parcelable holder for an IResultReceiver binder, so a result callback can travel inside a
 * Parcel. Writing it creates a ReceiverStub on first use and writes that binder. Reading it back
 * wraps the binder with IResultReceiver.Stub.asInterface. Results that arrive at the stub go to
 * onReceiveResult, through the handler when one is set.
 */
package resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override // android.os.Parcelable.Creator
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ResultReceiver[] newArray(int i) {
            return new ResultReceiver[i];
        }
    };
    final Handler handler;
    final boolean oneWay;
    IResultReceiver receiver;

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int i, Bundle bundle) {
            this.resultCode = i;
            this.resultData = bundle;
        }

        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    class ReceiverStub extends IResultReceiver.Stub {
        ReceiverStub() {
        }

        @Override // resultreceiver.IResultReceiver
        public void onResult(int i, Bundle bundle) {
            ResultReceiver resultReceiver = ResultReceiver.this;
            Handler handler = resultReceiver.handler;
            // With a handler, the result is posted to that handler's thread; without one,
            // onReceiveResult runs directly on the calling thread.
            if (handler != null) {
                handler.post(resultReceiver.new ResultRunnable(i, bundle));
            } else {
                resultReceiver.onReceiveResult(i, bundle);
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to act on results.
     */
    protected void onReceiveResult(int i, Bundle bundle) {
    }

    public int describeContents() {
        return 0;
    }

    ResultReceiver(Parcel parcel) {
        this.oneWay = false;
        // A receiver rebuilt from a Parcel has no handler and keeps only the binder read back from
        // the Parcel.
        this.handler = null;
        this.receiver = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Synchronizing makes concurrent writes share one stub instead of each creating its own,
        // so every Parcel written from this instance carries the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverStub();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
