/*
 * Fills one activity row and decides where tapping it leads. bind sets the timestamp, type label
 * and label texts, and shows the metric and points views only when the metric amount parses to a
 * nonzero number. It also picks the row background and marks the row clickable exactly when
 * createIntent yields an intent. The adapter calls createIntent again on tap to start the screen,
 * so bind and the click handler agree on which rows have a destination. The adapter sets the
 * display flags before the first bind.
 */
package app.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateParser;
import app.util.TextHelper;

import com.solvarix.activities.core.model.Activity;
import com.solvarix.activities.core.model.ActivityDetails;
import com.solvarix.activities.core.model.ActivityType;

import referral.ReferralUtils;
import res.Bools;
import res.Drawables;
import res.Ids;
import res.Plurals;
import res.TabletDrawables;

public class ActivityViewHolder extends RecyclerView.ViewHolder {
    private final View backgroundView;
    private final ImageView iconView;
    /**
     * Read once from resources; only the zero-metric background differs between tablet and phone.
     */
    private final boolean isTablet;
    private final TextView detailsView;
    private final TextView metricView;
    private final TextView dateView;
    private final TextView typeView;
    private final TextView titleView;
    private final TextView pointsView;
    private boolean showMetricFlag;
    private boolean showPointTitleFlag;

