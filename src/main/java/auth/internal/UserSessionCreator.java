/*
 * Restores UserSession from a safe parcel by dispatching on field id. Id 1 is the typed factor
 * list, 2 the SessionCredential, 3 the apiKey string, 4 AdditionalUserInfo and 5 the
 * DefaultFirebaseUser, each decoded with that type's CREATOR. Unknown ids are skipped.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import auth.AdditionalUserInfo;
import auth.MultiFactorInfoImpl;

public final class UserSessionCreator implements Parcelable.Creator {
    public UserSessionCreator() {
    }
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // All fields start null. A missing field 1 leads to a NullPointerException in the
        // constructor, and a missing field 2 or an empty field 3 fails its precondition, so only
        // fields 4 and 5 are truly optional.
        List<MultiFactorInfoImpl> userInfos = null;
        SessionCredential credential = null;
        String apiKey = null;
        AdditionalUserInfo info = null;
        DefaultFirebaseUser user = null;
        
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    userInfos = SafeParcelReader.createTypedList(parcel, header, MultiFactorInfoImpl.CREATOR);
                    break;
                case 2:
                    credential = (SessionCredential) SafeParcelReader.createParcelable(parcel, header, SessionCredential.CREATOR);
                    break;
                case 3:
                    apiKey = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    info = (AdditionalUserInfo) SafeParcelReader.createParcelable(parcel, header, AdditionalUserInfo.CREATOR);
                    break;
                case 5:
                    user = (DefaultFirebaseUser) SafeParcelReader.createParcelable(parcel, header, DefaultFirebaseUser.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        
        // Reading must end exactly at the header's declared end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Building through the public constructor re-runs its filtering and checks, so a decoded
        // session obeys the same rules as one from fromExchange.
        return new UserSession(userInfos, credential, apiKey, info, user);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new UserSession[size];
    }
}
