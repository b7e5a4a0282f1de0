/*
 * Gson model of the outcome of responding to a challenge: the submission record, whether the
 * challenge can still be responded to, the prize id, a secondary prize and a message.
 */
package survey;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeResult extends BaseData {

    @SerializedName("challenge_response")
    @Expose
    private SubmissionData challengeResponse;
    @SerializedName("challenge_respondable")
    @Expose
    private boolean challengeRespondable;
    /**
     * Primitive int, so an absent challenge_prize_id reads as 0.
     */
    @SerializedName("challenge_prize_id")
    @Expose
    private int challengePrizeId;
    /**
     * Left as a raw JsonObject tree.
     */
    @SerializedName("secondary_prize")
    @Expose
    private JsonObject secondaryPrize;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;
}
