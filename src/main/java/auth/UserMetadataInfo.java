package auth;

import android.os.Parcelable;

/**
 * When a user was created and when it last signed in, in milliseconds since the epoch.
 */
public interface UserMetadataInfo extends Parcelable {

    long getCreationTimestamp();

    long getLastSignInTimestamp();
}
