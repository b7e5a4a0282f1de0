/*
 * A concrete signed-in user model that combines a token response, a primary profile entry and
 * per-provider entries, and writes itself field by field as a safe parcel. Profile getters such as
 * uid and email read from the primary entry, which setProviderData or the full constructor
 * supplies, so it must be set before those getters are used. The tenant and anonymity checks parse
 * the ID token through GetTokenResultFactory. Anonymity is cached in a nullable Boolean that
 * markNotAnonymous can force to false.
 */
package auth.internal;

import java.util.Collections;
import authapi.TokenResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import core.FirebaseApp;

import auth.AdditionalUserInfo;
import auth.FirebaseUser;
import auth.MultiFactorInfo;
import auth.ParsedToken;
import auth.UserInfo;
import auth.UserInfoList;
import auth.UserMetadataInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultFirebaseUser extends FirebaseUser
{
    /**
     * Stores every field as given, with no null checks, and unlike the public constructor it does
     * not run setProviderData to derive the primary entry or the id list.
     */
    DefaultFirebaseUser(
            TokenResponse response,
            ProviderUserInfo primaryUserInfo,
            String appName,
            String className,
            List<ProviderUserInfo> providerUserInfos,
            List<String> providerIds,
            String version,
            Boolean anonymous,
            UserMetadata metadata,
            boolean newUser,
            AdditionalUserInfo additionalUserInfo,
            MultiFactorInfoList multiFactorInfos
    ) {
        tokenResponse = response;
        this.primaryUserInfo = primaryUserInfo;
        this.appName = appName;
        this.className = className;
        this.providerUserInfos = providerUserInfos;
        this.providerIds = providerIds;
        this.version = version;
        this.anonymous = anonymous;
        this.metadata = metadata;
        this.newUser = newUser;
        this.additionalUserInfo = additionalUserInfo;
        this.multiFactorInfos = multiFactorInfos;
    }


    @Override
    public String getTenantId() {
        // Reads the tenant from the nested "firebase" claims map of the ID token. It returns null
        // when there is no token response, no ID token, no "firebase" claim or no "tenant" entry;
        // a token that fails to parse yields empty claims, so it also gives null.
        String tenantId = null;
        if (tokenResponse != null && tokenResponse.getIdToken() != null) {
            ParsedToken token = GetTokenResultFactory.parseTokenResult(tokenResponse.getIdToken());
            Map claims = (Map) token.getClaims().get("firebase");
            tenantId = claims == null ? null : (String) claims.get("tenant");
        }
        return tenantId;
    }

    @Override
    public boolean isAnonymous() {
        String signInProvider = null;
        // A null cache or a cached true is re-evaluated on each call; only false sticks, so once
        // the user is seen as non-anonymous this check never runs again.
        if(this.anonymous == null || this.anonymous) {
            if (tokenResponse != null) {
                ParsedToken parsedToken =
                        GetTokenResultFactory.parseTokenResult(tokenResponse.getIdToken());
                // A null parsed token gives an empty string, which counts as not "custom", while a
                // missing token response leaves the provider null.
                signInProvider = parsedToken != null ? parsedToken.getSignInProvider() : "";
            }
            // Anonymous means at most one provider entry and a sign-in provider other than
            // "custom". For example, one entry with provider "anonymous" gives true, and two
            // entries give false whatever the token says.
            this.anonymous = (getProviderData().size() <= 1 &&
                    (signInProvider == null || !signInProvider.equals("custom")));
        }
        return this.anonymous;
    }

    @Override
    public final FirebaseUser setProviderData(List<? extends UserInfo> infos) {
        Preconditions.checkNotNull(infos);
        // Both lists are rebuilt from scratch, so this replaces earlier provider data rather than
        // merging; each entry must be a ProviderUserInfo or the cast throws ClassCastException.
        providerUserInfos = new ArrayList<ProviderUserInfo>(infos.size());
        providerIds = new ArrayList<String>(infos.size());
        for(int i = 0; i < infos.size(); i++) {
            UserInfo userInfo = infos.get(i);
            // the "firebase" entry becomes the primary user info, all others are listed as providers
            if (userInfo.getProviderId().equals("firebase")) {
                primaryUserInfo = (ProviderUserInfo) userInfo;
            } else {
                providerIds.add(userInfo.getProviderId());
            }
            // Every entry, including the "firebase" one, goes into providerUserInfos, while
            // providerIds leaves the "firebase" id out. For example, entries firebase, password
            // and phone give three infos and the ids [password, phone].
            providerUserInfos.add((ProviderUserInfo) userInfo);
        }
        // When no primary is set yet and none was found, the first entry becomes primary; an empty
        // input list makes get(0) throw IndexOutOfBoundsException.
        if (primaryUserInfo == null) {
            primaryUserInfo = providerUserInfos.get(0);
        }
        return this;

    }

    /**
     * Never returns null: an absent container gives an immutable empty list, otherwise a fresh
     * list built by toInfoList.
     */
    public final List<MultiFactorInfo> getEnrolledFactors() {
        return this.multiFactorInfos != null
                ? this.multiFactorInfos.toInfoList()
                : Collections.emptyList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 12 must match those CREATOR reads back, so changing an id or its value
        // type breaks decoding. Field 8 stores isAnonymous(), so writing may parse the token and
        // update the cached flag.
        int begin = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest,1,getTokenResponse(), flags,false);
        SafeParcelWriter.writeParcelable(dest,2, primaryUserInfo, flags,false);
        SafeParcelWriter.writeString(dest,3, appName,false);
        SafeParcelWriter.writeString(dest,4, className,false);
        SafeParcelWriter.writeTypedList(dest,5,providerUserInfos,false);
        SafeParcelWriter.writeStringList(dest,6,getProviderIds(),false);
        SafeParcelWriter.writeString(dest,7, version, false);
        SafeParcelWriter.writeBooleanObject(dest,8,isAnonymous(),false);
        SafeParcelWriter.writeParcelable(dest,9,getMetadata(), flags,false);
        SafeParcelWriter.writeBoolean(dest,10,newUser);
        SafeParcelWriter.writeParcelable(dest,11, additionalUserInfo, flags,false);
        SafeParcelWriter.writeParcelable(dest,12, multiFactorInfos, flags,false);
        SafeParcelWriter.finishObjectHeader(dest,begin);
    }

    public static final Parcelable.Creator<DefaultFirebaseUser> CREATOR = new DefaultFirebaseUserCreator();
    /**
     * The app is used only for its name, which getFirebaseApp later uses to look the app up again.
     * The token response, metadata and multi-factor data start null until their setters run.
     */
    public DefaultFirebaseUser(FirebaseApp app, List<? extends UserInfo> infos) {
        Preconditions.checkNotNull(app);
        this.appName = app.getName();
        this.className = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.version = "2";
        this.setProviderData(infos);
    }

    @Override
    public String getUid() {
        // This and the other profile getters delegate to primaryUserInfo and throw
        // NullPointerException if it was never set.
        return primaryUserInfo.getUid();
    }

    @Override
    public String getProviderId() {
        return primaryUserInfo.getProviderId();
    }

    @Override
    public String getEmail() {
        return primaryUserInfo.getEmail();
    }

    @Override
    public String getDisplayName() {
        return primaryUserInfo.getDisplayName();
    }

    @Override
    public UserMetadataInfo getMetadata() {
        return this.metadata;
    }

    @Override
    public UserInfoList getUserInfo() {
        return new UserInfoWrapper(this);
    }

    @Override
    public List<? extends UserInfo> getProviderData() {
        return this.providerUserInfos;
    }

    @Override
    public String getPhoneNumber() {
        return primaryUserInfo.getPhoneNumber();
    }

    @Override
    public final List<String> getProviderIds() {
        return this.providerIds;
    }
    
    @Override
    public final void setTokenResponse(TokenResponse response) {
        // Rejects null, so after this call getAccessToken and getRefreshToken can dereference the
        // response; before any token is set they throw NullPointerException.
        this.tokenResponse = Preconditions.checkNotNull(response);
    }

    @Override
    public final FirebaseUser markNotAnonymous() {
        // Stores false, which isAnonymous then returns without re-checking the token or the
        // provider count.
        this.anonymous = Boolean.FALSE;
        return this;
    }

    @Override
    public final void setMultiFactorInfos(List<MultiFactorInfo> infos) {
        // A null or empty list becomes a null container, which getEnrolledFactors reports as an
        // empty list; entries that are not MultiFactorInfoImpl are dropped.
        this.multiFactorInfos = MultiFactorInfoList.fromInfos(infos);
    }
    
    @Override
    public final FirebaseApp getFirebaseApp() {
        // Resolved by name on each call, so the result is whatever app is registered under appName
        // at that moment.
        FirebaseApp app = FirebaseApp.getInstance(this.appName);
        return app;
    }
    
    public final List<ProviderUserInfo> getProviderUserInfo() {
        return this.providerUserInfos;
    }

    @Override
    public final TokenResponse getTokenResponse() {
        return this.tokenResponse;
    }

    @Override
    public final String getAccessToken() {
        return tokenResponse.getAccessToken();
    }

    @Override
    public final String getRefreshToken() {
        return getTokenResponse().getRefreshToken();
    }

    public final DefaultFirebaseUser setVersion(String version) {
        this.version = version;
        return this;
    }

    public final void setMetadata(UserMetadata metadata) {
        this.metadata = metadata;
    }

    public final void setAdditionalUserInfo(AdditionalUserInfo info) {
        this.additionalUserInfo = info;
    }

    public final void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public final boolean isNewUser() {
        return this.newUser;
    }

    public final AdditionalUserInfo getAdditionalUserInfo() {
        return this.additionalUserInfo;
    }

    private TokenResponse tokenResponse;
    private ProviderUserInfo primaryUserInfo;
    private String appName;
    private String className;
    private List<ProviderUserInfo> providerUserInfos;
    private List<String> providerIds;
    private String version;
    /**
     * Null means not yet computed; isAnonymous fills it and re-checks it unless it is false.
     */
    private Boolean anonymous;
    private UserMetadata metadata;
    private boolean newUser;
    private AdditionalUserInfo additionalUserInfo;
    private MultiFactorInfoList multiFactorInfos;
}
