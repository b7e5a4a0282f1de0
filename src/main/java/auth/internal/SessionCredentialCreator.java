/*
 * Restores SessionCredential from a safe parcel by field id: 1 is the access token, 2 the refresh
 * token and 3 a typed list of MultiFactorInfoImpl. Unknown ids are skipped and absent fields stay
 * null. The constructor accepts those nulls without checks, so this path can produce a credential
 * that create would reject.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import auth.MultiFactorInfoImpl;

public final class SessionCredentialCreator implements Parcelable.Creator {
    public SessionCredentialCreator() {
    }
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accessToken = null;
        String refreshToken = null;
        List<MultiFactorInfoImpl> list = null;
        
        // Fields may arrive in any order; if an id repeats, the last value read wins.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        list = SafeParcelReader.createTypedList(parcel, header, MultiFactorInfoImpl.CREATOR);
                    }
                } else {
                    refreshToken = SafeParcelReader.createString(parcel, header);
                }
            } else {
                accessToken = SafeParcelReader.createString(parcel, header);
            }
        }
        
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SessionCredential(accessToken, refreshToken, list);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new SessionCredential[size];
    }
}
