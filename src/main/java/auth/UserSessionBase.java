package auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A sign-in that waits for a second factor.
 */
public abstract class UserSessionBase extends AbstractSafeParcelable {

    public abstract SessionCredentialBase getCredential();
}
