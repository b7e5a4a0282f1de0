/*
 * Serializable Gson model holding the standard, thumbnail and original image URLs; all three
 * fields are Strings, so Java serialization can store it.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageUrls implements Serializable {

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
