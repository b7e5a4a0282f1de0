/*
 * Stores the current time under rating_last_shown in the rating_preferences file, but only when
 * maybeShowRatingPrompt finds no stored value. Once a value is set, later calls change nothing.
 */
package app.common;

import android.content.Context;

public final class RatingPrompt {

    public static void maybeShowRatingPrompt(Context context) {
        PreferenceStore ratingPreferences = new PreferenceStore(context, "rating_preferences");

        final String lastRatingPrefKey = "rating_last_shown";

        // A return of -1 means the key has never been written.
        long ratingLastShown = ratingPreferences.getLong(lastRatingPrefKey, -1);

        if (ratingLastShown == -1) {
            recordRatingShown(context);
        }
    }

    private static void recordRatingShown(Context context) {
        PreferenceStore ratingPreferences = new PreferenceStore(context, "rating_preferences");
        ratingPreferences.putLong("rating_last_shown", System.currentTimeMillis());
        ratingPreferences.commit();
    }
}
