/*
 * Describes one reward configuration with its metric, SKU, images, respondable flag and an array
 * of attribute values, read from JSON.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardConfiguration extends BaseData {
    @SerializedName("metric_name")
    @Expose
    private String metricName;
    /**
     * Held as a String, while Reward and PrizeInstance read "metric_amount" as a double; Gson
     * still accepts a JSON number here by keeping its text.
     */
    @SerializedName("metric_amount")
    @Expose
    private String metricAmount;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;
    @SerializedName("respondable")
    @Expose
    private boolean respondable;
    @SerializedName("attribute_combination")
    @Expose
    private String[] attributeCombination;
}
