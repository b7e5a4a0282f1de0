/*
 * Wraps one SharedPreferences file and a single Editor created in the constructor. Getters read
 * stored values directly. putLong, putString and putBoolean only stage changes in that editor.
 * Staged changes reach storage on the next commit, remove or clearAll, which all commit the same
 * editor synchronously and return whether the write succeeded.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore
{
	 private final SharedPreferences prefs;
	 private final SharedPreferences.Editor editor;

	 /**
	  * Uses the app's default preferences file.
	  */
	 @SuppressLint("CommitPrefEdits")
	 public PreferenceStore(Context context)
	 {
		 // get the default shared preferences for this application
		 prefs = PreferenceManager.getDefaultSharedPreferences(context);
		 editor = prefs.edit();
	 }

	public boolean clearAll() {
		editor.clear();
		return editor.commit();
	}

	/**
	 * Opens a named file in private mode; any instance opened with the same filename sees the same
	 * data.
	 */
	@SuppressLint("CommitPrefEdits")
	public PreferenceStore(Context context, String filename)
	{
		// get the named shared preferences for this application
		prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	 
	public boolean commit()
	{
		return editor.commit();
	}
	
	public int getInt(String key, int defValue)
	{
		return prefs.getInt(key, defValue);
	}
	
	public long getLong(String key, long defValue)
	{
		return prefs.getLong(key, defValue);
	}


	public String getString(String key, String defValue)
	{
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue)
	{
		return prefs.getBoolean(key, defValue);
	}

	public void putLong(String key, long value)
	{
		editor.putLong(key, value);
	}

	public void putString(String key, String value)
	{
		editor.putString(key, value);
	}

	public void putBoolean(String key, boolean value)
	{
		editor.putBoolean(key, value);
	}

	/**
	 * Commits at once, so any puts staged earlier on this instance are written together with the
	 * removal.
	 */
	public boolean remove(String key)
	{
		editor.remove(key);
		return editor.commit();
	}
}
