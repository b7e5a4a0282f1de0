/*
 * Reads the stored back-icon value from the private base_theme preferences, returning -1 when none
 * has been saved.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ThemeHelper {

  private static SharedPreferences prefs;

  public static int getBaseBackIcon(Activity activity) {
    prefs =
        activity.getSharedPreferences("base_theme", Context.MODE_PRIVATE);
    return prefs.getInt("base_back_icon", -1);
  }
}
