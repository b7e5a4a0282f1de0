/*
 * Dimension ids for the barcode's width and height, read from R.
 */
package res;

import com.tormelor.cobs.R;

public final class Dimens {
    public static final int barcode_width = R.dimen.profile_barcode_width;
    public static final int barcode_height = R.dimen.profile_barcode_height;
}
