/*
 * Fills one list row from an Activity. bind applies the four text sizes stored by the adapter,
 * writes the upper-cased date, and shows the type label and the label as HTML. It turns the metric
 * amount into a signed points text and a matching icon, and UiHelper shows or hides the location.
 * The size fields must be set before bind, because bind reads them and they default to 0.
 */
package app.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.support.OperatingHoursFormatter;
import app.support.UiUtils;
import app.util.UiHelper;

import com.solvarix.activities.core.model.Activity;
import com.tormelor.cobs.R;

public class ActivityViewHolder extends app.activities.ActivityViewHolder {

    private ImageView iconView2;
    private TextView pointsView;
    private TextView labelView;
    private TextView timestampView;
    private TextView descriptionView;
    private TextView locationView;
    private TextView detailsArrowView;
    private float labelTextSize;
    private float pointsTextSize;
    private float descriptionTextSize;
    private float timestampTextSize;

    public ActivityViewHolder(View itemView) {
        super(itemView);
        this.timestampView = itemView.findViewById(R.id.timestamp_text_view);
        this.descriptionView = itemView.findViewById(R.id.description_text_view);
        // The row icon; bind picks its image by whether the points delta is zero.
        this.iconView2 = itemView.findViewById(R.id.cobs_image_holder);
        this.pointsView = itemView.findViewById(R.id.points_text_view);
        this.labelView = itemView.findViewById(R.id.label_text_view);
        this.locationView = itemView.findViewById(R.id.location_text_view);
        this.detailsArrowView = itemView.findViewById(R.id.details_arrow_text_view);
    }

    @Override
    public void bind(Activity item) {

        UiUtils.setTextSizes(labelTextSize, labelView);
        UiUtils.setTextSizes(descriptionTextSize, descriptionView);
        UiUtils.setTextSizes(pointsTextSize, pointsView);
        // The location text uses the timestamp size.
        UiUtils.setTextSizes(timestampTextSize, timestampView, locationView);

        // Calculate the delta in points if there's any
        int pointsDelta = Numbers.parseIntOrZero(item.getMetricAmount());

        String formatedDate = OperatingHoursFormatter.formatDate(item.getTimeStamp());
        // Upper-cased with the default locale.
        timestampView.setText(formatedDate.toUpperCase());

        // Shows the content described as HTML
        descriptionView.setText(Html.fromHtml(item.getTypeLabel()));

        // Shows the label described as HTML
        labelView.setText(Html.fromHtml(item.getLabel()));

        // Adjust the formatting and icon depending on the points
        if (pointsDelta != 0) {

            // Format the points label
            String pointsFormat;

            // The sign picks the format and the absolute value is printed. A metric amount of
            // "-15" parses to -15, becomes 15 and goes through negative_points_format; "12.7"
            // truncates to 12 and uses positive_points_format.
            if (pointsDelta < 0) {
                pointsDelta = Math.abs(pointsDelta);
                pointsFormat = itemView.getContext().getString(R.string.negative_points_format);
            } else {
                pointsFormat = itemView.getContext().getString(R.string.positive_points_format);
            }

            String formatedPoints = String.format(pointsFormat, pointsDelta);
            pointsView.setText(formatedPoints);
            pointsView.setVisibility(View.VISIBLE);
            iconView2.setImageResource(R.drawable.history_empty_placeholder);
        } else {
            // Reached when the amount is null, unparseable or truncates to 0, as "0.4" does; the
            // points text is hidden and the other placeholder is shown.
            pointsView.setVisibility(View.GONE);
            iconView2.setImageResource(R.drawable.history_placeholder);
        }

        // Show the location
        UiHelper.setPlainTextOrHide(locationView, item.getDetails().getSlLocation());

    }

    /**
     * The adapter calls this on every bind; the value takes effect in the next bind call.
     */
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
}
