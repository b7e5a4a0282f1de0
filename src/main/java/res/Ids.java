/*
 * View ids for the toolbar, the fragment container, the search view and the parts of an activity
 * list row, read from the generated R.
 */
package res;

import com.tormelor.cobs.R;

public final class Ids {
    /**
     * toolbar and fragmentContainer use general ids; the rest use ids with the activity or
     * activities prefix.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int fragmentContainer = R.id.fragment_container;
    public static final int searchView = R.id.activities_search_view;
    public static final int icon = R.id.activity_icon;
    public static final int timestamp = R.id.activity_timestamp;
    public static final int typeLabel = R.id.activity_type_label;
    public static final int background = R.id.activity_background;
    public static final int metricAmount = R.id.activity_metric_amount;
    public static final int label = R.id.activity_label;
    public static final int pointsTitle = R.id.activity_points_title;
    public static final int metricIndicator = R.id.activity_metric_indicator;
}
