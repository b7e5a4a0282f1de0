package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the server's "dynamicFontSize" switch (from api/info) in the app's preferences.
 */
public class FontSizeUtils {

    private static final String PREFERENCES = "font_size_preferences";
    private static final String KEY_DYNAMIC_FONT_SIZE = "dynamic_font_size";

    /**
     * A null value removes the stored setting.
     */
    public static void setDynamicFontSize(Context context, Boolean enabled) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        if (enabled != null) {
            editor.putBoolean(KEY_DYNAMIC_FONT_SIZE, enabled);
        } else {
            editor.remove(KEY_DYNAMIC_FONT_SIZE);
        }
        editor.apply();
    }
}
