/*
 * Gson model of one challenge as delivered in JSON, with each snake_case key mapped onto a private
 * field through @SerializedName and filled by reflection. It nests a RespondableInfo, a list of
 * ChallengePrize entries and an untyped response_setting object, alongside schedule dates, metric
 * and award amounts, display colors and image URLs. Only id and responseType are readable through
 * getters. Renaming a JSON key means changing only its annotation.
 */
package survey;

import com.solvarix.corekit.models.data.FavoritesData;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.rewards.RespondableInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ChallengeResponse extends FavoritesData implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("response_message")
    @Expose
    private String responseMessage;
    @SerializedName("tracking_code")
    @Expose
    private String trackingCode;
    /**
     * Declared as List<Object>, so Gson keeps each poll_result element in its generic form (maps,
     * lists, doubles, strings, booleans) because no element type is fixed.
     */
    @SerializedName("poll_result")
    @Expose
    private List<Object> pollResult;

    /**
     * Primitive, so a missing or null acceptance_required key reads as false.
     */
    @SerializedName("acceptance_required")
    @Expose
    private boolean acceptanceRequired;
    @SerializedName("acceptance_text")
    @Expose
    private String acceptanceText;
    @SerializedName("acceptance_url")
    @Expose
    private String acceptanceUrl;

    @SerializedName("respondable_info")
    @Expose
    private RespondableInfo respondableInfo;
    @SerializedName("target_url")
    @Expose
    private String targetUrl;
    @SerializedName("internal_url")
    @Expose
    private String internalUrl;
    /**
     * Date fields are parsed with the date format configured on the Gson instance; a string it
     * cannot parse makes the whole deserialization throw.
     */
    @SerializedName("response_start_date")
    @Expose
    private Date responseStartDate;
    @SerializedName("response_end_date")
    @Expose
    private Date responseEndDate;
    @SerializedName("response_schedule")
    @Expose
    private String responseSchedule;
    @SerializedName("internal_name")
    @Expose
    private String internalName;
    @SerializedName("response_type")
    @Expose
    private String responseType;
    @SerializedName("start_period")
    @Expose
    private Date startPeriod;
    @SerializedName("end_period")
    @Expose
    private Date endPeriod;
    @SerializedName("metric")
    @Expose
    private String metric;
    @SerializedName("metric_name")
    @Expose
    private String metricName;
    /**
     * Primitive doubles, so an absent metric_amount or award_amount reads as 0.0 and cannot be
     * told apart from an explicit zero.
     */
    @SerializedName("metric_amount")
    @Expose
    private double metricAmount;
    @SerializedName("award_amount")
    @Expose
    private double awardAmount;
    @SerializedName("metric_display_name")
    @Expose
    private String metricDisplayName;

    @SerializedName("heading_color")
    @Expose
    private String headingColor;
    @SerializedName("heading_bgcolor")
    @Expose
    private String headingBgcolor;
    @SerializedName("image1_bg")
    @Expose
    private String image1Bg;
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

    @SerializedName("trigger_activity_type")
    @Expose
    private String triggerActivityType;
    @SerializedName("business_value")
    @Expose
    private String businessValue;
    @SerializedName("show_as_alert")
    @Expose
    private boolean showAsAlert;
    /**
     * JsonObject keeps response_setting as an unparsed tree that readers must query themselves; a
     * value that is not a JSON object makes Gson throw during deserialization.
     */
    @SerializedName("response_setting")
    @Expose
    private JsonObject responseSetting;

    @SerializedName("challenge_prizes")
    @Expose
    private List<ChallengePrize> challengePrizes;

    /**
     * Returns the primitive id, which is 0 when the payload had no id key.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the raw response_type string, or null when the key was absent; no set of allowed
     * values is checked here.
     */
    public String getResponseType() {
        return responseType;
    }


}
