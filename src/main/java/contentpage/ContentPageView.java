/*
 * Contract through which the presenter hands a loaded content page to its view.
 */
package contentpage;

import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.uikit.architecture.lce.LceView;

public interface ContentPageView extends LceView {
    void showPage(ContentPage contentPage);
}
