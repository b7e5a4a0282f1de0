/*
 * Extends the base activities adapter so each row gets four text sizes and two visibility flags.
 * The flags reach a holder only when createItemViewHolder builds it, so changing them later
 * affects only holders created afterwards. The text sizes are pushed into the holder on every
 * bind, before the base class binds the item, so new sizes reach any row that is rebound.
 */
package app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.activities.core.model.Activity;
import com.tormelor.cobs.R;

import java.util.List;

public class ActivitiesAdapter extends app.activities.ActivitiesAdapter {

    /**
     * Sizes stay 0 until the setters are called; ActivitiesFragment sets them before it shows a
     * list.
     */
    private float labelTextSize;
    private float pointsTextSize;
    private float descriptionTextSize;
    private float timestampTextSize;
    private boolean showPoints;
    private boolean showDescription;

    public ActivitiesAdapter(List<Activity> resultsList) {
        super(resultsList);
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View dealsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_activities, parent, false);
        // Built as this package's ActivityViewHolder, though typed as the base holder; the casts
        // in bindItem depend on this.
        app.activities.ActivityViewHolder holder = new ActivityViewHolder(dealsView);
        holder.setShowMetric(showDescription);
        holder.setShowPointTitle(showPoints);
        return installClickListener(holder);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((ActivityViewHolder) holder).setLabelTextSize(labelTextSize);
        ((ActivityViewHolder) holder).setDescriptionTextSize(descriptionTextSize);
        ((ActivityViewHolder) holder).setPointsTextSize(pointsTextSize);
        ((ActivityViewHolder) holder).setTimestampTextSize(timestampTextSize);
        // The sizes are stored on the holder before the base class binds this position.
        super.bindItem(holder, position);
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public void setPointsTextSize(float pointsTextSize) {
        this.pointsTextSize = pointsTextSize;
    }

    public void setDescriptionTextSize(float descriptionTextSize) {
        this.descriptionTextSize = descriptionTextSize;
    }

    public void setTimestampTextSize(float timestampTextSize) {
        this.timestampTextSize = timestampTextSize;
    }

    @Override
    public void setShowPointTitle(boolean showTitle) {
        showPoints = showTitle;
    }

    @Override
    public void setShowMetric(boolean showPoints) {
        // Stored as showDescription and passed to the holder's setShowMetric when a holder is
        // created; neither flag setter calls the base class.
        this.showDescription = showPoints;
    }
}
