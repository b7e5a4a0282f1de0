/*
 * Gson model of the text, image, content type, hashtags and URLs used to build a Facebook share
 * post.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FacebookShareSettings {

    @SerializedName("facebook_post_title")
    @Expose
    private String facebookPostTitle;
    @SerializedName("facebook_post_body")
    @Expose
    private String facebookPostBody;
    @SerializedName("facebook_url_display_name")
    @Expose
    private String facebookUrlDisplayName;
    @SerializedName("suggested_image")
    @Expose
    private String suggestedImage;
    @SerializedName("content_type")
    @Expose
    private String contentType;
    @Expose
    private List<String> hashtags = new ArrayList<>();
    /**
     * Same rule as hashtags: the key is urls, and it defaults to an empty list.
     */
    @Expose
    private List<String> urls = new ArrayList<>();


}
