/*
 * Rebuilds UserMetadata from the safe parcel written by UserMetadata.writeToParcel, reading field
 * 1 as the last sign-in timestamp and field 2 as the creation timestamp.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MetadataCreator implements Parcelable.Creator {
    public MetadataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay 0, and unknown ids are skipped, so parcels with extra
        // or missing fields still decode.
        long lastSignInTimestamp = 0L;
        long creationTimestamp = 0L;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    creationTimestamp = SafeParcelReader.readLong(parcel, header);
                }
            } else {
                lastSignInTimestamp = SafeParcelReader.readLong(parcel, header);
            }
        }

        // Fails with a parse exception unless reading stopped exactly at the end the header
        // declared, which catches a mismatched layout.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserMetadata(lastSignInTimestamp, creationTimestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserMetadata[size];
    }
}
