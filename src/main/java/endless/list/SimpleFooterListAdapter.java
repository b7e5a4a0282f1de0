/*
 * Adds an optional progress or error footer row after the base adapter's rows, and it does so even
 * when the only row is the empty message. Callers set the footer flags and send the notifications.
 * Both create and bind are final. Footer holders are handled here, and all other view types go to
 * the base adapter's createItemViewHolder and bindItem. The grid fragment uses this adapter.
 */
package endless.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.corekit.models.data.BaseData;

import java.util.List;

import app.resources.values.Layouts;

public abstract class SimpleFooterListAdapter<D extends BaseData, VH extends RecyclerView.ViewHolder> extends BaseListAdapter<D, VH> {

	public static final int VIEW_TYPE_FOOTER_PROGRESS = 333;
	public static final int VIEW_TYPE_FOOTER_ERROR = 444;

	private boolean footerShown = false;
	/**
	 * Left at the Java default of false until setFooterError is called.
	 */
	private boolean footerError;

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

	public SimpleFooterListAdapter(List<D> items) {
		super(items);
	}

	@Override
	public int getItemCount() {
		int total = super.getItemCount();
		// The footer is always one extra row. An empty list shows 2 rows, the empty message at
		// position 0 and the footer at position 1.
		return isFooterShown() ? total + 1 : total;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions at or past the base count are the footer. Example: 4 items give a footer at
		// position 4.
		if (isFooterShown() && position >= super.getItemCount()) {
			return footerError ? VIEW_TYPE_FOOTER_ERROR : VIEW_TYPE_FOOTER_PROGRESS;
		} else {
			return super.getItemViewType(position);
		}
	}

	@Override
	public final void onBindViewHolder(VH holder, int position) {
		// Footer rows are never bound; they show their inflated layout as it is.
		if (!(holder instanceof ProgressViewHolder) && !(holder instanceof ErrorViewHolder)) {
			super.onBindViewHolder(holder, position);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// These view types are distinct from the base adapter's 0 and 111, so footer and item
		// holders are never mixed up on recycling.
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
