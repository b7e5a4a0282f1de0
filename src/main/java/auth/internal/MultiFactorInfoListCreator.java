/*
 * Decodes MultiFactorInfoList from a safe parcel. Field 1 is read as a typed list of
 * MultiFactorInfoImpl, and any other field is skipped. A missing field 1 leaves the list null,
 * which the constructor turns into an empty list.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import auth.MultiFactorInfoImpl;

public final class MultiFactorInfoListCreator implements Parcelable.Creator {
    public MultiFactorInfoListCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<MultiFactorInfoImpl> factors = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                factors = SafeParcelReader.createTypedList(parcel, header, MultiFactorInfoImpl.CREATOR);
            }
        }

        // Throws a parse exception if reading did not end exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MultiFactorInfoList(factors);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MultiFactorInfoList[size];
    }
}
