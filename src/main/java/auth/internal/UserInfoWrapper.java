/*
 * Exposes a user's enrolled second factors through the UserInfoList type, asking the user for its
 * current factors on each call instead of copying them.
 */
package auth.internal;

import java.util.List;

import auth.MultiFactorInfo;
import auth.UserInfoList;

import com.google.android.gms.common.internal.Preconditions;

public final class UserInfoWrapper extends UserInfoList {

    private final DefaultFirebaseUser user;

    public UserInfoWrapper(DefaultFirebaseUser user) {
        Preconditions.checkNotNull(user);
        this.user = user;
    }

    @Override
    public final List<MultiFactorInfo> getUserInfos() {
        return user.getEnrolledFactors();
    }
}
