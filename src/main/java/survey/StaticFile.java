/*
 * Gson model pairing a static file's name with its URL.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticFile {

    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("url")
    @Expose
    private String url;
}
