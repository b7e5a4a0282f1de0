/*
 * Describes a phone second factor by uid, display name, enrollment timestamp and phone number, and
 * moves it across a Parcel in SafeParcel form. writeToParcel puts the four values under ids 1 to 4
 * within an object header. CREATOR walks the fields up to the header's end, dispatching on each
 * field id, then passes what it found to the constructor.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A phone number enrolled as a second factor. Parceled as fields 1 to 4.
 */
public class MultiFactorInfoImpl extends AbstractSafeParcelable implements MultiFactorInfo {

    public static final Parcelable.Creator<MultiFactorInfoImpl> CREATOR = new Parcelable.Creator<MultiFactorInfoImpl>() {
        @Override
        public MultiFactorInfoImpl createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null;
            String displayName = null;
            // These defaults stand in for fields absent from the parcel: null strings and a
            // timestamp of 0.
            long enrollmentTimestamp = 0L;
            String phoneNumber = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // The id, not the position, picks the field, so the writer's order can change; ids
                // other than 1 to 4 are skipped.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        uid = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        displayName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        enrollmentTimestamp = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 4:
                        phoneNumber = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Rejects a parcel whose fields did not end exactly at the header's end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MultiFactorInfoImpl(uid, displayName, enrollmentTimestamp, phoneNumber);
        }

        @Override
        public MultiFactorInfoImpl[] newArray(int size) {
            return new MultiFactorInfoImpl[size];
        }
    };

    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;
    private final String phoneNumber;

    /**
     * Arguments follow the field ids: uid 1, display name 2, timestamp 3, phone number 4.
     */
    public MultiFactorInfoImpl(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, uid, false);
        SafeParcelWriter.writeString(parcel, 2, displayName, false);
        // A long has no null, so the timestamp is always written, unlike the strings, which are
        // left out when null.
        SafeParcelWriter.writeLong(parcel, 3, enrollmentTimestamp);
        SafeParcelWriter.writeString(parcel, 4, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }
}
