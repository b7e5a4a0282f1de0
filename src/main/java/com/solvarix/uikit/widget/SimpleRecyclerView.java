package com.solvarix.uikit.widget;

import app.resources.values.Layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Represents a RecyclerView that can be used to display a list or grid,
 * to provide a visual representation of a large dataset.
 * <p>
 * It supplies its own adapter, which inflates a given layout a fixed
 * number of times.
 */
public class SimpleRecyclerView extends RecyclerView {

    /**
     * The default layout resource to use for the view holder.
     */
    public static final int DEFAULT_LAYOUT = Layouts.defaultLayout;

    /**
     * Default constructor.
     *
     * @param context used to access resources and objects
     */
    public SimpleRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Setup method for the Layout manager.
     *
     * @param context       used to access resources and objects
     * @param length        represents the items size
     * @param layoutId      represents the layout id
     * @param spacingInPx   represents the offset between items
     * @param isGrid        if true the items are displayed as a grid
     *                      else, as a list
     * @param gridSpanCount represents the span count
     */
    @SuppressWarnings("PMD.UseLocaleWithCaseConversions")
    public void setup(@NonNull Context context, int length, int layoutId,
                      int spacingInPx, boolean isGrid, int gridSpanCount) {
        // A grid uses gridSpanCount columns, while a list uses a single column.
        final LayoutManager layoutManager = isGrid ? new GridLayoutManager(context, gridSpanCount) :
                new LinearLayoutManager(context);
        // GridLayoutManager extends LinearLayoutManager, so both branches are forced to vertical
        // orientation.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        }
        setLayoutManager(layoutManager);
        // The adapter inflates layoutId length times and binds nothing, so every item looks
        // exactly like the layout.
        SimpleAdapter adapter = new SimpleAdapter(length, layoutId);
        setAdapter(adapter);
        // Fixed size holds because the item count never changes after setup. Each call to setup
        // adds another SpaceItemDecoration, and RecyclerView sums the offsets, so repeated calls
        // widen the gaps.
        setHasFixedSize(true);
        //Configure item decoration here
        addItemDecoration(new SpaceItemDecoration(spacingInPx));
    }

    /**
     * Stores the information about the adapter's actions and decides when
     * to create a new object or reuse an existing one.
     */
    private static class SimpleViewHolder extends ViewHolder {
        /**
         * Default constructor used to populate ViewHolder with a view to bind.
         *
         * @param itemView represents the common set of properties for holder.
         */
        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter that will serve the views associated with the recyclerView.
     */
    private static class SimpleAdapter extends RecyclerView.Adapter<SimpleViewHolder> {

        /**
         * Total number of items that will be displayed.
         */
        private final int count;
        /**
         * Layout identifier to use for generating views.
         */
        private final int itemLayoutId;

        /**
         * Default constructor.
         *
         * @param itemCount    total number of items in the dataset.
         * @param itemLayoutId represents the view.
         */
        private SimpleAdapter(int itemCount, int itemLayoutId) {
            this.count = itemCount;
            this.itemLayoutId = itemLayoutId;
        }

        @NonNull
        @Override
        public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(itemLayoutId, parent, false);
            return new SimpleViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewHolder viewHolder, int position) {
            //Do nothing
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
