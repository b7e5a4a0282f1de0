/*
 * Gson model of one choice in a list, holding an id, value, label and three image URL variants.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOption {

    /**
     * The JSON id key fills optionId; it is primitive, so it reads as 0 when absent.
     */
    @SerializedName("id")
    @Expose
    private int optionId;
    @SerializedName("value")
    @Expose
    private String optionValue;
    @SerializedName("label")
    @Expose
    private String optionLabel;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;
    @SerializedName("original_image_url")
    @Expose
    private String originalImageUrl;


}
