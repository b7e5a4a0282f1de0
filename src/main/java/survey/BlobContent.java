/*
 * Gson base model with two string keys, subtype and generic_blob, which HtmlGameContent extends by
 * adding a nested html_game page.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlobContent {

    @SerializedName("subtype")
    @Expose
    private String subtype;
    @SerializedName("generic_blob")
    @Expose
    private String genericBlob;
}
