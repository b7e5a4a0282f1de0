/*
 * Immutable holder of an id token, an access token and a refresh token. writeToParcel stores them
 * as safe-parcel fields 1 to 3, and CREATOR reads them back by id. A null token is left out when
 * writing, and it comes back as null.
 */
package authapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The tokens of a signed-in session. Parceled as fields 1 to 3.
 */
public class TokenResponse extends AbstractSafeParcelable {

    /**
     * Must remain public, static and named CREATOR; other creators, such as the user creator, also
     * read nested TokenResponse values through it.
     */
    public static final Parcelable.Creator<TokenResponse> CREATOR = new Parcelable.Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String idToken = null;
            String accessToken = null;
            String refreshToken = null;
            // Reads field headers until end; ids may come in any order.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        idToken = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        accessToken = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        refreshToken = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Unknown ids are skipped by their recorded size.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws when the read stops short of or past the declared end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new TokenResponse(idToken, accessToken, refreshToken);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    private final String idToken;
    private final String accessToken;
    private final String refreshToken;

    /**
     * Any of the three tokens may be null; nothing is checked here.
     */
    public TokenResponse(String idToken, String accessToken, String refreshToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    /** The signed JWT whose claims describe the user. */
    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null token writes no field at all, so the reader keeps its default
        // of null.
        SafeParcelWriter.writeString(parcel, 1, idToken, false);
        SafeParcelWriter.writeString(parcel, 2, accessToken, false);
        SafeParcelWriter.writeString(parcel, 3, refreshToken, false);
        // Writes the final size into the header that was opened at begin.
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }
}
