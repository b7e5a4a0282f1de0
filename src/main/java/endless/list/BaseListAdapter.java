package endless.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.corekit.models.data.BaseData;

import java.util.List;

import app.resources.values.Ids;
import app.resources.values.Layouts;
import app.resources.values.Strings;

/**
 * An empty or null list is shown as one full-height row with a message instead of zero rows.
 */
public abstract class BaseListAdapter<D extends BaseData, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private static final int VIEW_TYPE_ITEM = 0;
	private static final int VIEW_TYPE_EMPTY = 111;

	/**
	 * The caller's list is kept, not copied. addItems, clearItems and removeItem change it, and
	 * getItems returns it.
	 */
	private final List<D> items;

	private int emptyMessageRes = Strings.list_empty_message;

	private int pendingPosition = -1;

	public static class EmptyViewHolder extends RecyclerView.ViewHolder {
		public EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}

	public BaseListAdapter(List<D> items) {
		this.items = items;
	}

	/**
	 * Needs a non-null list, although isListEmpty accepts null.
	 */
	public void addItems(List<D> items) {
		this.items.addAll(items);
		// Full refresh, because going from empty to non-empty changes the type of row 0.
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		// Full refresh, because the cleared list is shown as the single empty row.
		notifyDataSetChanged();
	}

	public D removeItem(int position) {
		D item = null;
		// A negative or out-of-range position changes nothing and returns null.
		if (items.size() > 0 && position >= 0 && position < items.size()) {
			item = items.remove(position);
			if (isListEmpty()) {
				notifyDataSetChanged();
			} else {
				notifyItemRemoved(position);
			}
		}
		return item;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(VH holder, int position) {
		// Keeps bindItem from ever receiving the empty row.
		if (!(holder instanceof EmptyViewHolder) && !isListEmpty()) {
			bindItem(holder, position);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_EMPTY) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(Layouts.list_empty, parent, false);
			//item height assigned to parent height
			itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			((TextView) itemView.findViewById(Ids.empty_message)).setText(emptyMessageRes);
			return (VH) new EmptyViewHolder(itemView);
		}
		return createItemViewHolder(parent, viewType);
	}

	/**
	 * Should do all item specific binding operations
	 *
	 * @param holder   item viewholder to be bound
	 * @param position adapter item position
	 */
	protected abstract void bindItem(VH holder, int position);

	/**
	 * Create item specific recyclerview viewholder
	 *
	 * @param parent   parent view to attach item view
	 * @param viewType item view type
	 * @return return item viewholder
	 */
	protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

	public List<D> getItems() {
		return items;
	}

	protected D getItem(int position) {
		return items.get(position);
	}

	public int getPendingPosition() {
		return pendingPosition;
	}

	@Override
	public int getItemCount() {
		// The empty row counts as one. Example: 0 items give 1, 3 items give 3.
		return isListEmpty() ? 1 : items.size();
	}

	//determine viewtype for adapter item
	@Override
	public int getItemViewType(int position) {
		if (isListEmpty()) {
			return VIEW_TYPE_EMPTY;
		}
		// All item rows share type 0. Subclasses that add types must avoid 0 and 111.
		return VIEW_TYPE_ITEM;
	}

	protected boolean isListEmpty() {
		// A null list is treated the same as an empty one.
		return items == null || items.isEmpty();
	}
}
