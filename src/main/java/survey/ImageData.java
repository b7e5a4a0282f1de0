/*
 * Gson model wrapping a single image URL, read from image_url.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageData {

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

}
