/*
 * The presenter calls these to end a page load and to show an error.
 */
package endless.list;

import com.solvarix.uikit.architecture.refreshable.RefreshableView;

public interface EndlessListView extends RefreshableView {

	void onPaginationFinished(boolean success);

	void showErrorMessage(String message);

}
