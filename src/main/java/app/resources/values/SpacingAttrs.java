package app.resources.values;

import com.tormelor.cobs.R;

/**
 * This holds a compile-time constant, copied into users, so edits need a full rebuild.
 */
public final class SpacingAttrs {
    // An anim (EditText error shake). Its original id 0x7f010028 cannot be kept: aapt v1 gives
    // type 01 to attr, so it is the generated R id.
    public static final int spacingAttr = R.anim.shake_error;
}
