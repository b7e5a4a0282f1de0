package com.solvarix.uikit.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that adds an offset to the top of every view item
 * except the first within a {@link RecyclerView} via the
 * {@link #getItemOffsets(Rect, View, RecyclerView, RecyclerView.State)} method.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Size of the spacing in between views.
     */
    private final int spacing;

    /**
     * SpaceItemDecoration atr.
     *
     * @param spacing vertical offset measured in pixels
     */
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // The first item gets no top offset, every other item is spaced from the one above
        if (parent.getChildAdapterPosition(view) != 0) {
            // Only position 0 is exempt, so a view being removed (NO_POSITION, -1) also gets the
            // gap. With spacing 16, each later item sits 16px below the one above.
            outRect.top = spacing;
        }
    }
}
