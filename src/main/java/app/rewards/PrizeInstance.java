/*
 * Describes a single issued prize read from JSON, extending RewardBase so that it shares that
 * class's response, certificate and coupon fields. It links to its Reward and records a member
 * name and id, redemption and fulfillment states, the amount, unit and metric involved, a shipping
 * address, notes and a usage window.
 */
package app.rewards;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class PrizeInstance extends RewardBase {
    @SerializedName("fulfillment_status")
    @Expose
    private String fulfillmentStatus;
    @SerializedName("extra_json")
    @Expose
    private JsonElement extraJson;
    @SerializedName("reward")
    @Expose
    private Reward reward;
    @SerializedName("redemption_status")
    @Expose
    private String redemptionStatus;
    @SerializedName("member_name")
    @Expose
    private String memberName;
    @SerializedName("member_id")
    @Expose
    private String memberId;
    /**
     * A primitive double, so an absent key reads as 0.0 and cannot be told apart from an explicit
     * zero.
     */
    @SerializedName("redemption_amount")
    @Expose
    private double redemptionAmount;
    @SerializedName("metric_name")
    @Expose
    private String metricName;
    @SerializedName("redemption_unit")
    @Expose
    private String redemptionUnit;
    @SerializedName("metric_display_name")
    @Expose
    private String metricDisplayName;
    @SerializedName("metric_amount")
    @Expose
    private double metricAmount;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("shipping_address")
    @Expose
    private ShippingAddress shippingAddress;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;
    /**
     * Null, not an empty list, when the "notes" key is absent.
     */
    @SerializedName("notes")
    @Expose
    private List<Note> notes;
    @SerializedName("usage_start_date")
    @Expose
    private Date usageStartDate;
    @SerializedName("usage_end_date")
    @Expose
    private Date usageEndDate;
    /**
     * Declared as Object, so Gson builds generic maps, lists, strings, Doubles or Booleans from
     * whatever JSON arrives here.
     */
    @SerializedName("usage_schedule")
    @Expose
    private Object usageSchedule;
    @SerializedName("created_at")
    @Expose
    private Date createdAt;
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;
    /**
     * An int despite the plural key; a non-integral or non-numeric JSON value makes Gson fail to
     * parse the record.
     */
    @SerializedName("prize_instances")
    @Expose
    private int prizeInstances;
}
