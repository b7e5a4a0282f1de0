/*
 * Drawable resource ids: four literal int constants and one, clearTextIcon, taken from the
 * generated R class.
 */
package app.resources.values;

import com.tormelor.cobs.R;

public final class DrawableRes {
    public static final int firstDrawable = 0x7f0802df;
    public static final int secondDrawable = 0x7f08036a;
    public static final int thirdDrawable = 0x7f08036b;
    public static final int ratingStar = 0x7f080378;
    public static final int clearTextIcon = R.drawable.ic_clear;
}
