/*
 * Plurals id for the points text, which is read with a quantity so the matching form is chosen.
 */
package res;

import com.tormelor.cobs.R;

public final class Plurals {
    public static final int points = R.plurals.activity_points;
}
