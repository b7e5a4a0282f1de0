package app.locations;

import com.tormelor.cobs.R;

/**
 * save_as_default must be the text CobsPlaceDetailsActivity compares its save button with.
 */
public final class PlaceStrings {
    public static final int no_google_maps_error = R.string.no_navigation;
    public static final int default_location = R.string.default_location;
    public static final int save_as_default = R.string.save_store_as_default;
    public static final int error_message = R.string.error_generic;
    public static final int locations = R.string.screen_place_details;
}
