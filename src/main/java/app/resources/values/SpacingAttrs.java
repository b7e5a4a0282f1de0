package app.resources.values;

/**
 * This holds a compile-time constant, copied into users, so edits need a full rebuild.
 */
public final class SpacingAttrs {
    public static final int spacingAttr = 0x7f010028;
}
