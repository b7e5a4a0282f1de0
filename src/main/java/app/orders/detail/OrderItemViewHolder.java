/*
 * Fills one order-item row with a name, an amount, a base price line built from quantity and unit
 * price, and a coupon line for positive discounts. Quantity, price and discount arrive as strings.
 * They are parsed only to choose visibility and format, and the displayed text is formatted from
 * the original strings by UiUtils.
 */
package app.orders.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormelor.cobs.R;
import com.tormelor.cobs.orders.model.OrderItem;

import app.activity.Numbers;
import app.support.UiUtils;

public class OrderItemViewHolder extends RecyclerView.ViewHolder {

	public TextView nameView, basePriceView, amountView, couponView;

	public OrderItemViewHolder(View itemView) {
		super(itemView);
		nameView = itemView.findViewById(R.id.text_view_name);
		basePriceView = itemView.findViewById(R.id.text_view_base_price);
		amountView = itemView.findViewById(R.id.text_view_amount);
		couponView = itemView.findViewById(R.id.text_view_coupon);
	}

	public void bindItem(OrderItem orderItem) {
		Context context = itemView.getContext();
		// A null item changes nothing, so a recycled row keeps the text it last showed.
		if (orderItem != null) {
			String name;
			// Name
			if (!TextUtils.isEmpty(orderItem.getName())) {
				name = orderItem.getName();
				
				nameView.setText(name);
				nameView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the name's space in the layout, unlike the GONE used for the
				// lines below.
				nameView.setVisibility(View.INVISIBLE);
			}
			// Amount
			UiUtils.setAmountText(context, amountView, orderItem.getAmount());

			// Base price and quantity
			String quantity = null, weight = null, price = null;
			// A whole value such as "3.0" is formatted with false and a fractional one such as
			// "1.5" with true. An unparsable quantity leaves quantity null, which hides the base
			// price line.
			Double weightValue = Numbers.parseDoubleOrNull(orderItem.getQuantity());
			if (weightValue != null) {
				if (weightValue % 1 == 0) {
					quantity = UiUtils.formatAmount(orderItem.getQuantity(), false);
				} else {
					quantity = UiUtils.formatAmount(orderItem.getQuantity(), true);
				}
			}
			
			Double priceValue = Numbers.parseDoubleOrNull(orderItem.getBasePrice());
			if (priceValue != null) {
				// A negative price selects a separate format string. Either string is filled with
				// the quantity first and the formatted price second.
				if (priceValue < 0) {
					price = context.getString(R.string.negative_base_price_without_weight);
				} else {
					price = context.getString(R.string.base_price_without_weight);
				}
				// weight receives the formatted base price, which fills the second placeholder.
				weight = UiUtils.formatAmount(orderItem.getBasePrice(), true);
			}

			// All three parts are required, so a failed parse of either quantity or price hides
			// the whole line.
			if (TextUtils.isEmpty(quantity) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(price)) {
				basePriceView.setVisibility(View.GONE);
			} else {
				String baseTxt = String.format(price, quantity, weight);
				basePriceView.setText(baseTxt);
				basePriceView.setVisibility(View.VISIBLE);
			}

			// Discount
			Double discountValue = Numbers.parseDoubleOrNull(orderItem.getDiscount());
			// Zero, negative or unparsable discounts hide the coupon line.
			if (discountValue != null && discountValue > 0) {
				String discount = UiUtils.formatAmount(orderItem.getDiscount(), true);

				couponView.setText(String.format(context.getString(R.string.coupon), discount));
				couponView.setVisibility(View.VISIBLE);
			} else {
				couponView.setVisibility(View.GONE);
			}

		}
	}
}
