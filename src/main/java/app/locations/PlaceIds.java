/*
 * Renames R.id values for the place details screen. Several names differ from their resources, for
 * example directions_button is navigate_via_map.
 */
package app.locations;

import com.tormelor.cobs.R;

/**
 * View ids of the place details layout used by app.place.PlaceDetailActivity.
 */
public final class PlaceIds {
    public static final int map = R.id.map;
    public static final int label = R.id.label_text_view;
    public static final int address = R.id.address_text_view;
    public static final int directions_button = R.id.navigate_via_map;
    public static final int hours = R.id.hours_text_view;
    public static final int distance = R.id.distance_text_view;
    public static final int save_default_button = R.id.save_button;
}
