/*
 * Pages a list like the linear endless fragment, with one difference: it can switch between the
 * inherited linear layout manager and a grid with getGridColumns columns. Whenever the recycler's
 * manager changes through setGridMode, the scroll listener is told the mode, so it reads positions
 * from the manager in use. After a successful page, a delayed recheck lets a page that does not
 * fill the screen start the next load. setThreshold also picks the layout while grid mode is on.
 */
package endless.list;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.common.DialogUtils;

public abstract class GridEndlessListFragment<A extends SimpleFooterListAdapter, V extends EndlessListView, P extends EndlessListPresenter<V>>
		extends BaseListFragment<V, P> implements EndlessListView {

	protected GridLayoutManager gridLayoutManager;
	protected GridEndlessScrollListener endlessListener;

	private boolean gridMode;

	@SuppressWarnings("unchecked")
	@Override
	public void onPaginationFinished(final boolean success) {
		A adapter = (A) recyclerView.getAdapter();
		if (adapter != null && endlessListener != null) {
			adapter.setFooterShown(!success);
			adapter.setFooterError(!success);
			// Footer rows change on success and on failure, so the whole list is refreshed.
			adapter.notifyDataSetChanged();
			endlessListener.onLoadComplete(false, success);
		}
		// The Handler posts to the looper of the calling thread. After 200 ms the check reads the
		// list as it is laid out then, not as it was at this call.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (endlessListener != null && success) {
					endlessListener.checkLoadMore(recyclerView);
				}
			}
		}, 200);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The column count is read once, here.
		gridLayoutManager = new GridLayoutManager(getActivity(), getGridColumns());
		endlessListener = new GridEndlessScrollListener(linearLayoutManager, gridLayoutManager) {
			@SuppressWarnings("unchecked")
			@Override
			public void onLoadMore(int currentPage) {
				A adapter = (A) recyclerView.getAdapter();
				if (adapter != null) {
					if (adapter.isFooterError()) {
						adapter.setFooterError(false);
					}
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
		// The listener starts in grid mode, while this fragment's gridMode flag stays false until
		// setGridMode is called.
		endlessListener.setGridMode(true);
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

	public void setGridMode(boolean value) {
		gridMode = value;
		if (gridMode) {
			recyclerView.setLayoutManager(gridLayoutManager);
		} else {
			recyclerView.setLayoutManager(linearLayoutManager);
		}
		// Without this the listener would read counts and positions from the manager that is not
		// attached.
		endlessListener.setGridMode(gridMode);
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
			// In grid mode a positive threshold shows the grid and zero or below shows the linear
			// list. Example: setThreshold(0) in grid mode switches to linear and also stops
			// further loads, because no count is below 0.
			if (isGridMode()) {
				if (threshold > 0) {
					recyclerView.setLayoutManager(gridLayoutManager);
				} else {
					recyclerView.setLayoutManager(linearLayoutManager);
				}
			}
		} else {
			Log.e("EndlessList", "Endless Scroll Listener is NULL!");
		}
	}

	/**
	 * Subclasses override this to change the grid's column count, which is 2 here.
	 */
	protected int getGridColumns() {
		return 2;
	}

	public int getThreshold() {
		// Only valid after onCreateView, which creates endlessListener.
		return endlessListener.getVisibleThreshold();
	}

	public boolean isGridMode() {
		return gridMode;
	}

}
