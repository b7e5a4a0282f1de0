/*
 * Holds one place row and applies the label, address and distance text sizes in pixels before the
 * base bind fills in the row. The sizes start at 0 and are set by PlacesAdapter on every bind.
 */
package app.places;

import android.util.TypedValue;
import android.view.View;

import com.solvarix.locations.core.model.Place;

import placelist.ListViewHolder;

public class PlacesViewHolder extends ListViewHolder {

    private float labelTextSize;
    private float distanceTextSize;
    private float addressTextSize;

    public PlacesViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Place model) {
        // COMPLEX_UNIT_PX matches the sizes, which come from TextView.getTextSize and are already
        // in pixels.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        addressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        distanceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, distanceTextSize);

        super.bind(model);
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public void setAddressTextSize(float addressTextSize) {
        this.addressTextSize = addressTextSize;
    }

    public void setDistanceTextSize(float distanceTextSize) {
        this.distanceTextSize = distanceTextSize;
    }
}
