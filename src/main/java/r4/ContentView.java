/*
 * Receives a loaded content page or the error text of a failed load.
 */
package r4;

import com.solvarix.content.core.model.contentpages.ContentPage;

public interface ContentView {
    void onContentPageLoaded(ContentPage contentPage);

    void onContentError(String message);
}
