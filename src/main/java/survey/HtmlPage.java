/*
 * Gson model of a hosted HTML page: its id, texts, type, name, template version, URL, static files
 * and a raw blob string.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HtmlPage {

    /**
     * The JSON id key fills pageId and reads as 0 when it is absent.
     */
    @SerializedName("id")
    @Expose
    private int pageId;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("page_type")
    @Expose
    private String pageType;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("template_set_version_id")
    @Expose
    private int templateSetVersionId;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Each static_files element is read as a StaticFile holding a filename and a URL.
     */
    @SerializedName("static_files")
    @Expose
    private ArrayList<StaticFile> staticFiles;
    @SerializedName("generic_blob")
    @Expose
    private String genericBlob;

}
