package app.styles;

import com.tormelor.cobs.R;

/**
 * Styleable arrays of the app's custom views.
 */
public final class StyleableIds {
    public static final int[] seekArc = R.styleable.CobsSeekArc;
}
