/*
 * Declares what every user implementation must supply: identity and profile getters, the linked
 * providers and their info, multi-factor entries, the owning FirebaseApp, and the session's token
 * response with its access and refresh tokens. As a SafeParcelable, each implementation is written
 * to and read from Parcels.
 */
package auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import authapi.TokenResponse;
import core.FirebaseApp;

/**
 * A signed-in user: profile from its primary provider entry, the providers it is linked to, and
 * the tokens of its session.
 */
public abstract class FirebaseUser extends AbstractSafeParcelable {

    public abstract String getUid();

    public abstract String getProviderId();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract String getPhoneNumber();

    public abstract String getTenantId();

    public abstract boolean isAnonymous();

    public abstract UserMetadataInfo getMetadata();

    public abstract UserInfoList getUserInfo();

    public abstract List<? extends UserInfo> getProviderData();

    public abstract List<String> getProviderIds();

    /**
     * Returns a FirebaseUser, so provider data and the anonymous flag can be updated in one chain
     * of calls.
     */
    public abstract FirebaseUser setProviderData(List<? extends UserInfo> infos);

    public abstract FirebaseUser markNotAnonymous();

    public abstract void setMultiFactorInfos(List<MultiFactorInfo> infos);

    public abstract FirebaseApp getFirebaseApp();

    public abstract TokenResponse getTokenResponse();

    public abstract void setTokenResponse(TokenResponse response);

    public abstract String getAccessToken();

    public abstract String getRefreshToken();
}
