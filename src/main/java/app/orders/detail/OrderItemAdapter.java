/*
 * Feeds order items to a RecyclerView, inflating one row layout per holder and leaving all
 * formatting to OrderItemViewHolder.bindItem. The list passed in is held directly, and addItems
 * appends to that same list.
 */
package app.orders.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelor.cobs.R;
import com.tormelor.cobs.orders.model.OrderItem;

import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemViewHolder> {
	/**
	 * The caller's list instance itself, so later changes the caller makes to it appear after the
	 * next refresh.
	 */
	private List<OrderItem> items;

	public OrderItemAdapter(List<OrderItem> items) {
		this.items = items;
	}

	/**
	 * Appends to the held list, so that list must be mutable. notifyDataSetChanged rebinds every
	 * row, not only the new ones.
	 */
	public void addItems(List<OrderItem> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View itemView = inflater.inflate(R.layout.list_item_order_item, parent, false);
		OrderItemViewHolder viewHolder = new OrderItemViewHolder(itemView);
		return viewHolder;
	}

	private OrderItem getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public void onBindViewHolder(OrderItemViewHolder holder, int position) {
		OrderItem item = getItem(position);
		holder.bindItem(item);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}
}
