/*
 * Immutable record of five strings: uid, provider id, display name, e-mail and phone number.
 * writeToParcel stores them as safe-parcel fields 1 to 5, and CREATOR reads them back by those
 * same ids. The ids and order in the two must stay in step. getProviderId is the member that
 * fulfils UserInfo.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import auth.UserInfo;

/**
 * A user as one provider knows it. Parceled as fields 1 to 5.
 */
public class ProviderUserInfo extends AbstractSafeParcelable implements UserInfo {

    /**
     * Android finds the creator through this public static field named CREATOR, which is why the
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ProviderUserInfo> CREATOR = new Parcelable.Creator<ProviderUserInfo>() {
        @Override
        public ProviderUserInfo createFromParcel(Parcel parcel) {
            // The end position from the header bounds the field loop below.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null;
            String providerId = null;
            String displayName = null;
            String email = null;
            String phoneNumber = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // Dispatches on the field id rather than on position, so the order in which fields
                // are written does not matter to the reader.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        uid = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        providerId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        displayName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        email = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        phoneNumber = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Unknown ids are stepped over using their size, so the loop stays
                        // aligned.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if reading stopped anywhere other than the declared end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // Fields that were never written reach the constructor as null.
            return new ProviderUserInfo(uid, providerId, displayName, email, phoneNumber);
        }

        @Override
        public ProviderUserInfo[] newArray(int size) {
            return new ProviderUserInfo[size];
        }
    };

    /**
     * All fields are final and set only in the constructor.
     */
    private final String uid;
    private final String providerId;
    private final String displayName;
    private final String email;
    private final String phoneNumber;

    public ProviderUserInfo(String uid, String providerId, String displayName, String email, String phoneNumber) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a placeholder header and returns its position; finishObjectHeader later fills in
        // the size.
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value writes nothing, so the reader's local stays null rather than
        // reading an explicit null.
        SafeParcelWriter.writeString(parcel, 1, uid, false);
        SafeParcelWriter.writeString(parcel, 2, providerId, false);
        SafeParcelWriter.writeString(parcel, 3, displayName, false);
        SafeParcelWriter.writeString(parcel, 4, email, false);
        SafeParcelWriter.writeString(parcel, 5, phoneNumber, false);
        // Back-fills the object size measured from begin, which validateObjectHeader reads to find
        // end.
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }
}
