/*
 * Decides when to ask for the next page while the list scrolls. It reads the item count and the
 * first visible position from the linear or the grid manager, depending on gridMode. When it is
 * not loading, the total is under visibleThreshold and the end of the list is visible, it bumps
 * the page and calls onLoadMore. It then stays in loading until the count has grown or reached the
 * threshold. The owner uses onLoadComplete and reset to clear loading, roll back the page or start
 * over.
 */
package endless.list;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridEndlessScrollListener extends RecyclerView.OnScrollListener {

	private int visibleThreshold;
	private int currentPage = 1;
	private int previousTotalItemCount = 0;
	private boolean loading = false;
	private final LinearLayoutManager linearLayoutManager;
	private final GridLayoutManager gridLayoutManager;
	private boolean gridMode;

	public abstract void onLoadMore(int currentPage);

	public GridEndlessScrollListener(LinearLayoutManager linearLayoutManager, GridLayoutManager gridLayoutManager) {
		this.linearLayoutManager = linearLayoutManager;
		this.gridLayoutManager = gridLayoutManager;
	}

	public void checkLoadMore(RecyclerView recyclerView) {
		int visibleItemCount = recyclerView.getChildCount();
		int totalItemCount, firstVisibleItem;
		if (!gridMode) {
			totalItemCount = linearLayoutManager.getItemCount();
			firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
		} else {
			totalItemCount = gridLayoutManager.getItemCount();
			firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
		}
		if (loading) {
			// Example: a load starts at 10 rows, and the footer makes it 11. A difference of 1
			// keeps loading set. A page arriving at 20 clears it and records 20.
			if (totalItemCount - previousTotalItemCount > 1 || totalItemCount >= visibleThreshold) {
				loading = false;
				previousTotalItemCount = totalItemCount;
			}
		} else if (totalItemCount < visibleThreshold
				&& (firstVisibleItem + visibleItemCount >= totalItemCount)
				&& totalItemCount < visibleThreshold) {
			currentPage++;
			onLoadMore(currentPage);
			loading = true;
			// This records the count from before onLoadMore added the footer, so the footer alone
			// does not end the loading state.
			previousTotalItemCount = totalItemCount;
		}
	}

	public void onLoadComplete(boolean success, boolean allowMore) {
		loading = success;
		if (!allowMore) {
			// After a failure the page goes back by one, so the retry asks for the same page.
			currentPage--;
		}
	}

	public void reset() {
		// Only the page and the baseline change here; the loading flag is left as it is.
		currentPage = 1;
		previousTotalItemCount = 0;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		checkLoadMore(recyclerView);
	}

	public void setGridMode(boolean gridMode) {
		this.gridMode = gridMode;
	}

	public void setVisibleThreshold(int threshold) {
		visibleThreshold = threshold;
	}

	public int getVisibleThreshold() {
		return visibleThreshold;
	}
}
