package auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * What a pending second-factor sign-in carries from its first step to its second.
 */
public abstract class SessionCredentialBase extends AbstractSafeParcelable {
}
