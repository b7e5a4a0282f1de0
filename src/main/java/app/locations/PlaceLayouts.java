/*
 * Aliases the place detail layout's R.layout id.
 */
package app.locations;

import com.tormelor.cobs.R;

public final class PlaceLayouts {
    public static final int activity_place_detail = R.layout.activity_place_detail;
}
