/*
 * Models a reward delivered as JSON and deserialized by Gson, extending FavoritesData. Besides
 * images, flags, display texts and colors, it nests RespondableInfo, RewardProperties and
 * TrackingCode objects and three lists: RewardCategory entries, RewardAttribute entries and
 * RewardConfiguration entries. Several open-ended parts stay as raw JsonElement or Object values,
 * so their shape is left to the caller. The only accessor exposes the metric amount.
 */
package app.rewards;

import com.solvarix.corekit.models.data.FavoritesData;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Reward extends FavoritesData {
    @SerializedName("layout_id")
    @Expose
    private String layoutId;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;
    @SerializedName("original_image_url")
    @Expose
    private String originalImageUrl;
    @SerializedName("awarded")
    @Expose
    private boolean awarded;
    @SerializedName("redeemable")
    @Expose
    private boolean redeemable;
    @SerializedName("respondable")
    @Expose
    private boolean respondable;
    @SerializedName("respondable_info")
    @Expose
    private RespondableInfo respondableInfo;
    @SerializedName("extra_json")
    @Expose
    private JsonElement extraJson;
    @SerializedName("business_value")
    @Expose
    private double businessValue;
    @SerializedName("metric_amount")
    @Expose
    private double metricAmount;
    @SerializedName("metric_name")
    @Expose
    private String metricName;
    /**
     * Typed as Object because the JSON shape is not fixed here: Gson yields a Double for a number
     * such as 5, a String for text, a map for an object, or null.
     */
    @SerializedName("minimum_metric")
    @Expose
    private Object minimumMetric;
    @SerializedName("maximum_metric")
    @Expose
    private Object maximumMetric;
    @SerializedName("properties")
    @Expose
    private RewardProperties properties;
    @SerializedName("target_url")
    @Expose
    private String targetUrl;
    @SerializedName("internal_url")
    @Expose
    private String internalUrl;
    @SerializedName("address_required")
    @Expose
    private boolean addressRequired;
    @SerializedName("tracking_code")
    @Expose
    private TrackingCode trackingCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;
    @SerializedName("acceptance_required")
    @Expose
    private boolean acceptanceRequired;
    @SerializedName("acceptance_text")
    @Expose
    private String acceptanceText;
    @SerializedName("acceptance_url")
    @Expose
    private String acceptanceUrl;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("response_count")
    @Expose
    private int responseCount;
    @SerializedName("internal_name")
    @Expose
    private String internalName;
    @SerializedName("rank")
    @Expose
    private int rank;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Maps the underscore-prefixed "_embedded" key into a raw JsonElement and leaves its contents
     * to the caller.
     */
    @SerializedName("_embedded")
    @Expose
    private JsonElement embedded;
    @SerializedName("draw_date")
    @Expose
    private Date drawDate;
    @SerializedName("points")
    @Expose
    private double points;
    /**
     * This field and metricName read the separate JSON keys "metric" and "metric_name", and the
     * code keeps both values.
     */
    @SerializedName("metric")
    @Expose
    private String metric;
    @SerializedName("metric_display_name")
    @Expose
    private String metricDisplayName;
    @SerializedName("start_date")
    @Expose
    private Date startDate;
    @SerializedName("end_date")
    @Expose
    private Date endDate;
    @SerializedName("response_start_date")
    @Expose
    private Date responseStartDate;
    @SerializedName("response_end_date")
    @Expose
    private Date responseEndDate;
    /**
     * Parsed as a Date like the other date fields, so the JSON value must be in a date format the
     * Gson instance accepts, or deserialization of the whole reward fails.
     */
    @SerializedName("response_schedule")
    @Expose
    private Date responseSchedule;
    /**
     * A JSON array of strings; null when the key is absent.
     */
    @SerializedName("redeem_options")
    @Expose
    private String[] redeemOptions;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("subheading")
    @Expose
    private String subheading;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("heading_color")
    @Expose
    private String headingColor;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("bgcolor")
    @Expose
    private String bgcolor;
    @SerializedName("heading_bgcolor")
    @Expose
    private String headingBgcolor;
    @SerializedName("image1_bg")
    @Expose
    private String image1Bg;
    /**
     * The "required_attributes" key holds RewardCategory objects, each carrying its own
     * RewardAttribute list. The explicit null initializers on these three lists match what Gson
     * leaves when a key is missing, so callers must null-check rather than expect empty lists.
     */
    @SerializedName("required_attributes")
    @Expose
    private List<RewardCategory> requiredAttributes = null;
    @SerializedName("reward_attributes")
    @Expose
    private List<RewardAttribute> rewardAttributes = null;
    @SerializedName("reward_configuration")
    @Expose
    private List<RewardConfiguration> rewardConfiguration = null;

    /**
     * Returns the number parsed from "metric_amount", or 0.0 when the key was absent, because the
     * field is a primitive double.
     */
    public double getMetricAmount() {
        return metricAmount;
    }
}
