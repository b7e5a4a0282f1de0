/*
 * Gson model of one prize attached to a challenge: its labels, full and thumbnail image URLs,
 * prize type and value, and a count of instances, each read from its snake_case key.
 */
package survey;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengePrize extends BaseData {

    @SerializedName("internal_name")
    @Expose
    private String internalName;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;
    @SerializedName("prize_type")
    @Expose
    private String prizeType;
    @SerializedName("prize")
    @Expose
    private String prize;
    /**
     * Boxed Integer, so an absent prize_instances key stays null instead of reading as zero.
     */
    @SerializedName("prize_instances")
    @Expose
    private Integer prizeInstances;


}
