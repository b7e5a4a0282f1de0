package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Keeps the app's text at its designed size whatever font scale the user set.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * True when the system font scale differs from 1 and has to be reset for this app.
     */
    public static boolean isFontScaleFixed(Context context) {
        return context.getResources().getConfiguration().fontScale != 1.0f;
    }

    /**
     * Sets the font scale of the given context's resources back to 1.
     */
    @SuppressWarnings("deprecation")
    public static void resetFontScale(Context context, Configuration configuration) {
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        context.getResources().updateConfiguration(configuration, metrics);
    }
}
