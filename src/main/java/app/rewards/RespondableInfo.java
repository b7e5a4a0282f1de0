/*
 * Holds a boolean value, a code and a message read from JSON; Reward and RewardBase each carry one
 * under "respondable_info".
 */
package app.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RespondableInfo {
    @SerializedName("value")
    @Expose
    private boolean value;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
}
