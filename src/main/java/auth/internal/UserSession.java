/*
 * A parcelable snapshot of a sign-in exchange, holding the multi-factor entries, a
 * SessionCredential, an apiKey string, optional additional user info and the current user.
 * fromExchange builds it from a SignInResult. UserSessionCreator rebuilds it through the public
 * constructor from field ids 1 to 5, which must match writeToParcel.
 */
package auth.internal;

import authapi.SignInResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import auth.AdditionalUserInfo;
import auth.FirebaseUser;
import auth.MultiFactorInfo;
import auth.MultiFactorInfoImpl;
import auth.SessionCredentialBase;
import auth.UserSessionBase;

public final class UserSession extends UserSessionBase
{
    public static final Parcelable.Creator<UserSession> CREATOR = new UserSessionCreator();
    /**
     * Filters the result's factors to MultiFactorInfoImpl, then builds the credential from the
     * same list and the result's refresh token, so a null list or an empty refresh token fails
     * here. The app name of the given FirebaseAuth fills the apiKey slot, and currentUser must be
     * a DefaultFirebaseUser or null or the cast throws.
     */
    public static UserSession fromExchange(SignInResult result, FirebaseAuth auth, FirebaseUser currentUser) {
        List<MultiFactorInfo> infos = result.getMultiFactorInfos();
        List<MultiFactorInfoImpl> impls = new ArrayList<>();
        for (MultiFactorInfo factor:infos) {
            if (factor instanceof MultiFactorInfoImpl) {
                impls.add((MultiFactorInfoImpl) factor);
            }
        }
        SessionCredential credential = SessionCredential.create(result.getMultiFactorInfos(), result.getRefreshToken());
        return new UserSession(impls,
                credential,
                auth.getApp().getName(),
                result.getAdditionalUserInfo(),
                (DefaultFirebaseUser) currentUser);
    }
    
    @Override
    public final SessionCredentialBase getCredential() {
        return this.credential;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        // The user at id 5 is written through DefaultFirebaseUser.writeToParcel, nesting its own
        // object header inside this one.
        SafeParcelWriter.writeTypedList(parcel, 1, this.factors, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.getCredential(), i, false);
        SafeParcelWriter.writeString(parcel, 3, this.apiKey, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.additionalUserInfo, i, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.user, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }
    
    public UserSession(List<MultiFactorInfoImpl> list, SessionCredential credential, String apiKey, AdditionalUserInfo additionalUserInfo, DefaultFirebaseUser user) {
        // The list is filtered again here; a null list, for example from a parcel without field 1,
        // throws NullPointerException in this loop.
        this.factors = new ArrayList<>();
        for(MultiFactorInfo factor:list) {
            if (factor instanceof MultiFactorInfoImpl) {
                this.factors.add((MultiFactorInfoImpl) factor);
            }
        }
        // credential must be non-null and apiKey non-empty, while additionalUserInfo and user may
        // be null and are then left out of the parcel.
        this.credential = Preconditions.checkNotNull(credential);
        this.apiKey = Preconditions.checkNotEmpty(apiKey);
        this.additionalUserInfo = additionalUserInfo;
        this.user = user;
    }
    
    private final List<MultiFactorInfoImpl> factors;
    private final SessionCredential credential;
    private final String apiKey;
    private final AdditionalUserInfo additionalUserInfo;
    private final DefaultFirebaseUser user;
}
