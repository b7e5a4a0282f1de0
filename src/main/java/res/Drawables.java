/*
 * Drawable ids for the activity item background and the avatar placeholder, read from R.
 */
package res;

import com.tormelor.cobs.R;

public final class Drawables {
    public static final int itemBackground = R.drawable.activity_item_background;
    public static final int placeholder = R.drawable.profile_avatar_placeholder;
}
