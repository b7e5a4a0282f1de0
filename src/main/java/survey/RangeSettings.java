/*
 * Serializable Gson model for a range or list answer: image URLs, min and max values with their
 * labels, the list type and an answer limit.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RangeSettings implements Serializable {

    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;
    @SerializedName("original_image_url")
    @Expose
    private String originalImageUrl;

    /**
     * The max and min values are Strings, not numbers, so callers must parse them; a numeric JSON
     * value is still read into these fields as text.
     */
    @SerializedName("max_value")
    @Expose
    private String maxValue;
    @SerializedName("min_value")
    @Expose
    private String minValue;

    @SerializedName("min_text")
    @Expose
    private String minText;
    @SerializedName("max_text")
    @Expose
    private String maxText;

    @SerializedName("list_type")
    @Expose
    private String listType;
    /**
     * Primitive int, so an absent max_number_of_answer reads as 0.
     */
    @SerializedName("max_number_of_answer")
    @Expose
    private int maxNumberOfAnswer;


}
