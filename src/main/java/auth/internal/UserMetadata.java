/*
 * Holds the last sign-in and creation timestamps, with no setters, and carries them as JSON or as
 * a safe parcel. fromJson and toJson use the same two key names. writeToParcel uses field ids 1
 * and 2, which MetadataCreator reads back.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserMetadata implements auth.UserMetadataInfo
{

    public static final Parcelable.Creator<UserMetadata> CREATOR = new MetadataCreator();
    private long lastSignInTimestamp;
    private long creationTimestamp;

    public UserMetadata(long lastSignTimestamp, long creationTimeStamp) {
        this.lastSignInTimestamp = lastSignTimestamp;
        this.creationTimestamp = creationTimeStamp;
    }

    public static UserMetadata fromJson(JSONObject json) {
        // Returns null for null input and for JSON that lacks either key or holds a non-numeric
        // value, since getLong throws JSONException; callers must handle a null result.
        if (json == null) {
            return null;
        }

        try {
            long lastSignTimestamp = json.getLong("lastSignInTimestamp");
            long creationTimestamp = json.getLong("creationTimestamp");
            return new UserMetadata(lastSignTimestamp, creationTimestamp);
        }
        catch (JSONException e) {
            return null;
        }
    }

    public final JSONObject toJson() {
        // put only throws for a null key, which these constant keys are not, so the returned
        // object holds both timestamps.
        JSONObject json = new JSONObject();

        try {
            json.put("lastSignInTimestamp", this.lastSignInTimestamp);
            json.put("creationTimestamp", this.creationTimestamp);
        }
        catch (JSONException ignored) {
        }

        return json;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest,1, this.getLastSignInTimestamp());
        SafeParcelWriter.writeLong(dest,2, this.getCreationTimestamp());
        SafeParcelWriter.finishObjectHeader(dest,begin);
    }

    public final long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    public final long getLastSignInTimestamp() {
        return this.lastSignInTimestamp;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
