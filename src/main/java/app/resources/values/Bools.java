package app.resources.values;

import com.tormelor.cobs.R;

/**
 * Switches of the SDK screens and widgets.
 */
public final class Bools {
    public static final int defaultAnimationEnabled = R.bool.default_animation_enabled;
    public static final int sharedAnimationDefault = R.bool.shared_animation_default;
    public static final int showFlags = R.bool.show_flags;
}
