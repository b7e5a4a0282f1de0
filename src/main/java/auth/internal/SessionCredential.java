/*
 * A parcelable credential holding an access token, a refresh token and a user's
 * MultiFactorInfoImpl entries. The create factory builds it from in-memory data, while
 * SessionCredentialCreator restores all three fields through the package-private constructor.
 * writeToParcel and that creator must agree on field ids 1 to 3.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import auth.MultiFactorInfo;
import auth.MultiFactorInfoImpl;
import auth.SessionCredentialBase;

public final class SessionCredential extends SessionCredentialBase
{
    private String accessToken;
    private String refreshToken;
    private List<MultiFactorInfoImpl> userInfos;

    private SessionCredential() {
    }

    /**
     * Requires a non-null list and a non-empty refresh token; entries that are not
     * MultiFactorInfoImpl are dropped, and accessToken stays null on this path.
     */
    public static SessionCredential create(List<MultiFactorInfo> infos, String refreshToken) {
        Preconditions.checkNotNull(infos);
        Preconditions.checkNotEmpty(refreshToken);
        SessionCredential credential = new SessionCredential();
        // A new list is built, so later changes to the caller's list do not reach the credential.
        credential.userInfos = new ArrayList<>();
        for (MultiFactorInfo factorInfo:infos) {
            if (factorInfo instanceof MultiFactorInfoImpl) {
                credential.userInfos.add((MultiFactorInfoImpl)factorInfo);
            }
        }

        credential.refreshToken = refreshToken;

        return credential;
    }

    public static final Parcelable.Creator<SessionCredential> CREATOR =
            new SessionCredentialCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.accessToken, false);
        SafeParcelWriter.writeString(parcel, 2, this.refreshToken, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.userInfos, false);
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }

    /**
     * Stores its arguments with no checks, so values restored from a parcel may be null.
     */
    SessionCredential(String accessToken, String refreshToken, List<MultiFactorInfoImpl> userInfos) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.userInfos = userInfos;
    }
}
