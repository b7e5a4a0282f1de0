/*
 * Groups reward attributes under a named, labelled category with a status and a description;
 * Reward lists these under "required_attributes".
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardCategory extends BaseData {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Uses the same RewardAttribute type as Reward's own attribute list.
     */
    @SerializedName("reward_attributes")
    @Expose
    private List<RewardAttribute> rewardAttributes = null;
}
