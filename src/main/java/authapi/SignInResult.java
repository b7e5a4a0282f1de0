package authapi;

import java.util.List;

import auth.AdditionalUserInfo;
import auth.MultiFactorInfo;

/**
 * The first step of a sign-in that needs a second factor: the factors to choose from and the
 * refresh token the second step continues with.
 */
public class SignInResult {

    private final List<MultiFactorInfo> multiFactorInfos;
    private final String refreshToken;
    private final AdditionalUserInfo additionalUserInfo;

    public SignInResult(List<MultiFactorInfo> multiFactorInfos, String refreshToken, AdditionalUserInfo additionalUserInfo) {
        this.multiFactorInfos = multiFactorInfos;
        this.refreshToken = refreshToken;
        this.additionalUserInfo = additionalUserInfo;
    }

    public List<MultiFactorInfo> getMultiFactorInfos() {
        return multiFactorInfos;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