    public ActivityViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        this.iconView = itemView.findViewById(Ids.icon);
        this.titleView = itemView.findViewById(Ids.timestamp);
        this.typeView = itemView.findViewById(Ids.typeLabel);
        this.backgroundView = itemView.findViewById(Ids.background);
        this.metricView = itemView.findViewById(Ids.metricAmount);
        this.dateView = itemView.findViewById(Ids.label);
        this.pointsView = itemView.findViewById(Ids.pointsTitle);
        this.detailsView = itemView.findViewById(Ids.metricIndicator);
        this.isTablet = context.getResources().getBoolean(Bools.isTablet);
    }

    private boolean isPostIntegration(ActivityDetails details) {
        try {
            // Returns true when the second "-"-separated part of the integration id is "post" in
            // any case, as in "42-post". An id with no "-" or a null id throws, which gives false.
            return "post".equalsIgnoreCase(details.getIntegrationId().split("-")[1]);
        } catch (Exception unused) {
            return false;
        }
    }

    private void updateClickable(Activity activity) {
        // Clickability follows whether a destination exists for this activity.
        itemView.setClickable(createIntent(activity) != null);
    }

    public void bind(Activity activity) {
        String str;
        Context context = itemView.getContext();
        double d;

        // The shown text is normalised separately from the parsed value, so an empty amount shows
        // as an empty string and an unparsable one still counts as zero.
        if (TextUtils.isEmpty(activity.getMetricAmount())) {
            str = "";
        } else {
            str = TextHelper.normalizeNumberString(activity.getMetricAmount());
        }

        d = parseMetric(activity.getMetricAmount());

        // Formats the activity's timestamp for display.
        String h = DateParser.formatTimestamp(context, activity.getTimeStamp().getTime());

        this.titleView.setText(h);
        this.typeView.setText(Html.fromHtml(activity.getTypeLabel()));
        this.dateView.setText(Html.fromHtml(activity.getLabel()));
        // The plural form uses the metric truncated to an int; for example, 2.7 selects the form
        // for 2.
        String quantityString = context.getResources().getQuantityString(Plurals.points, (int) d);
        // A zero, missing or unparsable metric hides the points, details and metric views.
        if (d != 0.0d) {
            if (this.showMetricFlag) {
                this.detailsView.setVisibility(View.VISIBLE);
            }
            if (this.showPointTitleFlag && !TextUtils.isEmpty(quantityString)) {
                this.pointsView.setText(quantityString);
                this.pointsView.setVisibility(View.VISIBLE);
            }
            this.metricView.setVisibility(View.VISIBLE);
            this.metricView.setText(str);
            // Rows with a metric use the standard background, including on tablets.
            this.backgroundView.setBackground(context.getResources().getDrawable(Drawables.itemBackground));
        } else {
            this.pointsView.setVisibility(View.GONE);
            this.detailsView.setVisibility(View.GONE);
            this.metricView.setVisibility(View.GONE);
            if (this.isTablet) {
                this.backgroundView.setBackground(context.getResources().getDrawable(TabletDrawables.itemBackground));
            } else {
                this.backgroundView.setBackground(context.getResources().getDrawable(Drawables.itemBackground));
            }
        }
        updateClickable(activity);
    }

    public Intent createIntent(Activity activity) {
        Context context = itemView.getContext();
        Intent intent = new Intent();
        // Without details or a details context there is nowhere to go, so no intent is returned
        // and the row is not clickable.
        String activityContext = activity.getDetails() == null ? "" : activity.getDetails().getContext();
        if (TextUtils.isEmpty(activityContext)) {
            return null;
        }
        // The action is chosen by the details context, and several destinations also receive the
        // id prefix from getPrimaryId as primary_id.
        switch (ActivityType.getType(activityContext)) {
            case CHALLENGE:
                // Challenges use the referral subject action instead of a qualified name.
                intent.setAction(ReferralUtils.ReferralKeys.referralSubject(context));
                intent.putExtra("primary_id", getPrimaryId(activity.getDetails()));
                break;
            case CODE:
                intent.setAction(ReferralUtils.qualifiedName(context, "CODE_SCANNER"));
                break;
            case OFFER:
                intent.setAction(ReferralUtils.qualifiedName(context, "OFFER_RESPONSE_DETAILS"));
                intent.putExtra("primary_id", getPrimaryId(activity.getDetails()));
                break;
            case REDEMPTION:
                intent.setAction(ReferralUtils.qualifiedName(context, "REWARD_REDEMPTION_DETAILS"));
                intent.putExtra("primary_id", getPrimaryId(activity.getDetails()));
                break;
            case PRODUCT:
                // Only receipt products carry the earned points along with the id.
                if (ActivityType.getType(activity.getTypeName()) == ActivityType.RECEIPT) {
                    intent.setAction(ReferralUtils.qualifiedName(context, "RECEIPT_DETAILS"));
                    intent.putExtra("primary_id", getPrimaryId(activity.getDetails()));
                    intent.putExtra("earned_points", activity.getMetricAmount());
                }
                break;
            case REFERRAL:
                intent.setAction(ReferralUtils.qualifiedName(context, ReferralUtils.referralTag));
                break;
            case NEWSFEED:
                // Only post integrations open the newsfeed details screen with their id.
                if (isPostIntegration(activity.getDetails())) {
                    intent.setAction(ReferralUtils.qualifiedName(context, "NEWSFEED_DETAILS"));
                    intent.putExtra("primary_id", getPrimaryId(activity.getDetails()));
                    break;
                }
                // Other newsfeed entries are handled like UI entries.
            case UI:
                // UI entries lead only to the profile or preference screens; any other type name
                // gives no intent.
                if (ActivityType.getType(activity.getTypeName()) == ActivityType.PROFILE) {
                    intent.setAction(ReferralUtils.qualifiedName(context, "PROFILE_VIEW_EDIT"));
                } else if (ActivityType.getType(activity.getTypeName()) == ActivityType.PREFERENCE) {
                    intent.setAction(ReferralUtils.qualifiedName(context, "PREFERENCE"));
                } else {
                    return null;
                }
                break;
            default:
                // Any other context gives no intent, which leaves the row not clickable.
                return null;
        }
        return intent;
    }

    private double parseMetric(String str) {
        // Missing or non-numeric amounts count as zero; for example, "abc" gives 0.0.
        if (str == null) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException unused) {
            return 0.0d;
        }
    }

    private String getPrimaryId(ActivityDetails activityDetails) {
        // The id is the part before the first "-", e.g. "42-post" gives "42"; an id with no "-" is
        // used whole, and a missing id gives null.
        String integrationId = activityDetails.getIntegrationId();
        return integrationId == null ? null : integrationId.split("-")[0];
    }

    public void setShowPointTitle(boolean z) {
        this.showPointTitleFlag = z;
    }

    public void setShowMetric(boolean z) {
        this.showMetricFlag = z;
    }
}
