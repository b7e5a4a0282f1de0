/*
 * Gson model holding an access token and user id, read from the access_token and user_id JSON
 * keys.
 */
package facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthTokenPayload {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("user_id")
    @Expose
    private String userId;

}
