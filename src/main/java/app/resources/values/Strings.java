/*
 * Names the string resources of the SDK screens and widgets, each field holding the generated
 * R.string id to pass to a string lookup such as getString.
 */
package app.resources.values;

import com.tormelor.cobs.R;

/**
 * Strings of the SDK screens and widgets.
 */
public final class Strings {
    public static final int aboutScreenName = R.string.about_screen_name;
    public static final int modelFormat = R.string.model_format;
    public static final int osVersionFormat = R.string.os_version_format;
    /**
     * These two ids point at strings used as preference keys.
     */
    public static final int animationPreferenceKey = R.string.animation_preference_key;
    public static final int sharedAnimationPreferenceKey = R.string.shared_animation_preference_key;
    public static final int noAppToOpenUrl = R.string.no_app_to_open_url;
    public static final int activityNotFound = R.string.activity_not_found;
    public static final int genericError = R.string.generic_error;
    public static final int countries = R.string.countries;
    public static final int list_empty_message = R.string.list_empty_message;
}
