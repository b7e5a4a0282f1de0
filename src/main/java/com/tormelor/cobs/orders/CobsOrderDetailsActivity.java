/*
 * Shows the details of one order. A presenter is built from the "primary_id" intent extra, and it
 * calls back showOrder with the order, the user's profile and a place. onCreate must run first: it
 * stores every view used later and gives the list an empty item adapter. showOrder then fills the
 * address, member id, place name, date and time, amounts, points and item rows from those three
 * objects. Each part is hidden when its data is missing. The earned points come from the
 * "earned_points" intent extra, not from the order.
 */
package com.tormelor.cobs.orders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.Numbers;
import app.orders.detail.OrderDetailPresenter;
import app.orders.detail.OrderDetailView;
import app.orders.detail.OrderItemAdapter;
import app.support.OperatingHoursFormatter;
import app.support.UiUtils;
import app.util.DateParser;
import util.DisplayUtils;

import com.solvarix.locations.core.model.Place;
import com.solvarix.profile.core.model.Profile;
import com.solvarix.uikit.architecture.lce.LceActivity;
import com.solvarix.uikit.widget.SpaceItemDecoration;
import com.tormelor.cobs.R;
import com.tormelor.cobs.orders.model.CobsOrder;

import java.util.ArrayList;

public class CobsOrderDetailsActivity extends LceActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {

    private TextView placeNameView;
    private TextView addressView;
    private TextView orderedDateView;
    private TextView orderedTimeView;
    private TextView cardNumberView;
    private TextView subtotalView;
    private TextView taxView;
    private TextView totalAmountView;
    private RecyclerView itemsRecyclerView;
    private TextView earnedPointsView;

    /**
     * The three parts are filled one after another, and none stops the others. The address comes
     * from the place argument, but the place name shown above it comes from the order's own place.
     */
    @Override
    public void showOrder(CobsOrder order, Profile profile, Place place) {
        showAddress(place);
        showMemberId(profile);
        showOrder(order);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Gives a 10 dp gap, converted to pixels for the current screen density, between the item
        // rows.
        return new SpaceItemDecoration(DisplayUtils.dpToPx(10.0F, getApplicationContext()));
    }

    private OrderItemAdapter createItemsAdapter() {
        return new OrderItemAdapter(new ArrayList<>());
    }

    /**
     * Returns null only before setupRecyclerView has run. The cast holds because setupRecyclerView
     * installs an OrderItemAdapter.
     */
    private OrderItemAdapter getItemsAdapter() {
        if (itemsRecyclerView != null) {
            return (OrderItemAdapter) itemsRecyclerView.getAdapter();
        }
        return null;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        itemsRecyclerView = findViewById(R.id.recycler_view_items);
        itemsRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; rows arrive later, when showOrder passes the
        // order's items to it.
        itemsRecyclerView.setAdapter(createItemsAdapter());
        itemsRecyclerView.setHasFixedSize(true);
        itemsRecyclerView.setNestedScrollingEnabled(false);
        itemsRecyclerView.addItemDecoration(createItemDecoration());
    }

    private void showMemberId(Profile profile) {
        // The profile value is looked up under a key held in a string resource. The view is hidden
        // when there is no profile or the value under that key is empty.
        String memberField = getString(R.string.field_member_id);
        if (profile == null || TextUtils.isEmpty(profile.getAsString(memberField))) {
            cardNumberView.setVisibility(View.GONE);
        } else {
            cardNumberView.setText(profile.getAsString(memberField));
            cardNumberView.setVisibility(View.VISIBLE);
        }
    }

    private void showAddress(Place place) {
        String formattedAddress = UiUtils.formatAddress(place);
        if (TextUtils.isEmpty(formattedAddress)) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setText(formattedAddress);
            addressView.setVisibility(View.VISIBLE);
        }
    }

    private void showOrder(CobsOrder order) {
        if (order == null) {
            return;
        }
        // The place name is shown only when the order has a place with a non-empty label.
        if (order.getPlace() != null && !TextUtils.isEmpty(order.getPlace().getLabel())) {
            placeNameView.setText(order.getPlace().getLabel());
            placeNameView.setVisibility(View.VISIBLE);
        } else {
            placeNameView.setVisibility(View.GONE);
        }
        if (order.getOrderedAt() != null) {
            String orderDate = OperatingHoursFormatter.formatDate(order.getOrderedAt());
            String orderTime = DateParser.formatTime(this, order.getOrderedAt());
            orderedDateView.setText(orderDate);
            orderedDateView.setVisibility(View.VISIBLE);
            orderedTimeView.setText(orderTime);
            orderedTimeView.setVisibility(View.VISIBLE);
            // The toolbar title gets the formatted date only when the order has an ordered time,
            // so an order without one leaves the title unchanged.
            toolbar.setTitle(orderDate);
        } else {
            orderedDateView.setVisibility(View.GONE);
            orderedTimeView.setVisibility(View.GONE);
        }
        UiUtils.setAmountText(getApplicationContext(), subtotalView, order.getSubtotal());
        UiUtils.setAmountText(getApplicationContext(), taxView, order.getTax());
        UiUtils.setAmountText(getApplicationContext(), totalAmountView, order.getTotalAmount());
        // Points are read from the intent that opened the screen, not from the order.
        int earnedPoints = Numbers.parseIntOrZero(getIntent().getStringExtra("earned_points"));
        String pointsFormat;
        // A negative count is shown as its absolute value in the negative-points format, so the
        // format string carries the sign. For example, -25 becomes 25 with negative_points_format,
        // while 25 uses points_format.
        if (earnedPoints < 0) {
            earnedPoints = Math.abs(earnedPoints);
            pointsFormat = getString(R.string.negative_points_format);
        } else {
            pointsFormat = getString(R.string.points_format);
        }
        earnedPointsView.setText(String.format(pointsFormat, earnedPoints));
        OrderItemAdapter itemsAdapter = getItemsAdapter();
        if (itemsAdapter != null) {
            itemsAdapter.addItems(order.getItems());
        }
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        // The id is passed to the presenter as given and is null when the extra is missing.
        String primaryId = getIntent().getStringExtra("primary_id");
        return new OrderDetailPresenter(primaryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are set only after super.onCreate. showOrder uses them without null checks,
        // so they must be assigned before any data is shown.
        placeNameView = findViewById(R.id.text_view_place_name);
        addressView = findViewById(R.id.text_view_address);
        orderedDateView = findViewById(R.id.text_view_ordered_date);
        orderedTimeView = findViewById(R.id.text_view_ordered_time);
        cardNumberView = findViewById(R.id.text_view_card_number);
        taxView = findViewById(R.id.text_view_tax);
        subtotalView = findViewById(R.id.text_view_subtotal);
        totalAmountView = findViewById(R.id.text_view_total_amount);
        earnedPointsView = findViewById(R.id.text_view_earned_points);
        setupRecyclerView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_details;
    }
}
