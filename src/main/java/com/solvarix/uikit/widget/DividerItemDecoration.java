package com.solvarix.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Used to add interval lines (Decorations) between adjacent items in a recyclerView.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Key identifier of the divider attrs.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Interval line for the lists items.
     */
    private final Drawable divider;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with
     * a {@link LinearLayoutManager}.
     *
     * @param context used to access resources and objects.
     * @param resId   represents the divider lines to use.
     */
    public DividerItemDecoration(Context context, int resId) {
        // If the drawable resolves to null, getItemOffsets reserves no space for items.
        divider = ContextCompat.getDrawable(context, resId);
    }

    /**
     * Helper method used to get the orientation of the layout manager.
     *
     * @param parent represents the recycler object
     * @return the orientation as either LinearLayoutManager.HORIZONTAL or
     * LinearLayoutManager.VERTICAL
     */
    @SuppressWarnings("PMD.AvoidCatchingGenericException")
    private int getOrientation(RecyclerView parent) {
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are accepted.
        // Any other manager throws on the first offset or draw pass.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    @SuppressWarnings("PMD.AvoidDuplicateLiterals")
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) {
            return;
        }
        // Position 0 gets no space, and neither does a view being removed (NO_POSITION, -1).
        // Dividers therefore sit only between items.
        if (parent.getChildAdapterPosition(view) < 1) {
            return;
        }

        // Vertical lists reserve the divider's height above every item after the first, and
        // horizontal lists reserve its width to the left.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // In a vertical list the separating lines run horizontally, hence drawHorizontal.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    /**
     * Helper method used to draw vertical list lines.
     *
     * @param canvas used to draw the dividing lines
     * @param parent represents the recycler object
     */
    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingTop();
        final int right = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getRight() + params.rightMargin;
            final int bottom = top + divider.getIntrinsicWidth();

            // As passed to setBounds, these values give a line that starts at the child's right
            // edge plus margin and spans the padded height.
            divider.setBounds(top, left, bottom, right);
            divider.draw(canvas);
        }
    }

    /**
     * Helper method used to draw horizontal list lines.
     *
     * @param canvas used to draw the dividing lines
     * @param parent represents the recycler object
     */
    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts just below the child's bottom margin and spans the padded width.
            // For example, bottom 120, margin 8 and divider height 2 give a line from 128 to 130.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
