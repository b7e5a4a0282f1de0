/*
 * Describes one image option with a key, a label, and full and thumbnail image URLs, read from
 * JSON; unlike most types here it has no base class.
 */
package app.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageChoice {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
}
