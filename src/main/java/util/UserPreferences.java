package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's names, kept in the app's private preferences.
 */
public final class UserPreferences {

    private static final String PREFERENCES = "user_preferences";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";

    private UserPreferences() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void saveFirstName(Context context, String firstName) {
        preferences(context).edit().putString(FIRST_NAME, firstName).apply();
    }

    public static void saveLastName(Context context, String lastName) {
        preferences(context).edit().putString(LAST_NAME, lastName).apply();
    }
}
