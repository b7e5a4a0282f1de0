/*
 * Carries the provider id, the raw profile string and the new-user flag of a sign-in across a
 * Parcel in SafeParcel form. writeToParcel writes them under field ids 1, 2 and 3 inside an object
 * header. CREATOR reads the header back, matching each field by id rather than by position, before
 * calling the constructor.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * What a sign-in learned besides the user: the provider, its raw profile (JSON) and whether the
 * user was created by it. Parceled as fields 1 to 3.
 */
public class AdditionalUserInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AdditionalUserInfo> CREATOR = new Parcelable.Creator<AdditionalUserInfo>() {
        @Override
        public AdditionalUserInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String providerId = null;
            String rawUserInfo = null;
            // These defaults stand in for fields the parcel lacks: absent strings stay null and an
            // absent flag means not a new user.
            boolean newUser = false;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // Fields may arrive in any order, and unknown ids are skipped, so a parcel with
                // extra fields still reads.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        providerId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        rawUserInfo = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        newUser = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if reading stopped anywhere but the header's end position, so a short or
            // overrunning field is not accepted.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AdditionalUserInfo(providerId, rawUserInfo, newUser);
        }

        @Override
        public AdditionalUserInfo[] newArray(int size) {
            return new AdditionalUserInfo[size];
        }
    };

    private final String providerId;
    private final String rawUserInfo;
    private final boolean newUser;

    public AdditionalUserInfo(String providerId, String rawUserInfo, boolean newUser) {
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.newUser = newUser;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null string is left out of the parcel, and the reader's
        // null default restores it.
        SafeParcelWriter.writeString(parcel, 1, providerId, false);
        SafeParcelWriter.writeString(parcel, 2, rawUserInfo, false);
        SafeParcelWriter.writeBoolean(parcel, 3, newUser);
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }
}
