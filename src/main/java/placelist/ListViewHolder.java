package placelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.locations.core.model.Place;
import com.tormelor.cobs.R;

import java.util.Locale;

import app.support.UiUtils;

/**
 * One row of the places list: label, formatted address and distance with its unit.
 */
public class ListViewHolder extends RecyclerView.ViewHolder {

    protected TextView labelView;
    protected TextView addressView;
    protected TextView distanceView;

    public ListViewHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(R.id.label_text_view);
        addressView = itemView.findViewById(R.id.address_text_view);
        distanceView = itemView.findViewById(R.id.distance_text_view);
    }

    public void bind(Place place) {
        labelView.setText(place.getLabel());
        addressView.setText(UiUtils.formatAddress(place));
        // A place without a distance leaves the distance text empty.
        if (place.getDistance() != null) {
            distanceView.setText(String.format(Locale.US, "%.2f %s", place.getDistance(), place.getDistanceUnit()));
        } else {
            distanceView.setText("");
        }
    }
}
