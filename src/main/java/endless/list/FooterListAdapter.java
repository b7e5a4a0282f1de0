/*
 * Adds one optional footer row after the list items, inflated as either a progress layout or an
 * error layout. Callers set the footer's visibility and kind through plain flags and must send the
 * adapter notifications themselves. Both create and bind are final. Footer holders are made here
 * and skipped on bind. All other view types go to the base adapter, which calls
 * createItemViewHolder and bindItem.
 */
package endless.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.corekit.models.data.BaseData;

import java.util.List;

import app.resources.values.Layouts;

public abstract class FooterListAdapter<D extends BaseData, VH extends RecyclerView.ViewHolder> extends BaseListAdapter<D, VH> {

	public static final int VIEW_TYPE_FOOTER_PROGRESS = 333;
	public static final int VIEW_TYPE_FOOTER_ERROR = 444;

	private boolean footerShown = false;
	private boolean footerError = false;

	public static class ProgressViewHolder extends RecyclerView.ViewHolder {
		public ProgressViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class ErrorViewHolder extends RecyclerView.ViewHolder {
		public ErrorViewHolder(View itemView) {
			super(itemView);
		}
	}

	public FooterListAdapter(List<D> items) {
		super(items);
	}

	@Override
	public int getItemCount() {
		if (isFooterShown()) {
			if (!isListEmpty()) {
				// Example: 5 items with the footer shown give 6 rows, and position 5 is the
				// footer.
				return 1 + super.getItemCount();
			} else {
				// With an empty list the count stays at 1. getItemViewType compares against the
				// base count of 1, so that row has the empty type, and no footer row appears.
				return 1;
			}
		}
		return super.getItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		// super.getItemCount() is the number of item rows, or 1 for the empty row, so any position
		// at or past it is the footer.
		if (isFooterShown() && position >= super.getItemCount()) {
			return footerError ? VIEW_TYPE_FOOTER_ERROR : VIEW_TYPE_FOOTER_PROGRESS;
		} else {
			return super.getItemViewType(position);
		}
	}

	@Override
	public final void onBindViewHolder(VH holder, int position) {
		// Footer holders have nothing to bind.
		if (!(holder instanceof ProgressViewHolder) && !(holder instanceof ErrorViewHolder)) {
			super.onBindViewHolder(holder, position);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// 333 and 444 do not collide with the base adapter's item type 0 or empty type 111.
		if (viewType == VIEW_TYPE_FOOTER_PROGRESS) {
			View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.list_footer_progress, parent, false);
			holder = new ProgressViewHolder(view);
		} else if (viewType == VIEW_TYPE_FOOTER_ERROR) {
			View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.list_footer_error, parent, false);
			holder = new ErrorViewHolder(view);
		} else {
			holder = super.onCreateViewHolder(parent, viewType);
		}
		return (VH) holder;
	}

	public boolean isFooterError() {
		return footerError;
	}

	public boolean isFooterShown() {
		return footerShown;
	}
	public void setFooterShown(boolean footerShown) {
		this.footerShown = footerShown;
	}
	public void setFooterError(boolean footerError) {
		this.footerError = footerError;
	}

}
