/*
 * Reads a safe-parcel object header, then walks the field headers up to the recorded end, storing
 * each field by its id in a local variable. Once the walk ends it checks that the parcel position
 * matches that end, and builds the user from the twelve values. Reading and writing must agree on
 * ids and types.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

import auth.AdditionalUserInfo;
import authapi.TokenResponse;

/**
 * Rebuilds a DefaultFirebaseUser from ids 1 to 12, as written by DefaultFirebaseUser.writeToParcel.
 * Unknown ids are skipped and absent fields stay null (false for field 10).
 */
public final class DefaultFirebaseUserCreator implements Parcelable.Creator {
    public DefaultFirebaseUserCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's fields end; it bounds the loop and is
        // checked again afterwards.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        TokenResponse response = null;
        ProviderUserInfo primaryUserInfo = null;
        String appName = null;
        String className = null;
        List<ProviderUserInfo> providerUserInfos = null;
        List<String> providerIds = null;
        String version = null;
        // This is a Boolean object so that an absent field 8 stays null, unlike the primitive
        // newUser.
        Boolean anonymous = null;
        UserMetadata metadata = null;
        boolean newUser = false;
        AdditionalUserInfo additionalUserInfo = null;
        MultiFactorInfoList multiFactorInfos = null;

        // Fields may arrive in any order. If an id occurs twice, the later value overwrites the
        // earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Nested objects are read through their own CREATOR, which in turn reads the
                    // nested object's header and fields.
                    response = SafeParcelReader.createParcelable(parcel, header, TokenResponse.CREATOR);
                    break;
                case 2:
                    primaryUserInfo = SafeParcelReader.createParcelable(parcel, header, ProviderUserInfo.CREATOR);
                    break;
                case 3:
                    appName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    className = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    providerUserInfos = SafeParcelReader.createTypedList(parcel, header, ProviderUserInfo.CREATOR);
                    break;
                case 6:
                    providerIds = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    version = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    anonymous = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 9:
                    metadata = SafeParcelReader.createParcelable(parcel, header, UserMetadata.CREATOR);
                    break;
                case 10:
                    // A field 10 that is present is read as a primitive, so a missing one leaves
                    // false.
                    newUser = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    additionalUserInfo = SafeParcelReader.createParcelable(parcel, header, AdditionalUserInfo.CREATOR);
                    break;
                case 12:
                    multiFactorInfos = SafeParcelReader.createParcelable(parcel, header, MultiFactorInfoList.CREATOR);
                    break;
                default:
                    // Skips the field's payload by the size in its header, so the position stays
                    // on the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if the position is not exactly at end, for example when a field was read with the
        // wrong type.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 12 in order; reordering them would silently swap values
        // of the same type.
        return new DefaultFirebaseUser(response, primaryUserInfo, appName, className, providerUserInfos, providerIds,
                version, anonymous, metadata, newUser, additionalUserInfo, multiFactorInfos);
    }

    @Override
    public final Object[] newArray(int size) {
        // Needed for Parcelable arrays; the slots are null until filled.
        return new DefaultFirebaseUser[size];
    }
}
