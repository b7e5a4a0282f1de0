/*
 * Tracks whether a page load is running and reports its end to the view. finishLoading calls
 * onPaginationFinished only while the flag is set, so a second result after the first does not
 * reach it. onDataLoaded still calls onLoadSuccess every time.
 */
package endless.list;

import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.uikit.architecture.refreshable.RefreshablePresenter;

public abstract class EndlessListPresenter<V extends EndlessListView> extends RefreshablePresenter<V> {

	private boolean loading;

	private void finishLoading(boolean success) {
		if (loading) {
			loading = false;
			getView().onPaginationFinished(success);
		}
	}

	public void onLoadError(String message) {
		getView().showErrorMessage(message);
		finishLoading(false);
	}

	public void onDataLoaded(BaseData data){
		getView().onLoadSuccess();
		finishLoading(true);
	}

	public boolean isLoading() {
		return loading;
	}

	public void startLoading(int page) {
		loading = true;
	}

}
