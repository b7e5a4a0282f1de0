/*
 * Backs the activities list with two lists: allActivities keeps every item loaded so far, and
 * filteredActivities is the subset actually bound to rows. Loading adds only to allActivities, so
 * after addItems the owner must call filter or showAll to refresh what is shown. Row count, view
 * types and clicks are all read from the filtered list, plus an optional footer row from the
 * superclass. An empty filtered list still reports one row.
 */
package app.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.activities.core.model.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import res.Layouts;

public class ActivitiesAdapter extends endless.list.FooterListAdapter<Activity, RecyclerView.ViewHolder> {
    private List<Activity> allActivities;
    private boolean enableDetails;
    private List<Activity> filteredActivities;
    /**
     * Holds the total entry count, which is read and written through getTotalCount and
     * setTotalCount.
     */
    private int highlightColor;
    private boolean showMetric;
    private boolean showPointTitle;

    public ActivitiesAdapter(List<Activity> list) {
        super(list);
        // Both lists start as separate copies of the given list, so filtering never changes the
        // superclass's list.
        this.allActivities = new ArrayList(list);
        this.filteredActivities = new ArrayList(list);
    }

    @Override
    public void addItems(List<Activity> list) {
        super.addItems(list);
        this.allActivities.addAll(list);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (this.filteredActivities == null || this.filteredActivities.isEmpty()) {
            return;
        }
        // Skips the footer position, which sits at index filteredActivities.size() when the footer
        // is shown.
        if (!isFooterShown() || position != this.filteredActivities.size()) {
            ((ActivityViewHolder) holder).bind(this.filteredActivities.get(position));
        }
    }

    @Override
    public void clearItems() {
        super.clearItems();
        this.allActivities.clear();
        this.filteredActivities.clear();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.listItem, parent, false);
        final ActivityViewHolder holder = new ActivityViewHolder(view);
        // Display flags are copied into each holder when it is created, so changing them later
        // does not affect holders that already exist.
        holder.setShowMetric(this.showMetric);
        holder.setShowPointTitle(this.showPointTitle);
        return installClickListener(holder);
    }

    /**
     * Rows open their details on tap when details are enabled.
     */
    protected ActivityViewHolder installClickListener(final ActivityViewHolder holder) {
        if (this.enableDetails) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be NO_POSITION while the list is being relaid out; in that
                    // case the tap is ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Activity activity = ActivitiesAdapter.this.filteredActivities.get(position);
                    Intent createIntent = holder.createIntent(activity);
                    if (createIntent != null) {
                        v.getContext().startActivity(createIntent);
                    }
                }
            });
        }
        return holder;
    }

    public int getAllCount() {
        return this.allActivities.size();
    }

    @Override
    public int getItemCount() {
        // An empty filtered list still yields one row, which getItemViewType reports as type 111.
        if (this.filteredActivities.isEmpty()) {
            return 1;
        }
        int size = this.filteredActivities.size();
        return isFooterShown() ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        if (!isFooterShown() || position < this.filteredActivities.size()) {
            return this.filteredActivities.isEmpty() ? 111 : 0;
        }
        return isFooterError() ? 444 : 333;
    }

    public int getTotalCount() {
        return this.highlightColor;
    }

    public void filter(String text) {
        this.filteredActivities.clear();
        // An empty query shows every loaded item. Otherwise an item matches when its label or its
        // type label contains the query, compared in lower case under the default locale; for
        // example, the query "Run" matches the label "Morning run".
        if (text != null && text.isEmpty()) {
            showAll();
            return;
        }
        for (Activity activity : this.allActivities) {
            if (activity.getLabel().toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault())) || activity.getTypeLabel().toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))) {
                this.filteredActivities.add(activity);
            }
        }
        notifyDataSetChanged();
    }

    public void setTotalCount(int i) {
        this.highlightColor = i;
    }

    public void setEnableDetails(boolean z) {
        this.enableDetails = z;
    }

    public void setShowMetric(boolean z) {
        this.showMetric = z;
    }

    public void setShowPointTitle(boolean z) {
        this.showPointTitle = z;
    }

    public void showAll() {
        this.filteredActivities.clear();
        this.filteredActivities.addAll(this.allActivities);
        notifyDataSetChanged();
    }
}
