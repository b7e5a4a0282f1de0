/*
 * Gathers the fields that PrizeInstance inherits: a response object, a respondable flag with its
 * RespondableInfo and message, and an optional Certificate and Coupon, all read from JSON.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardBase extends BaseData {
    @SerializedName("reward_response")
    @Expose
    private RewardResponse rewardResponse;
    @SerializedName("reward_respondable")
    @Expose
    private boolean rewardRespondable;
    @SerializedName("respondable_info")
    @Expose
    private RespondableInfo respondableInfo;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    @SerializedName("certificate")
    @Expose
    private Certificate certificate;
    @SerializedName("coupon")
    @Expose
    private Coupon coupon;

    /**
     * Maps the key "embedded" without an underscore, unlike Reward's "_embedded".
     */
    @SerializedName("embedded")
    @Expose
    private JsonElement embedded;
}
