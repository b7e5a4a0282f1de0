package auth;

import java.util.List;

/**
 * The second factors a user has enrolled.
 */
public abstract class UserInfoList {

    public abstract List<MultiFactorInfo> getUserInfos();
}
