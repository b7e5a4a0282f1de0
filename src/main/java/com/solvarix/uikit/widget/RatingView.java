/*
 * Row of tappable star images whose count, drawable and minimum come from XML or setters.
 * createItems rebuilds every item and resets the rating to zero, so changing the total or the
 * minimum discards the current rating. applyRating selects items up to a position and keeps the
 * rating field in step, and clicks report the new value to the listener.
 */
package com.solvarix.uikit.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources.values.DrawableRes;
import app.resources.values.StringRes;
import resources.Styleables;

import java.util.ArrayList;
import java.util.List;

public class RatingView extends LinearLayout {

    public interface OnRatingChangedListener {

        void onRatingChanged(int rating);
    }

    private static final int defaultStyleRes = DrawableRes.ratingStar;

    private final List<ImageView> itemViews = new ArrayList<>();
    private Context context;

    private int itemDrawableRes;
    private int minimumRating;
    private int totalItems;
    private int rating = 0;

    private OnRatingChangedListener listener;

    public RatingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        minimumRating = 0;
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.RatingView);
        try {
            itemDrawableRes = array.getResourceId(Styleables.RatingView_itemDrawable, defaultStyleRes);
            totalItems = array.getInteger(Styleables.RatingView_totalItems, 0);
            minimumRating = array.getInteger(Styleables.RatingView_minimumRating, 0);
        } finally {
            array.recycle();
        }
        this.setOrientation(HORIZONTAL);
        createItems();
    }

    private void createItems() {
        // Rebuilding clears the rating and all selection state along with the old views.
        rating = 0;
        removeAllViews();
        itemViews.clear();
        // Weight 1 on each item spreads the items evenly across the row; all items share this one
        // params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        Resources resources = context.getResources();
        for (int i = 0; i < totalItems; i++) {
            ImageView view = new ImageView(context);
            view.setLayoutParams(params);
            view.setImageResource(itemDrawableRes);
            // Items below the minimum rating are not clickable.
            if (i > minimumRating - 1) {
                final int position = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        applyRating(position);
                        if (listener != null) {
                            // Reports the rating after applyRating, which can be one less than the
                            // tapped position when a toggle-off happened.
                            listener.onRatingChanged(rating);
                        }
                    }
                });
            }
            // The 1-based position serves as both the plural quantity and the format argument of
            // the description.
            view.setContentDescription(resources.getQuantityString(
                        StringRes.ratingItemDescription, i + 1, i + 1));
            itemViews.add(view);
            addView(view);
        }
    }

    // Selects items up to position; tapping the current last item toggles it off.
    private void applyRating(final int position) {
        // Index of the current last selected item, or -1 when the rating is 0.
        int previousRating = rating - 1;
        rating = position + 1;
        for (int i = 0; i <= position; i++) {
            ImageView itemView = itemViews.get(i);
            // Example with rating 3: tapping index 2 again toggles that item off and lowers the
            // rating from 3 to 2, while tapping index 4 instead selects items 0 to 4 and sets
            // rating 5.
            if (i == position && i == previousRating) {
                itemView.setSelected(!itemView.isSelected());
                rating--;
            } else {
                itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                itemView.setSelected(true);
            }
        }
        // Items past the position are always cleared, so lowering the rating deselects the tail.
        for (int i = position + 1; i < totalItems; i++) {
            ImageView imageView = itemViews.get(i);
            imageView.setSelected(false);
        }
    }

    public void setMinimumRating(int minimumRating) {
        this.minimumRating = minimumRating;
        createItems();
        // createItems has just reset the rating to 0, so any positive minimum preselects the first
        // minimumRating items; for example, a minimum of 2 selects indices 0 and 1, giving rating
        // 2.
        if (rating < minimumRating) {
            applyRating(minimumRating - 1);
        }
    }

    public void setTotalItem(final int totalItem) {
        totalItems = totalItem;
        createItems();
    }

    public int getMinimumRating() {
        return minimumRating;
    }

    public int getRating() {
        return rating;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setOnRatingChangedListener(final OnRatingChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a 1-based rating. A rating of 0 passes position -1, which skips the first loop and
     * deselects every item, leaving rating 0. The listener is not notified.
     */
    public void setRating(final int rating) {
        applyRating(rating - 1);
    }
}
