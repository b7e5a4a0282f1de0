/*
 * BlobContent whose nested html_game key is read as an HtmlPage.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HtmlGameContent extends BlobContent {

    @SerializedName("html_game")
    @Expose
    private HtmlPage htmlGame;
}
