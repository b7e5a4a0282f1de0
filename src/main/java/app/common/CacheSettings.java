/*
 * Reads the cache max age from the "settings_rest" preferences file, falling back to the integer
 * resource default when nothing is stored.
 */
package app.common;

import android.content.Context;

import resources.IntegerResources;

public class CacheSettings
{
	 public static int getCacheMaxAge(Context context)
	 {
		 PreferenceStore prefs = new PreferenceStore(context, "settings_rest");
		 return prefs.getInt("cache_max_age", context.getResources().getInteger(IntegerResources.defaultCacheMaxAge));
	 }
}
