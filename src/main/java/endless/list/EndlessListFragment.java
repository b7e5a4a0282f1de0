/*
 * Adds page-by-page loading to a list fragment. onCreateView installs a scroll listener. When the
 * listener fires, it shows the adapter footer and asks the presenter for the next page. The
 * presenter answers through onPaginationFinished, which hides the footer on success or keeps it as
 * an error row on failure. After a successful refresh, the listener's paging is reset and checked
 * at once, so a short list can ask for more without scrolling.
 */
package endless.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.DialogUtils;

public abstract class EndlessListFragment<A extends FooterListAdapter, V extends EndlessListView, P extends EndlessListPresenter<V>>
		extends BaseListFragment<V, P> implements EndlessListView {

	protected LinearEndlessScrollListener endlessListener;

	@SuppressWarnings("unchecked")
	@Override
	public void onPaginationFinished(final boolean success) {
		A adapter = (A) recyclerView.getAdapter();
		if (adapter != null && endlessListener != null) {
			// Failure leaves the footer shown in its error form.
			adapter.setFooterShown(!success);
			adapter.setFooterError(!success);
			adapter.notifyDataSetChanged();
			// This clears the listener's loading flag. On failure it also steps the page number
			// back, so the next trigger asks for the same page again.
			endlessListener.onLoadComplete(false, success);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// This needs recyclerView and linearLayoutManager, which super.onCreateView sets up.
		endlessListener = new LinearEndlessScrollListener(linearLayoutManager) {
			@Override
			public void onLoadMore(int currentPage) {
				A adapter = (A) recyclerView.getAdapter();
				if (adapter != null) {
					if (adapter.isFooterError()) {
						adapter.setFooterError(false);
					}
					// The row counts before and after showing the footer decide which notify call
					// is made. If the count grew, the footer is a new last row and is inserted. If
					// it did not grow, the last row is rebound instead. Two cases keep the count
					// the same: the footer was already shown, as an error being retried, or the
					// list is empty, where the count stays at 1.
					int countBefore = adapter.getItemCount();
					adapter.setFooterShown(true);
					int countAfter = adapter.getItemCount();
					if (countAfter > countBefore) {
						adapter.notifyItemInserted(countAfter - 1);
					} else if (countAfter > 0) {
						adapter.notifyItemChanged(countAfter - 1);
					}
					getPresenter().startLoading(currentPage);
				}
			}
		};
		recyclerView.addOnScrollListener(endlessListener);
		return v;
	}

	@Override
	public void onFinishRefresh(boolean successful) {
		super.onFinishRefresh(successful);
		if (endlessListener != null && successful) {
			endlessListener.reset();
			endlessListener.checkLoadMore(recyclerView);
		}
	}

	@Override
	public void showErrorMessage(String message) {
		if (mErrorView != null) {
			DialogUtils.showSnackbar(mErrorView, message);
		}
	}

	public void setThreshold(int threshold) {
		if (endlessListener != null) {
			endlessListener.setVisibleThreshold(threshold);
		} else {
			// A threshold set before onCreateView is dropped after this log line.
			Log.e("EndlessList", "Endless Scroll Listener is NULL!");
		}
	}

}
